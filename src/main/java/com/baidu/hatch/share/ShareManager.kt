/*
 * Drives sharing from an activity. share keeps the activity by weak reference, shows a bottom
 * sheet of actions and routes each tapped item to copying, deleting, reporting or doShare, with a
 * login check before each WeChat share. doShare shows a loading dialog and builds a WeChat message
 * on a serial background task, either from a local file or from a loaded bitmap. It then hands the
 * message to the main loop, where doShareWechat sends it through the WeChat API. The single
 * instance holds the activity reference, the latest task and the loading dialog, and detach
 * releases all three; top-level functions show the result toasts.
 */
package com.baidu.hatch.share

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.async.CommonTask
import com.baidu.hatch.utils.async.cancelTask
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.searchbox.common.runtime.AppRuntime
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * ShareManager
 * 分享中心
 *
 * 内部使用到 activity 的地方,我们都会使用 weak 引用的方式
 */
class ShareManager private constructor(context: Context) {

    /**
     * The lazy delegate uses its default synchronized mode, so concurrent first calls to get()
     * still build one instance, and it always takes the application context rather than an
     * activity.
     */
    object Inner {
        val instance: ShareManager by lazy { ShareManager(AppRuntime.getAppContext()) }
    }

    var context: Context = context

    /**
     * Overwritten by each doShare call, so detach can cancel only the most recent share task.
     */
    private var task: CommonTask? = null

