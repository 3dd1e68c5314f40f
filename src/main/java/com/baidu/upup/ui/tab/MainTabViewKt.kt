/*
 * Maps each tab to its display settings. The insertion order of mapOf sets both the layout order
 * and the child index MainTabView uses to find a tab. PAGE_PUBLISHER maps to null because it is
 * drawn as a plain image.
 */
package com.baidu.upup.ui.tab

import com.baidu.upup.R

val mainTabPageViewConfigMap = mapOf(
    MainTabPages.PAGE_HOME to MainTabDO(
        R.string.main_tab_home,
        R.drawable.main_tab_home_selector,
        "navigation_bar/home_lottie.json"
    ),
    MainTabPages.PAGE_CHALLENGE to MainTabDO(
        R.string.main_tab_challenge,
        R.drawable.main_tab_challenge_selector,
        "navigation_bar/challenge_lottie.json"
    ),
    MainTabPages.PAGE_PUBLISHER to null,
    MainTabPages.PAGE_MESSAGE to MainTabDO(
        R.string.main_tab_message,
        R.drawable.main_tab_message_selector,
        "navigation_bar/message_lottie.json"
    ),
    MainTabPages.PAGE_MINE to MainTabDO(
        R.string.main_tab_mine,
        R.drawable.main_tab_mine_selector,
        "navigation_bar/me_lottie.json"
    )
)
