/*
 * Holds a published post's card, its challenge and parent challenge ids, and a main-activity flag.
 */
package com.baidu.upup.ui.publisher

import com.baidu.hatch.model.CardEntity

data class PublishShareSuccessEvent(
    var challengeId: String?,
    var parentChallengeId: String?,
    var postCardEntity: CardEntity,
    var checkFromMainActivity: Boolean = false
)
