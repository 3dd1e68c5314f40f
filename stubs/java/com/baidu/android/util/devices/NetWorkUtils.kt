// Stand-in for the maker's device utilities (not served by any registry): network state read from
// Android's ConnectivityManager.
package com.baidu.android.util.devices

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.baidu.searchbox.common.runtime.AppRuntime

object NetWorkUtils {

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    @Suppress("DEPRECATION")
    @JvmStatic
    @JvmOverloads
    fun isNetworkConnected(context: Context = AppRuntime.getAppContext()): Boolean =
        activeNetwork(context)?.isConnected == true

    @Suppress("DEPRECATION")
    @JvmStatic
    @JvmOverloads
    fun isMobileNetworkConnected(context: Context = AppRuntime.getAppContext()): Boolean =
        activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true

    @Suppress("DEPRECATION")
    @JvmStatic
    @JvmOverloads
    fun isWifiNetworkConnected(context: Context = AppRuntime.getAppContext()): Boolean =
        activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
}
