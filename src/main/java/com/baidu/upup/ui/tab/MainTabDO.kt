/*
 * Display settings for one tab: label string, icon drawable and Lottie asset path.
 */
package com.baidu.upup.ui.tab

data class MainTabDO(
    val textResId: Int,
    val iconResId: Int,
    val animationPath: String
)
