/*
 * One challenge detail row: type picks the template, the header reads challengeCardEntity, the
 * post template the whole entity.
 */
package com.baidu.upup.ui.challenge.detail.adapter

import com.baidu.hatch.model.CardEntity

data class ChallengeDetailGroupEntity(
        val type: Int,
        var challengeCardEntity: CardEntity?,
        var posts: List<CardEntity>? = null,
        var isFirst: Boolean = false,
        var isLast: Boolean = false
)
