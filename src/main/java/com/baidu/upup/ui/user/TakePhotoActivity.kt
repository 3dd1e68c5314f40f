/*
 * Shows a capture fragment full-screen for taking photos and closes itself when an
 * EditCompleteEvent arrives. onCreate builds the fragment, sets capture mode 0, adds it to the
 * root view, and only then asks for camera permissions. If permission is granted, the fragment is
 * told and its capture mode is applied again; if denied, the fragment is told. The entry and exit
 * animations are paired so the screen slides in from the top and out to the bottom.
 */
package com.baidu.upup.ui.user

import android.os.Bundle
import com.baidu.hatch.eventbean.EditCompleteEvent
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.ugc.ui.fragment.UgcVideoFragment
import com.baidu.upup.R
import com.baidu.upup.ui.publisher.PublishUtils
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.baidu.yimei.publisher.views.CAMERA_PERMISSIONS
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TakePhotoActivity : UPActivity() {
    /**
     * Set in the initializer, before onCreate runs; the subscriber onTakePhotoResult depends on
     * it.
     */
    init {
        isEnableEventBus = true
    }

    private var videoFragment: UgcVideoFragment? = null

    private fun checkPermission(cameraType: Int = 0) {
        // Permission state 2: no request is made
        if (videoFragment?.getPermissionState() == 2) {
            return
        }
        // The first lambda runs on grant and the second on denial.
        andRequestPermissions(this, CAMERA_PERMISSIONS,
                {
                    videoFragment?.onPermissionGrant()
                    // Applied again after the grant because the call in onCreate ran before
                    // permission was known.
                    videoFragment?.changeCaptureMode(cameraType)
                },
                {
                    videoFragment?.onPermissionDeny()
                }
        )
    }

    private fun createVideoFragment(): UgcVideoFragment {
        // The lazy value is local and is read once at the return, so initCaptureFragment(1) and
        // construction run straight away on each call.
        val videoFragment: UgcVideoFragment by lazy(LazyThreadSafetyMode.NONE) {
            PublishUtils.initCaptureFragment(1)
            UgcVideoFragment().apply {
                supportFilter = true
                onPhotoCapturedCallback = object : UgcVideoFragment.OnPhotoCapturedCallback {
                    // Both callbacks do nothing, so this activity reacts to results only through
                    // onTakePhotoResult.
                    override fun onPhotoCanceled() {
                    }

                    override fun onPhotoCaptured() {
                    }
                }
            }
        }
        return videoFragment
    }

    override fun onBackPressed() {
        // Set before super so the exit uses bottom_out_anim, matching the top_in_anim entry.
        overridePendingTransition(R.anim.stay_anim, R.anim.bottom_out_anim)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.top_in_anim, R.anim.stay_anim)
        setContentView(R.layout.activity_take_photo)
        setPaddingStatusBarHeight(findViewById(com.baidu.ugc.R.id.root))
        isLightStatusBar = false
        handleStatusBar()
        videoFragment = createVideoFragment()
        videoFragment?.changeCaptureMode(0)
        addFragmentToView(com.baidu.ugc.R.id.root, videoFragment)
        checkPermission(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakePhotoResult(editCompleteEvent: EditCompleteEvent) {
        // Finishes on any EditCompleteEvent; the event's contents are not read.
        finish()
    }

}
