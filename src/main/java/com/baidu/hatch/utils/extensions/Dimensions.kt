package com.baidu.hatch.utils.extensions

/**
 * dp to whole pixels at the screen's density, rounded to the nearest pixel.
 */
fun dp2px(dp: Int): Int = dip2px(dp.toFloat()).toInt()

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)
