// Stand-in for the maker's device utilities (not served by any registry): screen size from the
// context's display metrics.
package com.baidu.android.util.devices

import android.content.Context

object DeviceUtils {
    object ScreenInfo {
        @JvmStatic
        fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
    }
}
