/*
 * Adding 0.5 before truncating rounds to the nearest pixel; e.g. 1dp at density 1.5 gives 2 rather
 * than 1.
 */
package com.baidu.hatch.baseui.imagecrop.utils

import android.content.Context

object PViewSizeUtils {
    /** dp 转 px，四舍五入 */
    @JvmStatic
    fun dp(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
