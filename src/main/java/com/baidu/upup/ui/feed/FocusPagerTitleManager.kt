/*
 * Shared singleton holding one RedDotPagerTitle reference, null until it is assigned.
 */
package com.baidu.upup.ui.feed

object FocusPagerTitleManager {
    /**
     * 保存关注Tab的PagerTitle
     */
    var focusPagerTitle: RedDotPagerTitle? = null
}
