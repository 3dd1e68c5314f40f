/*
 * A data class that wraps one mutable CardEntity, with equals, hashCode and copy generated from
 * that field.
 */
package com.baidu.upup.ui.publisher.createchallenge

import com.baidu.hatch.model.CardEntity

data class PublishChallengeSuccessEvent(var challengeCardEntity: CardEntity)
