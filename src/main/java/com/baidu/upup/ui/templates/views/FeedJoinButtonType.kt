package com.baidu.upup.ui.templates.views

/**
 * 按钮类型
 */
enum class FeedJoinButtonType {
    /**
     * Entries keep declaration order, so ordinal 0 is TYPE_POST.
     */
    TYPE_POST, // Post
    TYPE_CHALLENGE // Challenge
}
