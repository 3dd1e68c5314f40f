// Stand-in for the maker's UI utility (not served by any registry): the system status bar height.
package com.baidu.searchbox.common.util

import android.content.res.Resources

object UIUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
