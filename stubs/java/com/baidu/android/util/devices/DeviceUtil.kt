// Stand-in for the maker's device-info utility (not served by any registry): screen sizes read
// from the display metrics.
package com.baidu.android.util.devices

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

object DeviceUtil {
    object ScreenInfo {
        @JvmStatic
        // Without a context, the device's display is read through the system resources.
        fun getDisplayWidth(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

        @JvmStatic
        fun getRealScreenHeight(context: Context?): Int {
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return 0
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getRealMetrics(metrics)
            return metrics.heightPixels
        }

        @JvmStatic
        fun dp2px(context: Context?, dp: Float): Int =
            (dp * (context?.resources?.displayMetrics?.density ?: 1f) + 0.5f).toInt()
    }
}
