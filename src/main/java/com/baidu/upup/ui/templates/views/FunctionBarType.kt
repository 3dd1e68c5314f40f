/*
 * Lists the card and bar contexts where a function bar can appear.
 */
package com.baidu.upup.ui.templates.views

enum class FunctionBarType {
    FEED_CHALLENGE_CARD,
    CHALLENGE_DETAIL_POST_CARD,
    FEED_POST_CARD,
    FOCUS_POST_CARD,
    POST_DETAIL_BOTTOM_BAR
}
