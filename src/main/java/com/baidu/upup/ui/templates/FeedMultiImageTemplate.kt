package com.baidu.upup.ui.templates

import com.baidu.hatch.model.CardEntity
import com.baidu.upup.core.rdc.InteractEventExt
import com.baidu.upup.core.rdc.sendInteractRDCEvent

private const val MAX_FEED_DES_LINES_PURE_TEXT = 5
private const val MAX_FEED_DES_LINES_NORMAL = 4

/**
 * Unknown ubcPage values send an empty page id.
 */
fun sendFeedItemInteractRDCEvent(ubcPage: String, value: String, cardEntity: CardEntity) {
    val pageId = when (ubcPage) {
        "challenge" -> "3319"
        "follow" -> "2259"
        "square" -> "3309"
        "detail" -> "3304"
        else -> ""
    }

    // Null nid, cardID or authorId are sent as empty strings.
    val interactEvent = InteractEventExt(
            cardEntity.cardType.toString(),
            cardEntity.nid ?: "",
            cardEntity.cardID ?: "",
            cardEntity.authorId ?: "",
            cardEntity.position
    )
    sendInteractRDCEvent(pageId, ubcPage, value, interactEvent, null, null)
}
