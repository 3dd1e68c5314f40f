package com.baidu.hatch.utils.extensions

import com.baidu.searchbox.common.runtime.AppRuntime

/**
 * dp to whole pixels at the screen's density, rounded to the nearest pixel.
 */
fun dp2px(dp: Int): Int = (dp * AppRuntime.getAppContext().resources.displayMetrics.density + 0.5f).toInt()

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)
