/*
 * Hosts either a camera capture screen or a photo album picker, chosen by the "type" intent extra.
 * onCreate reads the extras before the lazy fragments are first touched, so cropImage and
 * isSingleSelectMode are already set when each fragment is built. Each show method attaches its
 * fragment and then calls checkPermission, which skips the request when the fragment already
 * reports access and otherwise passes the grant or deny result to that fragment. Results leave
 * through EventBus as either a single photo path or the list of selected image paths, and two
 * subscribers finish the activity on close or completion events.
 */
package com.baidu.upup.ui.user

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.eventbean.EditCompleteEvent
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.ugc.ui.fragment.UgcVideoFragment
import com.baidu.upup.R
import com.baidu.upup.databinding.ActivityFillUserInfoAlbumBinding
import com.baidu.upup.ui.publisher.PublishUtils
import com.baidu.yimei.publisher.OnVideoCloseClick
import com.baidu.yimei.publisher.SelectSinglePhotoEvent
import com.baidu.yimei.publisher.album.AlbumFragment
import com.baidu.yimei.publisher.album.SingleSelectUtils
import com.baidu.yimei.publisher.views.ALBUM_PERMISSIONS
import com.baidu.yimei.publisher.views.CAMERA_PERMISSIONS

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FillUserInfoAlbumActivity : UPActivity() {
    private val binding: ActivityFillUserInfoAlbumBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFillUserInfoAlbumBinding.inflate(layoutInflater)
    }

    private var cropImage = false

    private var isSingleSelectMode = true
    /**
     * Built on first access, so needCropImage takes whatever cropImage holds at that moment;
     * touching this before onCreate reads the extras would freeze the default false.
     */
    private val videoFragment: UgcVideoFragment by lazy(LazyThreadSafetyMode.NONE) {
        PublishUtils.initCaptureFragment(1)
        val fragment = UgcVideoFragment()
        fragment.setSupportFilter(true)
        fragment.needCropImage = cropImage
        fragment.setOnPhotoCapturedCallback(object : UgcVideoFragment.OnPhotoCapturedCallback {
            override fun onPhotoCaptured() {
            }

            override fun onPhotoCanceled() {
            }
        })
        fragment
    }

    companion object {
        const val TYPE_VIDEO = 1
        const val TYPE_PHOTO = 2
    }

    private var type: Int = TYPE_VIDEO

    /**
     * Like videoFragment, this copies isSingleSelectMode and cropImage when first accessed, not
     * when those fields later change.
     */
    private val photoAlbumFragment: AlbumFragment by lazy(LazyThreadSafetyMode.NONE) {
        val fragment = AlbumFragment()
        fragment.mMaxSelected = 9
        fragment.isSingleSelectMode = isSingleSelectMode
        fragment.mFromType = 0
        fragment.isTakePhoto = true
        fragment.isShowCamera = false //不展示相册内的拍照item
        fragment.videoMin = 1
        // This evaluates to 36000.
        fragment.videoMax = 60 * 60 * 10
        // In single-select mode, any change to the selection posts the stored path (only if it is
        // non-empty) and closes the screen; in multi-select mode this callback does nothing and
        // the title bar button delivers the result.
        fragment.onSelectedItemChangedCallback = {
            if (isSingleSelectMode) {
                if (!TextUtils.isEmpty(SingleSelectUtils.photoPath)) {
                    EventBus.getDefault()
                        .post(SelectSinglePhotoEvent(SingleSelectUtils.photoPath!!))
                }
                finish()
            }
        }
        fragment.needCropImage = cropImage
        fragment
    }

    private fun checkPermission(type: Int) {
        var PERMISSION: Array<String>
        when (type) {
            TYPE_VIDEO -> {
                PERMISSION = CAMERA_PERMISSIONS
                // When this check passes, or the album fragment reports a grant, no request is
                // made, so neither onPermissionGrant nor onPermissionDeny runs.
                if (videoFragment.getPermissionState() == 2) {
                    return
                }
            }
            TYPE_PHOTO -> {
                PERMISSION = ALBUM_PERMISSIONS
                if (photoAlbumFragment.permissionHasGrant) {
                    return
                }
            }
            else -> {
                // Any type other than the two constants returns without requesting anything.
                return
            }
        }
        andRequestPermissions(this, PERMISSION,
            {
                when (type) {
                    TYPE_VIDEO -> {
                        videoFragment.onPermissionGrant()
                        // After a grant, the video fragment is also switched to capture mode 0.
                        videoFragment.changeCaptureMode(0)
                    }
                    TYPE_PHOTO -> {
                        photoAlbumFragment.onPermissionGrant()
                    }
                }
            },
            {
                when (type) {
                    TYPE_VIDEO -> videoFragment.onPermissionDeny()
                    TYPE_PHOTO -> photoAlbumFragment.onPermissionDeny()
                }
            }
        )
    }

    private fun initTitle() {
        // Video mode hides the title bar; photo mode shows it, makes the left icon close the
        // screen, clears the title and pads the root by the status bar height.
        if (type == TYPE_VIDEO) {
            binding.titleBar.setVisibility(View.GONE)
        } else {
            binding.titleBar.setVisibility(View.VISIBLE)
            binding.titleBar.setOnClickLeftIconCallback {
                finish()
            }
            binding.titleBar.setTitle("")
            setPaddingStatusBarHeight(binding.root)
        }

        // This runs for both types, even though the title bar is hidden in video mode.
        if (!isSingleSelectMode) {
            binding.titleBar.getRightBtn().backgroundResource = R.drawable.bg_publisher_post_btn
            binding.titleBar.setRightText("确定")
            binding.titleBar.getRightBtn().setTypeface(findViewById<TitleBarView>(R.id.title_bar).getRightBtn().typeface, Typeface.BOLD)
            binding.titleBar.getRightBtn().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            binding.titleBar.getRightBtn().gravity = Gravity.CENTER
            binding.titleBar.getRightBtn().setPadding(dp2px(10), 0, dp2px(10), 0)

            // The cast throws ClassCastException if the button's parent does not give it
            // RelativeLayout params.
            var params: RelativeLayout.LayoutParams = findViewById<TitleBarView>(R.id.title_bar).getRightBtn().layoutParams as RelativeLayout.LayoutParams
            params.height = dp2px(24)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            binding.titleBar.getRightBtn().layoutParams = params

            binding.titleBar.getRightBtn().textColor = binding.titleBar.resources.getColor(R.color.color_222222, null)
            binding.titleBar.getRightBtn().visibility = View.VISIBLE
            binding.titleBar.getRightBtn().setOnClickListener {
                val list: ArrayList<String> = arrayListOf()
                // Copies the paths of the images held by SelectUtil, posts them, and then clears
                // the shared selection so the next picker starts out empty.
                for (struct in SelectUtil.getSeletedImages()) {
                    list.add(struct.path)
                }
                val event =
                    EditCompleteEvent(list)
                EventBus.getDefault().post(event)

                SelectUtil.clear()
                finish()
            }
        }
    }

    private fun showAlbumFragment() {
        // Attaching first means the permission callbacks act on a fragment that is already placed
        // in R.id.content.
        addFragmentToView(R.id.content, photoAlbumFragment, false)
        checkPermission(TYPE_PHOTO)
    }

    private fun showVideoFragment() {
        addFragmentToView(R.id.content, videoFragment, false)
        checkPermission(TYPE_VIDEO)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setNoneStyle()
        isEnableEventBus = true
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing extras give video, no cropping and single-select; for example, an intent
        // carrying only type 2 opens a single-select album with no cropping.
        type = intent.getIntExtra("type", TYPE_VIDEO)
        cropImage = intent.getBooleanExtra("role_type", false)
        isSingleSelectMode = intent.getBooleanExtra("entity", true)

        initTitle()
        when (type) {
            TYPE_VIDEO -> showVideoFragment()
            TYPE_PHOTO -> showAlbumFragment()
        }
    }

    /**
     * Any OnVideoCloseClick event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideTakePhoto(onVideoCloseClick: OnVideoCloseClick) {
        finish()
    }

    /**
     * This also receives the EditCompleteEvent posted by this activity's own confirm button, which
     * has already called finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakePhotoResult(event: EditCompleteEvent) {
        finish()
    }
}
