package com.baidu.upup.ui.publisher.views

import com.baidu.hatch.utils.extensions.dp2px

internal val ITEM_MARGIN = dp2px(6)
private val FIRST_MARGIN = dp2px(15)

/**
 * 1.1f means a 10% enlargement over normal size.
 */
private const val LONG_PRESS_SCALE_VALUE = 1.1f
