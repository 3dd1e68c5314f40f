/*
 * Event data holding a uid, a card id, the current like count and the liked flag.
 */
package com.baidu.upup.ui.feed

data class FunctionBarLikeEvent (
    var uid: String?,
    var cardId: String?,
    var currentLikeNum: Int,
    var isLiked: Boolean
)
