package com.baidu.upup.ui.feed

import com.baidu.upup.ui.tab.MainTabPages

/**
 * 携带当前可见的Main tab
 *
 */
data class MainTabVisibleEvent(
    var visibleTab: MainTabPages
)
