/*
 * Shows a loading screen while the user profile is requested. onCreate starts the animation and
 * the request together. The request's finish hook calls close, which stops the animation and
 * leaves through onBackPressed.
 */
package com.baidu.upup.ui.passport

import android.os.Bundle
import android.view.KeyEvent

import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.passport.LoginLoadingView
import com.baidu.upup.R

class LoginLoadingActivity : UPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoneStyle()
        overridePendingTransition(R.anim.login_loading_activity_enter_anim, R.anim.stay_anim)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_loading_activity_layout)
        mLoadingView = findViewById(R.id.login_loading_view)
        mLoadingView.startAnim()
        // onFinish runs after both success and failure, so the screen closes in either case.
        doRequestUserInfo(this) { close() }
    }

    private lateinit var mLoadingView: LoginLoadingView

    override fun onBackPressed() {
        try {
            // Any exception thrown while finishing is caught and ignored, so close never throws.
            super.onBackPressed()
            overridePendingTransition(R.anim.stay_anim, R.anim.login_loading_activity_exit_anim)
        } catch (e: Exception) {
        }
    }

    private fun close() {
        mLoadingView.stopAnim()
        onBackPressed()
    }

    companion object {
        /**
         * This is static so HostContextImpl can set it before the activity exists.
         * doRequestUserInfo invokes and clears it on failure.
         */
        var loginFailOrCancelCallback: (() -> Unit)? = null
    }

    // Back and menu keys are swallowed while the user info is loading
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> true
            KeyEvent.KEYCODE_MENU -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

}
