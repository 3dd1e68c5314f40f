/*
 * Implements the host side of the passport login flow. openLoginActivity stores the caller's
 * result and failure callbacks, then starts either one-key login or the regular login.
 * requestUserInfo later fetches the profile, either behind LoginLoadingActivity or directly.
 * doRequestUserInfo then calls requestUserInfoCall, which hands the outcome to the stored
 * callback. The callbacks are fields on a singleton, so each openLoginActivity call replaces
 * whatever was stored before.
 */
package com.baidu.upup.ui.passport

import android.app.Activity
import android.app.Dialog
import android.content.Context

import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.runtime.IHostContext
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.sapi2.result.OneKeyLoginResult
import com.baidu.searchbox.common.runtime.AppRuntime

@Service
@Singleton
class HostContextImpl : IHostContext {

    private var requestUserInfoCallback: ((success: Boolean) -> Unit)? = null

    private var loginFailOrCancelCallback: (() -> Unit)? = null

    override fun openLoginActivity(
        callback: (success: Boolean) -> Unit,
        loginFailOrCancel: (() -> Unit)?,
        loginTitle: String,
        showLoadingAfterLogin: Boolean,
        context: Context?,
        canOneKeyLogin: Boolean,
        oneKeyLoginResult: OneKeyLoginResult?
    ) {
        requestUserInfoCallback = callback
        loginFailOrCancelCallback = loginFailOrCancel
        // The given context is preferred and the current activity is the fallback. If the result
        // is not an Activity, no login is started.
        val activity = context ?: ActivityStack.getCurrent()
        if (activity is Activity) {
            // One-key login needs both the permission flag and a result carrying the sign.
            // Otherwise the regular login is used.
            if (canOneKeyLogin && oneKeyLoginResult != null) {
                PassportManager.doOneKeyLogin(oneKeyLoginResult.sign, activity)
            } else {
                PassportManager.baiduLogin(context ?: ActivityStack.getCurrent(), showLoadingAfterLogin)
            }
        }
    }

    override fun requestUserInfo(showLoading: Boolean) {
        val appContext = AppRuntime.getAppContext()
        // The failure callback is copied to the activity's companion field because
        // doRequestUserInfo reads it from there on error, whichever branch runs below.
        LoginLoadingActivity.loginFailOrCancelCallback = loginFailOrCancelCallback
        if (showLoading) {
            appContext.internalStartActivity(LoginLoadingActivity::class.java)
        } else {
            doRequestUserInfo(appContext)
        }
    }

    override fun requestUserInfoCall(success: Boolean) {
        requestUserInfoCallback?.invoke(success)
        // Clearing after the call means each stored callback fires at most once, and a repeated
        // report does nothing.
        requestUserInfoCallback = null
    }

    private var mDialog: Dialog? = null

    override fun logoutReport() {
    }
}
