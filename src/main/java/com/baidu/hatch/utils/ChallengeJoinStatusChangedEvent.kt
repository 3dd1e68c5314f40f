package com.baidu.hatch.utils

/**
 * Event to notify challenge join status changed
 *
 * @param challengeId The challenge id
 * @param joined Whether the user is now joined
 * @param joinedNum The new joined number
 */
data class ChallengeJoinStatusChangedEvent(
    val challengeId: String,
    val joined: Boolean,
    val joinedNum: Long
)
