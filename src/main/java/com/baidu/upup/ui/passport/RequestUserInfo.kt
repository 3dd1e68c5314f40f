/*
 * Requests the profile for the current uid. On success it caches the profile, reports true to the
 * host context and posts GetUserInfoEvent. On failure it shows the error, reports false, runs the
 * stored failure callback once and logs out. onFinish runs last in both branches.
 */
package com.baidu.upup.ui.passport

import android.content.Context

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.passport.GetUserInfoEvent
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.runtime.HostBaseRuntime
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserInfo

import org.greenrobot.eventbus.EventBus

fun doRequestUserInfo(context: Context, onFinish: (() -> Unit)? = null) {
    UPHttpRequestUtility.reqUserInfo(PassportManager.uid, { userEntity ->
        userEntity.cacheUserInfo()
        HostBaseRuntime.getHostContext()?.requestUserInfoCall(true)
        EventBus.getDefault().post(GetUserInfoEvent(true))
        onFinish?.invoke()
    }, { error ->
        UniversalToast.makeText(context, error.errorMsg).show()
        HostBaseRuntime.getHostContext()?.requestUserInfoCall(false)
        LoginLoadingActivity.loginFailOrCancelCallback?.invoke()
        LoginLoadingActivity.loginFailOrCancelCallback = null
        // A failed profile fetch ends the session after the listeners have been told.
        PassportManager.logout()
        onFinish?.invoke()
    })
}
