/*
 * Shows the mobile-network toast only while `isAlreadyShowToast` is false and a mobile network is
 * connected, then sets the flag. The flag is public, so a caller can clear it to allow the toast
 * again.
 */
package com.baidu.hatch.videoplayer.controller

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hatch.videoplayer.R
import com.baidu.searchbox.common.runtime.AppRuntime

object NetWorkShowToastManager {
    var isAlreadyShowToast: Boolean = false
    fun checkNetWorkShowToast() {
        if (!isAlreadyShowToast && NetWorkUtils.isMobileNetworkConnected()) {
            UniversalToast.makeText(AppRuntime.getAppContext(), R.string.toast_mobile_network)
                .showToast()
            isAlreadyShowToast = true
        }
    }

}
