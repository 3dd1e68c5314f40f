// Stand-in for the maker's appcompat orientation helper (not served by any registry): Android 8.0
// refuses a fixed orientation on a translucent activity while it is created, so the fixed value is
// released before creation and applied again after it.
package com.android.support.appcompat

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build

object ScreenOrientationCompat {

    /** Returns the orientation that was released, or UNSPECIFIED when nothing was released. */
    @JvmStatic
    fun releaseFixedOrientation(activity: Activity): Int {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val fixed = activity.requestedOrientation
        if (fixed != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        return fixed
    }

    @JvmStatic
    fun fixedOrientation(activity: Activity, status: Int) {
        if (status != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.requestedOrientation = status
        }
    }
}
