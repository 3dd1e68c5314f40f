package com.baidu.upup.ui.templates.views

/**
 * File-private constants; nothing outside this file can use them.
 */
private const val DIVIDER_WIDTH = 9
private const val FEED_ALPHA_ANIM_DUR = 300L
private const val FEED_JOIN_ANIM_DUR = 700L
private const val TEXT_DIP_SIZE = 12
