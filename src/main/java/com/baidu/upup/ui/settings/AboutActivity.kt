/*
 * Shows the about screen: the version text, links to the user and privacy agreement pages, a
 * version-update row and a hidden build info dialog opened by long-pressing the logo. It registers
 * itself with the shared AppUpdateUtils instance as both update listener and host activity. Update
 * checks started from the row then report back here, and notNeedUpdate shows a toast saying the
 * current version is newest. The info dialog combines fixed build strings with the live push state
 * from FcPushManager, and it offers a login entry when the user is signed out.
 */
package com.baidu.upup.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.clientupdate.appinfo.ClientUpdateInfo
import com.baidu.fortunecat.push.manager.FcPushManager
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.hatch.utils.extensions.copyToClipboard
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.upup.R
import com.baidu.upup.databinding.ActivityAboutBinding
import com.baidu.upup.ui.utils.AppUpdateUtils
import com.baidu.upup.ui.utils.openWebPage
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

private const val userAgreementUrl = "https://app.example/static/user.html";
private const val privacyAgreementUrl = "https://app.example/static/private.html";

class AboutActivity : UPActivity(), AppUpdateUtils.AppCheckUpdateListener {
    /**
     * Inflated on first access, in onCreate; LazyThreadSafetyMode.NONE does no synchronization, so
     * the binding must only be read from the main thread.
     */
    private val binding: ActivityAboutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.aboutRoot.setPaddingStatusBarHeight()
        binding.version.text =
            resources.getString(
                R.string.version,
                "1.12.1.0"
            )

        binding.titleBar.setTitle(resources.getString(R.string.about))
        binding.versionUpdate.title = getString(R.string.version_update)

        binding.titleBar.setShowBottomDivider(false)

        binding.titleBar.setOnClickLeftIconCallback { onBackPressed() }

        // Long press on the logo opens the build/debug info dialog
        binding.logo.setOnLongClickListener {
            showDebugInfo()
            true
        }

        binding.userAgreement.title = "有噗用户协议"
        binding.privacyAgreement.title = "隐私协议"

        binding.privacyAgreement.setOnClickListener {
            openWebPage(getString(R.string.privacy_agreement), privacyAgreementUrl)
        }
        binding.userAgreement.setOnClickListener {
            openWebPage(getString(R.string.user_agreement), userAgreementUrl)
        }

        binding.versionUpdate.setOnClickListener {
            // Ignores taps while a check is already running, so repeated clicks don't start
            // overlapping checks.
            if (!AppUpdateUtils.getInstance().isCheckingUpdate) {
                AppUpdateUtils.getInstance().clickVersionBar()
            }
        }

        // setUpdateListener returns the utility, so setActivity is applied to the same shared
        // instance.
        AppUpdateUtils.getInstance().setUpdateListener(this).setActivity(this)
    }

    /**
     * Builds one "[label] : value" line per field, each ending in a newline. The build time is the
     * fixed millisecond value formatted with the default locale and time zone. The push lines read
     * FcPushManager again every time the dialog opens.
     */
    private fun getDebugInfo(): String {
        var debugContent = ""

        debugContent = debugContent + "[编译时间] : " + SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss"
        ).format(1621423852304L) + "\n"

        debugContent = debugContent + "[版本信息] : " + "1.12.1.0" + "\n"
        debugContent = debugContent + "[分支信息] : " + "release_1.12.1" + "\n"
        debugContent = debugContent + "[提交信息] : " + "28f0508" + ", " + "451a1c5" + "\n"
        debugContent = debugContent + "[Debug包] : " + "false" + "\n"
        debugContent = debugContent + "[push开启] : " + (if (FcPushManager.getInstance()
                .isPushEnable
        ) "打开" else "关闭") + "\n"
        debugContent = debugContent + "[push代理] : " + FcPushManager.getInstance()
            .pushProxyMode + "\n"
        debugContent = debugContent + "[ChannelID] : " + FcPushManager.getInstance()
            .channelId + "\n"
        return debugContent
    }

    private fun showDebugInfo() {
        // Declared before the dialog exists so the click handlers below can close it; they capture
        // this variable, which is assigned at the create call before any click can happen.
        var dialog: Dialog? = null
        val dialogParams = AppDialog.AppDialogParams()
        dialogParams.setSingleText(getString(R.string.dialog_operate_ok))
        val rootView =
            View.inflate(this@AboutActivity, R.layout.app_debug_info_dialog, null)
        rootView.findViewById<TextView>(R.id.debug_info)?.text = getDebugInfo()

        // The login entry is shown only while signed out.
        if (!PassportManager.isLogin()) {
            rootView.findViewById<TextView>(R.id.debug_login).visibility = View.VISIBLE
        } else {
            rootView.findViewById<TextView>(R.id.debug_login).visibility = View.GONE
        }

        // Tapping the info text copies the whole text to the clipboard.
        rootView.findViewById<TextView>(R.id.debug_info)?.setOnClickListener {
            (it as? TextView)?.text?.toString()?.copyToClipboard()
        }

        // Login is started and the dialog is closed in the same tap.
        rootView.findViewById<TextView>(R.id.debug_login).setOnClickListener {
            PassportManager.baiduLogin(this@AboutActivity)
            dialog?.dismiss()
        }

        dialogParams.customContentView = rootView

        dialogParams.setSingleListener {
            dialog?.dismiss()
        }

        val builder = AppDialog.Builder(this@AboutActivity)
        dialog = builder.create(dialogParams)
        // Tapping outside closes the dialog as well as the single OK button.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
    }

    override fun needUpdate(info: ClientUpdateInfo?) {

    }

    override fun notNeedUpdate(info: ClientUpdateInfo?) {
        // Guards against the callback arriving after the activity has been destroyed.
        if (!isDestroyed) UniversalToast.makeText(this, R.string.current_version_is_newest)
            .showToast()
    }

    override fun startCheckUpdate() {

    }

}
