/*
 * An entry activity that shows nothing itself. It finishes at once if it was only brought to the
 * front. Otherwise it opens the privacy screen when the policy is not yet accepted, or the main
 * screen, and finishes in every branch. It records the chosen path in AppStartTimeManager.
 */
package com.baidu.upup

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.isPrivacyPolicyAccept
import com.baidu.hatch.utils.extensions.internalStartActivityForResult

private const val PRIVACY_REQ_CODE = 100

/**
 * LaunchActivity通过onCreate启动隐私协议页或MainActivity，然后finish自己
 */
class LaunchActivity : UPActivity() {

    override fun finish() {
        // Zero resource ids turn off the exit animation, so the hand-off to the next screen shows
        // no transition.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoneStyle()
        super.onCreate(savedInstanceState)

        //如果该页面是被带到前台的，就关闭该页面
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

        if (!isPrivacyPolicyAccept()) {
            AppStartTimeManager.isShowPrivacyPolicyDialog = true
            //隐私弹窗
            internalStartActivityForResult(PrivacyActivity::class.java, PRIVACY_REQ_CODE)
            finish()
        } else {
            AppStartTimeManager.isShowPrivacyPolicyDialog = false
            //正常启动app后的跳转页面
            enterMainPage()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //处理返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        //处理菜单键事件
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 跳转至首页
     */
    private fun enterMainPage() {
        val it = Intent(this, MainActivity::class.java)
        it.action = intent.action
        it.data = intent.data
        intent.extras?.let { b ->
            it.putExtras(b)
        }

        startActivity(it)
        finish()
    }

}