    companion object {

        fun get(): ShareManager {
            return Inner.instance
        }

        /**
         * Returns the input unchanged when it is at most maxCompressSize bytes. Otherwise it
         * decodes the bytes, scales them to 120x120 without keeping the aspect ratio and encodes
         * them as JPEG at quality 99. It then re-encodes, lowering quality by one per pass, until
         * the output fits. The first loop pass still encodes at 99 and the second at 98, so
         * quality 99 is encoded twice before it drops.
         */
        fun compressImage(originBytes: ByteArray, maxCompressSize: Int): ByteArray {
            var compressedBytes = originBytes
            if (originBytes.size > maxCompressSize) {
                val originBit = BitmapFactory.decodeByteArray(originBytes, 0, originBytes.size)
                val bytes = ByteArrayOutputStream()
                var options = 99
                val waterMark = Bitmap.createScaledBitmap(originBit, 120, 120, false)
                waterMark.compress(Bitmap.CompressFormat.JPEG, options, bytes)
                while (bytes.toByteArray().size > maxCompressSize) {
                    bytes.reset()
                    waterMark.compress(Bitmap.CompressFormat.JPEG, options, bytes)
                    options--
                }
                waterMark.recycle()
                compressedBytes = bytes.toByteArray()
                try {
                    bytes.close()
                } catch (e: IOException) {
                }
            }
            return compressedBytes
        }

        /**
         * The two WeChat entries always come first and the flags only append. For example, (true,
         * false) gives [WECHAT_SESSION, WECHAT_TIMELINE, REPORT].
         */
        fun createShareActionTypes(showReport: Boolean, showDelete: Boolean): List<ActionType> {
            val actionTypes = ArrayList<ActionType>()
            actionTypes.add(ActionType.WECHAT_SESSION)
            actionTypes.add(ActionType.WECHAT_TIMELINE)
            if (showReport) {
                actionTypes.add(ActionType.REPORT)
            }
            if (showDelete) {
                actionTypes.add(ActionType.DELETE)
            }
            return actionTypes
        }

        /**
         * Each install check relies on getPackageInfo throwing NameNotFoundException for a missing
         * package. That case also shows the matching "uninstalled" toast, so merely calling a
         * check can show the user a message.
         */
        fun isInstallQQ(context: Context): Boolean {
            try {
                val packageInfo = context.applicationContext.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                qqUninstalled()
            }

            return false
        }

        fun isInstallWeixin(context: Context): Boolean {
            try {
                val packageInfo = context.applicationContext.packageManager.getPackageInfo("com.tencent.mm", 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                wxUninstalled()
            }

            return false
        }

        fun isInstallWeibo(context: Context): Boolean {
            try {
                val packageInfo = context.applicationContext.packageManager.getPackageInfo("com.sina.weibo", 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                wbUninstalled()
            }

            return false
        }


        fun installWeibo() {
        }

    }

    /**
     * shareResult forwards to this callback; while it is null, results are dropped.
     */
    private var mShareResultCallback: ((Boolean) -> Unit)? = null

    private var loadingDialog: Dialog? = null

    /**
     * 保存activity的弱引用，以免造成内存泄露
     */
    private var activityReference: WeakReference<Activity>? = null


    /**
     * A null or empty url shows the failure toast and leaves the clipboard untouched.
     */
    fun copyUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("share", url))
            copySuccess()
        } else {
            copyFailure()
        }
    }

    /**
     * Every terminal callback first closes the enclosing instance's loading dialog and then
     * reports. Completion counts as success, while error and cancel count as failure.
     */
    inner class BaseUiListener(private val shareManager: ShareManager) : IUiListener {
        override fun onComplete(response: Any) {
            hideLoadingDialog()
            shareManager.shareResult(true)
        }

        override fun onError(e: UiError) {
            hideLoadingDialog()
            shareManager.shareResult(false)
        }

        override fun onCancel() {
            hideLoadingDialog()
            shareManager.shareResult(false)
        }

        override fun onWarning(warningCode: Int) {

        }
    }

    /**
     * 页面销毁时调用：关闭加载弹窗、取消分享任务并释放 activity 引用
     */
    fun detach() {
        //退出界面时关闭加载弹窗，以免造成内存泄露
        hideLoadingDialog()
        // cancelTask is handed the latest task even if it has already run.
        cancelTask(task)
        activityReference?.clear()
        activityReference = null
    }

    /**
     * 弹出分享底部dialog
     */
    fun share(
        activity: Activity,
        contentFactory: ShareContentFactory,
        showReport: Boolean = true,
        showDelete: Boolean = false,
        menuClick: ((menuId: Int) -> Unit)? = null,
        reportClickCallback: (() -> Unit)? = null
    ) {
        // Attaching first lets showLoadingDialog find this activity when doShare runs later.
        attach(activity)
        // The delete parameters are read once here, so the delete dialog uses the values present
        // when the sheet was built.
        val deleteParam = contentFactory.deleteDialogParams
        //展示dialog
        val sheetDialog = ShareBottomSheetDialog.Builder(activity)
                .actionType(Companion.createShareActionTypes(showReport, showDelete))
                .itemClickListener(object : OnItemClickListener {
                    // WeChat items call doShare and menuClick only after autoLoginAndDo reports
                    // true. Copy, delete and reedit fire menuClick at once. Report calls
                    // reportClickCallback only when logged in and never fires menuClick.
                    override fun onItemClick(dialog: BottomSheetDialog, menuId: Int) {
                        when (menuId) {
                            R.id.id_share_wechat_session -> {
                                PassportManager.autoLoginAndDo {
                                    if (it) {
                                        doShare(contentFactory, ActionType.WECHAT_SESSION)
                                        menuClick?.invoke(menuId)
                                    }
                                }
                            }

                            R.id.id_share_wechat_timeline -> {
                                PassportManager.autoLoginAndDo {
                                    if (it) {
                                        doShare(contentFactory, ActionType.WECHAT_TIMELINE)
                                        menuClick?.invoke(menuId)
                                    }
                                }
                            }

                            R.id.id_menu_copy_url -> {
                                val url = contentFactory.shareUrl
                                copyUrl(url)
                                menuClick?.invoke(menuId)
                            }

                            R.id.id_menu_delete -> {
                                activity.showDeleteDialog(deleteParam)
                                menuClick?.invoke(menuId)
                            }

                            R.id.id_menu_report -> {
                                if (PassportManager.isLoginAndAutoLogin()) {
                                    reportClickCallback?.invoke()
                                }
                            }

                            R.id.id_menu_reedit -> {
                                menuClick?.invoke(menuId)
                            }
                        }
                        // The sheet is dismissed after every branch, unknown ids included, without
                        // waiting for the login callbacks.
                        dialog.dismiss()
                    }
                })
                .build()

        sheetDialog.show()
    }

    private fun doShareQQ(params: Bundle, shareQzone: Boolean) {

    }

    private fun doShareSinaWeibo(weiboStatus: WeiboShareStatus) {

    }


    fun shareResult(success: Boolean) {
        mShareResultCallback?.invoke(success)
    }

    /**
     * Nulling the field makes repeat calls harmless. This matters because the dialog can be closed
     * from detach, the QQ listener, the file error paths and doShareWechat.
     */
    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Does nothing if no activity is attached or it has been collected. A finishing activity still
     * gets a dialog stored in the field but not shown, and hideLoadingDialog later dismisses it.
     */
    private fun showLoadingDialog() {
        activityReference?.get()?.let {
            loadingDialog = ProgressDialog(it, R.style.Theme_AppCompat)
            if (!it.isFinishing) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * The dialog is shown on the calling thread before the type is checked, so any action type
     * other than the two WeChat ones throws IllegalStateException after the dialog is already up.
     */
    fun doShare(factory: ShareContentFactory, actionType: ActionType) {
        showLoadingDialog()
        when (actionType) {
            ActionType.WECHAT_SESSION, ActionType.WECHAT_TIMELINE -> {
                task = dispatchSerialWork({
                    val localPath = factory.localPath
                    // A non-empty local path takes the file route. Files that are missing or
                    // longer than 10 * 1024 * 1024 = 10,485,760 bytes only show a toast, and the
                    // dialog is hidden on the main loop.
                    if (localPath != null && !TextUtils.isEmpty(localPath)) {
                        val file = File(localPath)
                        if (!file.exists()) {
                            UniversalToast.makeText(AppRuntime.getAppContext(), R.string.file_not_exist).show()
                            dispatchMainLoopWork({ hideLoadingDialog() })
                        } else if (file.length() > 10 * 1024 * 1024) {
                            UniversalToast.makeText(AppRuntime.getAppContext(), R.string.file_too_large).show()
                            dispatchMainLoopWork({ hideLoadingDialog() })
                        } else {
                            val filePath = prepareFilePathForWechat(localPath)
                            val msg = factory.createWeChatImageMsg(filePath)
                            dispatchMainLoopWork({
                                doShareWechat(msg, actionType == ActionType.WECHAT_TIMELINE)
                            })
                        }
                        // Returning here keeps the file route from falling through to the bitmap
                        // route below.
                        return@dispatchSerialWork
                    }
                    // An image counts as present if either the URL or the Base64 form is
                    // non-empty, and the same flag goes to both the loader and the message
                    // builder.
                    val haveImg = !TextUtils.isEmpty(factory.displayImg) || !TextUtils.isEmpty(factory.displayImgBase64)
                    factory.loadSharedBitmapForWeChat(haveImg, object : ShareContentFactory.SharedBitmapForWechatCallback {
                        override fun onResult(bytes: ByteArray?) {
                            val msg = factory.createWeChatMessage(haveImg, bytes)
                            dispatchMainLoopWork({
                                doShareWechat(msg, actionType == ActionType.WECHAT_TIMELINE)
                            })
                        }

                    })
                })
            }

            else -> throw IllegalStateException("Wrong SharedTarget")
        }
    }

    /**
     * Each call replaces the previous reference and, for a LifecycleOwner, adds another destroy
     * observer.
     */
    fun attach(activity: Activity) {
        activityReference = WeakReference(activity)
        if (activity is LifecycleOwner) {
            (activity as LifecycleOwner).lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Detaches only if this activity is still the current one. Destroying an older
                    // activity after a newer share began therefore leaves the newer activity's
                    // dialog and task alone.
                    if (activityReference?.get() === activity) get().detach()
                }
            })
        }
    }

    /**
     * The loading dialog is hidden before the install check, so it also closes when WeChat is
     * missing and the method returns after the toast.
     */
    internal fun doShareWechat(mediaMessage: WXMediaMessage, shareToTimeline: Boolean) {
        hideLoadingDialog()
        if (!isInstallWeixin(context)) {
            return
        }

        val iwxapi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WECHAT_APP_ID", false)
        iwxapi.registerApp("YOUR_WECHAT_APP_ID")

        val req = SendMessageToWX.Req()
        // The send time in milliseconds, as a string, tags this request.
        req.transaction = System.currentTimeMillis().toString()
        // true sends to the timeline scene and false to a single chat session.
        req.scene = if (shareToTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        req.message = mediaMessage
        iwxapi.sendReq(req)
    }
}

/**
 * 32 * 1024 = 32,768 bytes.
 */
const val WECHAT_THUMBNAIL_MAX_BYTE_SIZE = 32 * 1024

/**
 * 10 * 1024 * 1024 = 10,485,760 bytes, the same value doShare writes out as a literal.
 */
const val WECHAT_IMAGE_MAX_BYTE_SIZE = 10 * 1024 * 1024

/**
 * All toast helpers use the application context, so they can be called without an activity.
 */
fun shareSuccess() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_share_success).showToast()
}

fun copySuccess() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_copy_success).showToast()
}

fun shareFailure() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_share_failure).showToast()
}

fun copyFailure() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_copy_failure).showToast()
}

fun wxUninstalled() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.wx_uninstalled).showToast()
}

fun wbUninstalled() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.wb_uninstalled).showToast()
}

fun qqUninstalled() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.qq_uninstalled).showToast()
}

fun reportSuccess() {
    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.lib_report_success).showToast()
}
