/*
 * A settings screen that shows a list of rows. onCreate gives each row its title and a click
 * action: open another screen, show a dialog, send a market intent or start feedback. It also
 * starts a background thread that adds up the image and video cache sizes and shows the total in
 * the clear-cache row. Clearing the cache runs on a separate thread, which empties both caches and
 * then sets "0M" and shows a toast. Both threads make their view changes through post or
 * runOnUiThread.
 */
package com.baidu.upup.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.baidu.android.bdutil.cuid.sdk.AppCuidManager
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ufo.UfoUtils
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.ActivitySettingsBinding
import com.baidu.upup.ui.utils.AppUpdateUtils
import java.io.File
import java.text.DecimalFormat

class SettingsActivity : MySettingBaseActivity() {

    /**
     * Created on first use without locking. getContentChildBinding returns this same instance, so
     * the base class and onCreate work on one layout.
     */
    private val binding: ActivitySettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun getContentChildBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.permissionSetting.title = getString(R.string.permission_setting) //权限管理

        binding.privacySetting.title = getString(R.string.privacy_setting) //隐私设置

        binding.feedback.title = getString(R.string.opinions_feedback) //意见反馈

        binding.passportSecure.title = getString(R.string.passport_secure) //账号与安全

        binding.aboutYoopu.title = getString(R.string.about) //关于

        binding.mark.title = getString(R.string.market_mark) //给应用市场评分

        binding.clearCache.title = getString(R.string.clear_cache) //清除缓存
        binding.clearCache.showArrow = false //箭头


        binding.logout.title = getString(R.string.logout) //退出账号
        binding.logout.showTopDivider = false

        //debug模式
        binding.debugMode.title = getString(R.string.debug_mode) //Debug 调试模式


        //权限设置
        binding.permissionSetting.setOnClickListener {
            internalStartActivity(PermissionActivity::class.java)
        }

        //隐私设置
        binding.privacySetting.setOnClickListener {
            internalStartActivity(PrivacySettingActivity::class.java)
        }

        //关于
        binding.aboutYoopu.setOnClickListener {
            internalStartActivity(AboutActivity::class.java)
        }

        //账号与安全
        binding.passportSecure.setOnClickListener {
            //判断登录状态
            if (PassportManager.isLoginAndAutoLogin()) {
                PassportManager.openAccountPage()
            }
        }

        //退出登录
        binding.logout.setOnClickListener {
            logoutDialog()
        }

        //清除缓存
        binding.clearCache.setOnClickListener {
            // The clear runs off the UI thread, and ClearCacheThread updates the row description
            // itself when it is done.
            ClearCacheThread().start()
        }

        //去应用评分
        binding.mark.setOnClickListener {
            launchAppDetail()
        }

        //反馈
        binding.feedback.setOnClickListener {
            UfoUtils.startFeedBackActivity(this@SettingsActivity, AppCuidManager.getInstance().cuid)
        }

        //调试模式（点击无操作）
        binding.debugMode.setOnClickListener {
        }

        //计算当前缓存的大小
        DoCacheSizeStatisticsThread().start()
    }

    /**
     * 跳转 market 对此app评分
     * @param appPkg
     * @param marketPkg
     */
    private fun launchAppDetail(
        appPkg: String = AppRuntime.getAppContext().getPackageName(),
        marketPkg: String? = null,
    ) {
        try {
            // Returns before building the URI when the package name is empty. By default the name
            // comes from the app context.
            if (TextUtils.isEmpty(appPkg)) return
            val uri: Uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // With no market package given, the system picks from any app that handles market
            // URIs. setPackage limits the intent to that one app.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }


    private fun logoutDialog() {
        val builder = AppDialog.Builder(this)
        val params = AppDialog.AppDialogParams()
        params.setBtnCount(2)
        params.setTitle(getString(R.string.dialog_logout_title))
        params.setContent(getString(R.string.dialog_logout_content))
        params.setLeftText(getString(R.string.dialog_operate_cancel))
        params.setRightText(getString(R.string.dialog_operate_ok))
        // Only the right button gets a listener: it logs out and then closes this screen.
        params.setRightListener{
            PassportManager.logout()
            finish()
        }
        builder.create(params).show()
    }

    inner class ClearCacheThread : Thread() {
        override fun run() {
            NetImgUtils.mInstance.clearCaches()
            // The callback only logs. The row reset below is posted right after this call and does
            // not wait for the callback.
            CyberPlayerManager.deleteVideoCache { i, l ->
                Log.d("fc","=ClearCacheThread=deleteVideoCache=i=$i=l=$l")
            }
            // The row is set straight to "0M" instead of measuring the cache again.
            binding.clearCache.post {
                binding.clearCache.desc = "0M"
                UniversalToast.makeText(this@SettingsActivity, R.string.clear_cache_complete)
                    .showToast()
            }
        }
    }

    inner class DoCacheSizeStatisticsThread : Thread() {

        /**
         * 获取指定文件夹内所有文件大小的和
         */
        private fun getTotalSizeOfFilesInDir(file: File?): Long {
            // Returns 0 for null, the length for a file, and for a directory the sum over its
            // children. Example: a directory with files of 1000 and 500 bytes and a subfolder
            // holding 24 bytes gives 1524. If listFiles returns null, that entry counts as 0.
            if (file == null) {
                return 0
            }
            if (file.isFile) {
                return file.length()
            }
            val children = file.listFiles()
            var totalSize: Long = 0
            if (children != null) {
                for (child in children) {
                    totalSize += getTotalSizeOfFilesInDir(child)
                }
            }
            return totalSize
        }

        override fun run() {
            var videoCacheSize = 0.0f
            // Dividing by 1024 twice turns bytes into megabytes as a float. For example, 3145728
            // bytes becomes 3.0.
            var frescoCacheSize =
                getTotalSizeOfFilesInDir(NetImgUtils.mInstance.getFrescoDiskCacheDir()) / 1024f / 1024f
            videoCacheSize = CyberPlayerManager.getVideoCacheSize() / 1024f / 1024f
            val totalCacheSize = frescoCacheSize + videoCacheSize
            runOnUiThread {
                // Only an exact zero shows "0M". Any other total gets one decimal place, so 0.04
                // shows "0.0M" and 3.0 shows "3.0M".
                if (totalCacheSize == 0f) {
                    binding.clearCache.desc = "0M"
                } else {
                    val df = DecimalFormat("0.0")
                    val cacheString = df.format(totalCacheSize.toDouble()) + "M"
                    binding.clearCache.desc = cacheString
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears the listener held by the shared AppUpdateUtils instance before the base class
        // runs its teardown.
        AppUpdateUtils.getInstance().setUpdateListener(null)
        super.onDestroy()
    }

    override fun onTitleBarBack() {
        finish()
    }

    override fun getPageTitle(): String {
        return "设置"
    }

}
