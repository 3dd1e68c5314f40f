/*
 * Holds shared constants for the challenge detail screen and a helper that reports an interaction
 * event for a card. The JvmName fixes the Java class name to ChallengeDetailFragmentKt.
 */
@file:JvmName("ChallengeDetailFragmentKt")

package com.baidu.upup.ui.challenge.detail

import com.baidu.hatch.model.CardEntity
import com.baidu.upup.core.rdc.InteractEventExt
import com.baidu.upup.core.rdc.sendInteractRDCEvent

private val TAG = "ChallengeDetailFragment"

/**
 * Evaluates to 0.5625.
 */
const val MIN_IMAGE_VIDEO_HEADER_HEIGHT_RATIO = 9.0 / 16.0
const val MAX_IMAGE_VIDEO_HEADER_HEIGHT = 500
const val OPERATION_BANNER_HEIGHT = 74
const val REFRESH_FINISH_TIME = 3000
const val VIEW_PAGER_TOP_RADIUS = 11
const val SRL_HEADER_HEIGHT = 375
const val SERIES_HEADER_RATIO = 1
private const val FIRST_POSTS_PAGE = 2

/**
 * With a null card, cardType becomes the string "null", the ids become empty strings and position
 * becomes 0, so an event is still sent.
 */
fun sendChallengeDetailInteractEvent(akEventValue: String, cardEntity: CardEntity?) {
    val cardType = cardEntity?.cardType.toString()
    val nid = cardEntity?.nid ?: ""
    val cardID = cardEntity?.cardID ?: ""
    val authorId = cardEntity?.authorId ?: ""
    val position = cardEntity?.position ?: 0
    sendInteractRDCEvent(
        "3304",
        "detail",
        akEventValue,
        InteractEventExt(cardType, nid, cardID, authorId, position),
        null,
        null
    )
}
