/*
 * Shows a consent screen whose tips text carries two bold, tappable spans that open the user
 * agreement and privacy policy pages. Confirming stores acceptance, sends an activation event,
 * shows a loading dialog and waits for the application's initialization callback. It then forwards
 * the launching intent's action, data and extras to MainActivity, and dismisses the dialog 500 ms
 * after that hand-off. Rejecting finishes the screen and kills the process, and back and menu keys
 * cannot leave it.
 */
package com.baidu.upup

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.dialog.AppLoadingDialog
import com.baidu.hatch.utils.extensions.safeShow
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.databinding.ActivityPrivacyBinding
import com.baidu.upup.ui.utils.killAppProcess
import com.baidu.upup.ui.utils.openWebPage

const val ACCEPT_RESULT_CODE = 101
private const val privacyAgreementUrl = "https://legal.example/private.html"
private const val privacyTitle = "隐私政策"
private const val userAgreementTitle = "用户协议"
private const val userAgreementUrl = "https://legal.example/user.html"

class PrivacyActivity : UPActivity() {
    /**
     * Inflated on first access in onCreate; NONE mode skips locking, which relies on the binding
     * being touched only from the UI thread.
     */
    private val binding: ActivityPrivacyBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.setNoneStyle()
        super.onCreate(savedInstanceState)
        val rootView = binding.root
        setContentView(rootView)

        val strTips = getString(R.string.privacy_policy_tips)
        binding.tvTips.run {
            val ss = SpannableString(strTips)
            // The span length of 4 matches the four-character titles. The tips resource must
            // contain each title, since a missing one makes indexOf return -1 and the span start
            // negative.
            var pos = strTips.indexOf(userAgreementTitle)
            // Each tap calls openWebPage with the matching title and URL.
            ss.setSpan(BoldClickSpan {
                this@PrivacyActivity.openWebPage(
                    userAgreementTitle, userAgreementUrl
                )
            }, pos, pos + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            pos = strTips.indexOf(privacyTitle)
            ss.setSpan(BoldClickSpan {
                this@PrivacyActivity.openWebPage(
                    privacyTitle, privacyAgreementUrl
                )
            }, pos, pos + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            text = ss
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.btnConfirm.setOnClickListener {
            val dialog = AppLoadingDialog(this).apply {
                setContent("加载中")
                safeShow()
            }
            // Acceptance is stored before waiting on initialization, so SchemeInterceptorActivity
            // sends later launches straight to MainActivity.
            setPrivacyPolicyStatus(true)
            UPUbcUtils.mInstance.ocpcEvent("active")
            // The block runs once the application reports it is initialized. The dialog stays up
            // until then, and for 500 ms after MainActivity is started, so it covers the
            // transition.
            UpUpApplication.instance.initialized {
                enterMainPage()

                dispatchMainLoopWork({ dialog.dismiss() }, 500)
            }
        }

        binding.btnReject.setOnClickListener {
            finish()
            // The process is killed right after finish, so declining leaves nothing of the app
            // running.
            killAppProcess()
        }
    }

    /**
     * Delegates taps to the wrapped listener and draws the text bold; updateDrawState does not
     * call super, so the default link colour and underline are not applied.
     */
    class BoldClickSpan(private val l: View.OnClickListener) : ClickableSpan() {
        override fun onClick(widget: View) {
            l.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.typeface = Typeface.DEFAULT_BOLD
        }
    }

    // Back and menu keys are swallowed on this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            KeyEvent.KEYCODE_MENU -> {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Copies action, data and extras from the intent that opened this screen, so a scheme URI or
     * extras still reach MainActivity. finish removes the consent screen from the back stack.
     */
    private fun enterMainPage() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            action = intent.action
            data = intent.data
            intent.extras?.let {
                putExtras(it)
            }
        })
        finish()
    }
}
