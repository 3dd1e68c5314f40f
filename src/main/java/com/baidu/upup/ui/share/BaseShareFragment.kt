/*
 * Provides a shared base for share-sheet fragments. It slides the subclass's root view in when the
 * activity is created and slides it out on back press, removing the fragment from its UPActivity
 * only after the exit animation ends. Sharing snapshots a view to a bitmap and requests both
 * storage permissions. It then writes the image to a cache file on a serial background worker and
 * returns to the main loop to pass the file path to ShareManager with the chosen ActionType.
 * Saving to the gallery is a separate path that snapshots and stores the view inside
 * andRequestPermissions's first callback.
 */
package com.baidu.upup.ui.share

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.baidu.hatch.share.ActionType
import com.baidu.hatch.share.ShareContentFactory
import com.baidu.hatch.share.ShareManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.ImageUtils
import com.baidu.hatch.utils.saveMediaToStorage
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.hatch.utils.async.CommonTask
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.extensions.showToast
import com.baidu.hatch.utils.extensions.snapshotImage
import com.baidu.upup.R
import com.baidu.ugc.feature.authority.util.PermissionSettingUtils

abstract class BaseShareFragment : UPFragment {

    constructor() : super()
    constructor(layoutRes: Int) : super(layoutRes)

    /**
     * Must return the view that both animations run on. If it returns null, neither animation
     * runs, and onBackPressed never removes the fragment because the exit listener never fires.
     */
    abstract fun getRootView(): View?

    private var saveImageTask: CommonTask? = null

    /**
     * Both storage permissions are requested before a share image is written, while saveToMedia
     * asks only for the write permission.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * isShare 是否是分享
     */
    private fun saveToLocal(
        bitmap: Bitmap,
        isShare: Boolean = true,
        callBack: ((String) -> Unit)? = null,
        failCallBack: (() -> Unit)? = null
    ) {
        // Returns at once if the fragment has no activity. The first lambda does the write, and
        // the second shows a failure toast whose text depends on isShare.
        andRequestPermissions(activity ?: return, permissions, {
            // The disk write runs on a serial worker so the main thread is not blocked, and the
            // returned task is kept in saveImageTask.
            saveImageTask = dispatchSerialWork {
                if (isShare) {
                    // The file name is the current time in milliseconds.
                    val filePath =
                        ImageUtils.saveImageToCacheDir(bitmap, System.currentTimeMillis().toString())
                    // Callbacks are posted back to the main loop because they touch the UI and the
                    // share manager. A null or empty path counts as a failure.
                    dispatchMainLoopWork {
                        if (filePath.isNullOrEmpty().not()) {
                            callBack?.invoke(filePath!!)
                        } else {
                            failCallBack?.invoke()
                        }
                    }
                } else {
                    // When not sharing, the image goes through ImageUtils.saveImage instead of the
                    // cache directory. The same null-or-empty check then chooses between callBack
                    // and failCallBack.
                    val filePath = ImageUtils.saveImage(
                        bitmap,
                        System.currentTimeMillis().toString()
                    )
                    dispatchMainLoopWork {
                        if (filePath.isNullOrEmpty().not()) {
                            callBack?.invoke(filePath!!)
                        } else {
                            failCallBack?.invoke()
                        }
                    }
                }
            }
        }, {
            if (isShare) {
                resources.getString(R.string.share_fail).showToast()
            } else {
                resources.getString(R.string.share_save_fail).showToast()
            }
        })
    }

    /**
     * 微信分享
     */
    fun doShareWX(view: View, type: ActionType) {
        // If the snapshot is null, nothing happens and no toast is shown.
        val bitmap = view.snapshotImage(Bitmap.Config.ARGB_8888)
        if (bitmap != null) {
            saveToLocal(bitmap, callBack = { localPath ->
                activity?.let {
                    val shareContentFactory = ShareContentFactory.Builder(it)
                    // The share content carries only the local file path. type picks the target,
                    // for example ActionType.WECHAT_SESSION or WECHAT_TIMELINE from
                    // ShareImageFragment.
                    ShareManager.get().doShare(
                        shareContentFactory
                            .localPath(localPath)
                            .build(),
                        type
                    )
                }
            }, failCallBack = {
                resources.getString(R.string.share_fail).showToast()
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val animationEnter = AnimationUtils.loadAnimation(context, R.anim.activity_bottom_in)
        // Attaches the bottom-in animation to the root view, and does nothing if getRootView
        // returns null.
        getRootView()?.animation = animationEnter
    }

    /**
     * Returns true so the back press is consumed. The fragment is removed later, in
     * onAnimationEnd, so the slide-out can finish first.
     */
    override fun onBackPressed(): Boolean {
        val animationExit = AnimationUtils.loadAnimation(context, R.anim.activity_bottom_out)
        animationExit.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                (activity as? UPActivity)?.removeFragment(this@BaseShareFragment)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        getRootView()?.startAnimation(animationExit)
        return true
    }

    /**
     * 保存到相册
     */
    fun saveToMedia(view: View) {
        // Uses requireActivity, so unlike saveToLocal it throws if the fragment is detached. The
        // third callback asks for storage permission with a toast and opens the permission
        // settings page.
        andRequestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            {
                // If the snapshot is null, nothing is saved and no toast appears.
                view.snapshotImage()?.apply {
                    saveMediaToStorage(this)
                    "已保存到相册".showToast()
                }
            },
            {
            },
            {
                "请开启存储权限".showToast()
                PermissionSettingUtils.gotoPermissionSetting(activity)
            }
        )
    }
}
