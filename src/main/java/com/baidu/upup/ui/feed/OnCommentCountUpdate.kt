/*
 * Pairs a card id with its comment count, which defaults to 0 and may be null.
 */
package com.baidu.upup.ui.feed

class OnCommentCountUpdate constructor(
    var commentCount: Int? = 0,
    var cardId: String
) {
}
