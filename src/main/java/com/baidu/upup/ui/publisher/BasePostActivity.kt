/*
 * Base screen for composing a post from text, up to a set number of album images or one video,
 * with a bottom tool panel that slides between toolbar, keyboard and full album height. Indicator
 * taps, input focus and keyboard callbacks all go through changeFragment, which swaps the photo
 * album, video album and emoji/keyboard fragments in one container and resizes the panel with
 * animHeight. Picked images are kept in selectImages and mirrored into the shared SelectUtil and
 * SingleSelectUtils state, so that state is rebuilt after every change and cleared in finish. A
 * chosen or recorded video goes through optional muxing, then a cover upload, then a video upload
 * via the UploadManager singleton, and each stage updates the video card. Subclasses supply the
 * layout, input views, draft handling and the publish check, and EventBus messages from the album,
 * camera and preview screens are handled on the main thread.
 */
package com.baidu.upup.ui.publisher

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Pair
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.KeyboardUtils
import com.baidu.android.util.media.ImageUtils
import com.baidu.hao123.framework.utils.NetworkUtil
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.eventbean.EditCompleteEvent
import com.baidu.hatch.eventbean.OnDeletePreviewVideoEvent
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.screenHeight
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.minivideo.plugin.capture.utils.PreferenceUtils
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.searchbox.ugc.model.ImageGroup
import com.baidu.searchbox.ugc.model.VideoInfo
import com.baidu.spswitch.utils.SoftInputUtil
import com.baidu.ugc.UgcSdk
import com.baidu.ugc.editvideo.data.VideoMuxerData
import com.baidu.ugc.editvideo.magicmusic.VideoEffectData
import com.baidu.ugc.log.ErrorLogInfo
import com.baidu.ugc.log.IPageInfo
import com.baidu.ugc.log.PageInfo
import com.baidu.ugc.post.remoteproccess.RemoteMuxerClient
import com.baidu.ugc.publish.upload.HttpRequestPublishModule
import com.baidu.ugc.publish.upload.ProcessCacheManager
import com.baidu.ugc.publish.upload.UploadFileTask
import com.baidu.ugc.publish.upload.UploadManager
import com.baidu.ugc.publish.upload.UploadVideoTask
import com.baidu.ugc.publish.utils.FileUtils
import com.baidu.ugc.ui.fragment.UgcVideoFragment
import com.baidu.ugc.ui.widget.RoundProgressBar
import com.baidu.ugc.utils.ListUtils
import com.baidu.upup.R
import com.baidu.upup.ui.publisher.views.AlbumGroupPopWindow
import com.baidu.upup.ui.publisher.views.PhotoGridView
import com.baidu.upup.ui.video.PreviewVideoFragment
import com.baidu.yimei.publisher.OnVideoCloseClick
import com.baidu.yimei.publisher.OnVideoItemClickedEvent
import com.baidu.yimei.publisher.album.AlbumFragment
import com.baidu.yimei.publisher.album.SingleSelectUtils
import com.baidu.yimei.publisher.album.entity.NeedRefreshPhotoAlbumEvent
import com.baidu.yimei.publisher.album.entity.OnTakePhotoClickEvent
import com.baidu.yimei.publisher.preview.PhotoPreviewActivity
import com.baidu.yimei.publisher.views.ALBUM_PERMISSIONS
import com.baidu.yimei.publisher.views.CAMERA_PERMISSIONS
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lihang.ShadowLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

/**
 * Subclasses must supply the abstract views before onCreate runs initBaseView, because that method
 * attaches listeners to inputView, photoGridView and videoCard straight away.
 */
abstract class BasePostActivity: UPActivity(), IPageInfo {
    abstract val saveTitle: String

    /**
     * Only one height animation runs at a time; animHeight cancels this one before it starts a new
     * one.
     */
    var valueAnimator: ValueAnimator? = null
    private var defaultToolBarHeight = 0f
    /**
     * Read by onBackPressed: when true, leaving the screen first asks whether to keep a draft.
     */
    var canSaveDraft = false
    /**
     * Set when the gesture detector claims a vertical scroll, so dispatchTouchEvent can swallow
     * the ACTION_UP that ends that gesture.
     */
    private var flag = false
    /**
     * Holds the cover-tip pulse started in setVideoUploadEnd, so the upload start and error states
     * can stop it.
     */
    var mAnimatorSet: AnimatorSet? = null
    private var mGestureDetector: GestureDetector? = null

    /**
     * Animates the album panel's layout height from its measured height to the target over 200 ms.
     * No animation starts when the heights already match.
     */
    private fun animHeight(view: View, to: Int) {
        if (view.measuredHeight == to) return
        this.valueAnimator?.cancel()
        this.valueAnimator = ValueAnimator.ofInt(view.measuredHeight, to)
        // The same layout params object is changed and set again on every frame, which triggers a
        // relayout at each step.
        val lp = findViewById<ShadowLayout>(R.id.ll_album).getLayoutParams()
        this.valueAnimator?.run {
            this.addUpdateListener {
                lp.height = it.animatedValue as Int
                findViewById<ShadowLayout>(R.id.ll_album).setLayoutParams(lp)
                // The album chrome is only switched while an album fragment is shown; emoji or
                // keyboard resizes leave it alone.
                if (currentFragment == photoAlbumFragment || currentFragment == videoAlbumFragment) {
                    // The height must exactly equal the full-screen value, which only happens on
                    // the final frame of an expand. Any frame in between, and every collapse
                    // frame, shows the indicator row and enables confirm.
                    if (lp.height == (screenHeight - MIN_TOP)) {
                        findViewById<RelativeLayout>(R.id.ll_album_group).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_indactor).visibility = View.GONE
                        setIndicatorConfirmEnable(false)
                    } else {
                        findViewById<RelativeLayout>(R.id.ll_album_group).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_indactor).visibility = View.VISIBLE
                        setIndicatorConfirmEnable(true)

                    }
                    // The group picker label and arrow only make sense for photo albums, so the
                    // video album hides them with INVISIBLE and they still take up space.
                    findViewById<TextView>(R.id.tv_album_group).visibility =
                            if (currentFragment == photoAlbumFragment)
                                View.VISIBLE
                            else
                                View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_album_more).visibility =
                            if (currentFragment == photoAlbumFragment)
                                View.VISIBLE
                            else
                                View.INVISIBLE
                }
            }
        }
        this.valueAnimator?.setDuration(200)
        this.valueAnimator?.setInterpolator(AccelerateInterpolator())
        this.valueAnimator?.start()

    }

    /**
     * Set only when the camera is opened from onTakePhotoClick. It stays null until then, so the
     * camera permission paths do nothing before that.
     */
    private var videoFragment: UgcVideoFragment? = null
    /**
     * Invoked at the end of every changeFragment call with the requested type, whether or not the
     * fragment actually changed.
     */
    var onFragmentChangeCallback: ((Int)->Unit)? = null
    private var previewPreviewVideoFragment: PreviewVideoFragment? = null
    /**
     * Whichever of the two album fragments or the emoji fragment is shown in the container. It is
     * compared by identity to decide swaps and panel behaviour.
     */
    internal var currentFragment: Fragment? = null
    var mVideoCompressPath: String? = null
    /**
     * Filled with the server URL when the video upload succeeds, and cleared when the video is
     * deleted.
     */
    var mVideoUploadUrl: String = ""
    /**
     * Stays true after a compress or transcode failure, so every later upload task from this
     * screen skips compression.
     */
    var isCompressTransCodeError = false
    /**
     * Upload state: 1001 when an upload is started, 1002 on success, 1003 on failure or error.
     */
    var mStatus: Int = 0
    var uploadedVideoCover: ImageEntity? = null
    /**
     * Local image path mapped to an entity that was already uploaded. getNeedUploadImages and
     * resortUploadImages use it so the same file is not uploaded twice.
     */
    var mUploadedPicList: HashMap<String, ImageEntity> = HashMap()
    /**
     * These values are keys for changeFragment and checkPermission and for the fragments map.
     * TYPE_KEYBOARD and TYPE_EMOJI share one fragment.
     */
    val TYPE_PHOTO = 0
    val TYPE_VIDEO = 1
    val TYPE_EMOJI = 2
    val TYPE_KEYBOARD = 3
    val TYPE_CAMERA = 4

    fun animAlbumHeight(height: Int) {
        animHeight(findViewById<ShadowLayout>(R.id.ll_album), height)
    }

    /**
     * Rebuilds the shared album selection from selectImages and selectVideo. The album then lets
     * the user pick only the slots that are still free, for example the default minus 3 when three
     * images are already attached. While a video is attached the limit is -1.
     */
    fun resetSelectUtil() {
        SelectUtil.clear()
        SingleSelectUtils.videoInfo = null
        SelectUtil.maxSelected = SelectUtil.MAX_SELECTED_DEFAULT - selectImages.size
        if (selectVideo != null) {
            SelectUtil.maxSelected = -1
        }
        // Both adapters are refreshed so their checked and disabled states follow the new limits.
        videoAlbumFragment.mAdapter?.notifyDataSetChanged()
        photoAlbumFragment.mAdapter?.notifyDataSetChanged()
    }


    /**
     * Returns one decoded frame of the file at path, or null if the retriever throws for any
     * reason. The retriever is released in every case.
     */
    private fun getVideoThumb(path: String): Bitmap? {
        val media = MediaMetadataRetriever()
        return try {
            media.setDataSource(path)
            val frameAtTime = media.frameAtTime
            frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            media.release()
        }
    }

    /**
     * Gap left above the album panel when it is fully expanded, so the expanded height is
     * screenHeight - MIN_TOP.
     */
    internal val MIN_TOP = dp2px(8)
    /**
     * Attaches all listeners to shared and subclass views. It relies on setContentView and the
     * subclass layout having been inflated first.
     */
    private fun initBaseView() {
        findViewById<LinearLayout>(R.id.ll_indactor_photo).setOnClickListener {
            changeFragment(TYPE_PHOTO)
        }
        findViewById<LinearLayout>(R.id.ll_indactor_video).setOnClickListener {
            changeFragment(TYPE_VIDEO)
        }
        findViewById<LinearLayout>(R.id.ll_indactor_emoji).setOnClickListener {
            // The emoji indicator toggles: while the emoji panel is up it returns to the keyboard,
            // otherwise it opens the panel.
            changeFragment(if(emojiInputFragment.isEmojiShow()) TYPE_KEYBOARD else TYPE_EMOJI)
        }
        // Consumes clicks so they don't reach the views underneath
        findViewById<RelativeLayout>(R.id.ll_album_group).setOnClickListener {
        }
        // Consumes clicks so they don't reach the views underneath
        findViewById<LinearLayout>(R.id.ll_indactor).setOnClickListener {
        }
        photoGridView.setOnAddButtonClickCallback {
            changeFragment(TYPE_PHOTO)
        }
        // Drops the image at the removed index only if that index still exists. Afterwards it
        // hides the empty grid and recomputes the album limit and the publish state.
        photoGridView.setOnPhotoItemRemoveCallback {
            if (selectImages.size > it) {
                selectImages.removeAt(it)
            }
            if (selectImages.isEmpty()) {
                photoGridView.visibility = View.GONE
            }
            resetSelectUtil()
            checkCanPublish()
        }

        // Copies the current list into SelectUtil first, because the preview screen reads the
        // images from there.
        photoGridView.setOnPhotoItemClickCallback {
            SelectUtil.setSeletedImages(selectImages)
            val intent = Intent(this, PhotoPreviewActivity::class.java)
            intent.putExtra("position", it)
            intent.putExtra("from", "bottomPreview")
            intent.putExtra("isSupportSingle", false)
            intent.putExtra("clearWhenClose", true)
            startActivity(intent)
        }
        // Rebuilds selectImages in the new order of paths that the grid reports. For each path,
        // every image with that path is appended. A path with no match adds nothing, so for
        // example [b, a] turns [a, b] into [b, a].
        photoGridView.setOnPhotoPositionChangeCallback {
            val r = ArrayList<ImageStruct>(selectImages.size)
            it.forEach { path ->
                selectImages.filter { imageStruct ->
                    imageStruct.path == path
                }.forEach {
                    r.add(it)
                }
            }
            selectImages.clear()
            selectImages.addAll(r)
            photoAlbumFragment.mAdapter?.notifyDataSetChanged()
        }
        // Deleting the video clears it, restores the full image limit, stops every upload running
        // in UploadManager and rechecks whether publishing is allowed.
        videoCard.findViewById<UPImageView>(R.id.btn_del).setOnClickListener {
            videoCard.findViewById<CardView>(R.id.publish_cover_layout).visibility = View.GONE
            photoGridView.visibility = View.VISIBLE
            selectVideo = null
            SelectUtil.maxSelected = SelectUtil.MAX_SELECTED_DEFAULT
            mVideoUploadUrl = ""
            photoAlbumFragment.mAdapter?.notifyDataSetChanged()
            videoAlbumFragment.mAdapter?.notifyDataSetChanged()
            UploadManager.getInstance().stopAll()
            photoGridView.visibility = View.GONE
            checkCanPublish()
        }
        // Focusing the input switches to keyboard mode. The panel is resized only once a keyboard
        // height has been recorded, which happens in onKeyboardShown.
        inputView.onFocusChangeListener = View.OnFocusChangeListener{_, hasFocus ->
            if (hasFocus) {
                changeFragment(TYPE_KEYBOARD)
                if (keyboardHeight != 0) {
                    // Panel height is keyboard height + indicator row + shadow inset. For example
                    // 800 + 120 + 16 gives 952 px.
                    val totalInputHeight = keyboardHeight + findViewById<LinearLayout>(R.id.ll_indactor).measuredHeight + findViewById<ShadowLayout>(R.id.ll_album).shadowLimit.toInt()
                    animAlbumHeight(totalInputHeight)
                }
            }
        }
        findViewById<TextView>(R.id.tv_album_group).setOnClickListener {
            // Opens the group picker under the album bar, and the chosen group reloads the photo
            // album's list.
            createChooseDialog(photoAlbumFragment.chooseList) { _, group ->
                photoAlbumFragment.updateAlbumList(group)
            }
        }
        // Cancel drops whatever was picked in the album, because resetSelectUtil rebuilds the
        // selection from selectImages only.
        findViewById<TextView>(R.id.tv_album_cancel).setOnClickListener {
            findViewById<RelativeLayout>(R.id.ll_album_group).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_indactor).visibility = View.VISIBLE
            changeFragment(TYPE_KEYBOARD)
            resetSelectUtil()
        }
        findViewById<TextView>(R.id.tv_album_confirm).setOnClickListener {
            if (currentFragment == photoAlbumFragment) {
                // The album picks are appended to what was already attached, then the shared
                // selection and grid are rebuilt from the combined list.
                selectImages.addAll(SelectUtil.getSeletedImages())
                resetSelectUtil()
                resetGridView()
            } else if (currentFragment == videoAlbumFragment) {
                // Only acts when the picked video differs from the attached one. Confirming the
                // same video again changes nothing.
                if (selectVideo?.path != SingleSelectUtils.videoInfo?.path) {
                    selectVideo = SingleSelectUtils.videoInfo
                    SingleSelectUtils.videoInfo = null
                    if (selectVideo != null) {
                        // An album video is treated as an upload of type 1 and goes straight to
                        // initAction without muxing, unlike a recorded video in onVideoResult.
                        val resultData = UgcSdk.ResultData()
                        mVideoPath = selectVideo?.path
                        resultData.outputVideoPath = selectVideo?.path
                        resultData.videoDuration = selectVideo?.duration ?: 0L
                        resultData.uploadVideoType = 1
                        resultData.isNeedSaveLocal = false
                        initAction(resultData)
                        SelectUtil.maxSelected = -1
                    } else {
                        photoGridView.visibility = View.VISIBLE
                        videoCard.findViewById<CardView>(R.id.publish_cover_layout).visibility = View.GONE
                        SelectUtil.maxSelected = SelectUtil.MAX_SELECTED_DEFAULT
                    }
                    photoAlbumFragment.mAdapter?.notifyDataSetChanged()
                    videoAlbumFragment.mAdapter?.notifyDataSetChanged()
                }
            }
            checkCanPublish()
            findViewById<RelativeLayout>(R.id.ll_album_group).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_indactor).visibility = View.VISIBLE
            changeFragment(TYPE_KEYBOARD)
        }
        // Must follow the listener setup, because dispatchTouchEvent only uses the detector once
        // it is created.
        initGestureDetector()
    }

    private fun initGestureDetector() {
        val listener = object : GestureDetector.SimpleOnGestureListener() {
            // Claims mostly vertical scrolls of more than 30 px, but only while the keyboard is
            // open, and hides the keyboard for them. Other scrolls pass through untouched.
            override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
            ): Boolean {
                if (Math.abs(distanceX) < Math.abs(distanceY) && Math.abs(distanceY) > 30 && isKeyboardShow) {
                    SoftInputUtil.hideSoftInput(this@BasePostActivity.inputView)
                    return true
                }
                return false
            }
        }
        mGestureDetector = GestureDetector(this, listener)
    }

    var mVideoPath: String? = null
    /**
     * Replaced with a fresh instance after each muxing ends or fails, so the next startMuxer runs
     * on a new client.
     */
    private var mRemoteMuxerClient: RemoteMuxerClient = RemoteMuxerClient()
    private var isKeyboardShow = false
    /**
     * Last height reported by onKeyboardShown. It is 0 until the keyboard has appeared once, and
     * the focus handler checks for that.
     */
    private var keyboardHeight = 0
    /**
     * The attached video. When it is non-null the album's image limit is -1, and album confirm
     * compares paths against it.
     */
    var selectVideo: VideoInfo? = null
    /**
     * The ordered images attached to the post. It is the source for the grid, the shared selection
     * limit and publish checks.
     */
    val selectImages = ArrayList<ImageStruct>()
    abstract val inputView: EditText

    abstract val photoGridView: PhotoGridView

    abstract val videoCard: CardView

    /**
     * The album fragments are built on first use on the main thread, so no synchronized lazy is
     * needed.
     */
    internal val photoAlbumFragment: AlbumFragment by lazy(LazyThreadSafetyMode.NONE) {
        PhotoAlbumFragmentFactory(this).invoke()
    }
    internal val videoAlbumFragment: AlbumFragment by lazy(LazyThreadSafetyMode.NONE) {
        VideoAlbumFragmentFactory(this).invoke()
    }

    private val emojiInputFragment: PublishEmojiFragment by lazy(LazyThreadSafetyMode.NONE) {
        PublishEmojiFragment()
    }

    /**
     * The lazy delegate is local and read at once, so each call returns a brand-new fragment.
     */
    private fun createVideoFragment(): UgcVideoFragment {
        val videoFragment by lazy(LazyThreadSafetyMode.NONE) { UgcVideoFragment() }
        return videoFragment
    }

    abstract fun getContentLayoutId(): Int

    abstract fun checkCanPublish()

    /**
     * Besides enabling or disabling the album confirm button, this also changes its colour and
     * weight so the two states look different.
     */
    internal fun setIndicatorConfirmEnable(enable: Boolean) {
        val confirmView = findViewById<TextView>(R.id.tv_album_confirm)
        confirmView.textColorResource = if (enable) R.color.color_333333 else R.color.color_D7D8DD
        confirmView.setTypeface(confirmView.typeface, if (enable) Typeface.BOLD else Typeface.NORMAL)
        confirmView.isEnabled = enable
    }

    /**
     * Requests album or camera permissions only when they are still missing. The grant callbacks
     * then tell the matching fragment. Album types find their fragment in the fragments map, which
     * changeFragment fills before calling this. Any other type returns at once.
     */
    private fun checkPermission(type: Int, cameraType: Int = 0) {
        var permssions: Array<String>
        if (type == TYPE_PHOTO || type == TYPE_VIDEO) {
            val fragment = (fragments[type] as? AlbumFragment) ?: return
            if (fragment.permissionHasGrant) {
                return
            }
            permssions = ALBUM_PERMISSIONS
        } else if (type == TYPE_CAMERA) {
            // A permission state of 2 from the camera fragment makes this skip the request.
            if (videoFragment?.getPermissionState() == 2)
                return
            permssions = CAMERA_PERMISSIONS
        } else {
            return
        }
        andRequestPermissions(this, permssions, {
            if (type == TYPE_PHOTO || type == TYPE_VIDEO) {
                val fragment = (fragments[type] as? AlbumFragment) ?: return@andRequestPermissions
                fragment.onPermissionGrant()
            } else if (type == TYPE_CAMERA) {
                videoFragment?.onPermissionGrant()
                // The capture mode is applied again after the grant, so the camera opens in the
                // mode the user asked for.
                videoFragment?.changeCaptureMode(cameraType)
            }
        }, {
            if (type == TYPE_PHOTO || type == TYPE_VIDEO) {
                val fragment = (fragments[type] as? AlbumFragment) ?: return@andRequestPermissions
                fragment.onPermissionDeny()
            } else if (type == TYPE_CAMERA) {
                videoFragment?.onPermissionDeny()
            }
        })
    }

    /**
     * Shows the album group popup under the album bar and returns it. The arrow turns to 180° and
     * the mask shows while the popup is open, and both are undone in the dismiss listener.
     */
    internal fun createChooseDialog(
            groups: ArrayList<ImageGroup>,
            onItemClickCallback: ((Int, ImageGroup) -> Unit)? = null
    ): AlbumGroupPopWindow {
        ViewCompat.animate(findViewById(R.id.iv_album_more)).setDuration(200).rotation(180f).start()
        val popupWindow = AlbumGroupPopWindow(this, groups)
        popupWindow.setOnDismissListener {
            ViewCompat.animate(findViewById(R.id.iv_album_more)).setDuration(200).rotation(0f).start()
            findViewById<View>(R.id.view_container_mask).visibility = View.GONE
        }
        // Each item click runs the caller's callback and then dismisses, so the dismiss listener's
        // reset always follows.
        popupWindow.onItemClickCallback = { position: Int, group: ImageGroup ->
            onItemClickCallback?.invoke(position, group)
            popupWindow.dismiss()
        }
        PopupWindowCompat.showAsDropDown(popupWindow, findViewById<RelativeLayout>(R.id.ll_album_group), 0, 0, Gravity.BOTTOM)
        findViewById<View>(R.id.view_container_mask).visibility = View.VISIBLE
        return popupWindow
    }

    abstract fun restoreDraft(): Boolean
    /**
     * Type key to the fragment last shown for it, read by checkPermission. The emoji fragment is
     * stored under TYPE_EMOJI even when the keyboard is requested.
     */
    private val fragments = HashMap<Int, Fragment>()
    /**
     * Makes the panel visible and shows the fragment for the requested type. The new fragment is
     * added before the old one is hidden, so the container is never empty. Album types expand the
     * panel to nearly full screen and close the keyboard. An unknown type only makes the panel
     * visible and fires the callback.
     */
    fun changeFragment(type: Int) {
        setAlbumVisible(true)
        if (type == TYPE_PHOTO) {
            if (currentFragment != photoAlbumFragment) {
                addFragmentToView(R.id.container, photoAlbumFragment)
                hideFragment(currentFragment)
                currentFragment = photoAlbumFragment
                fragments[TYPE_PHOTO] = photoAlbumFragment
            }
            checkPermission(type)
            SoftInputUtil.hideSoftInput(inputView)
            animAlbumHeight(screenHeight - MIN_TOP)
        } else if (type == TYPE_VIDEO) {
            if (currentFragment != videoAlbumFragment) {
                addFragmentToView(R.id.container, videoAlbumFragment)
                hideFragment(currentFragment)
                currentFragment = videoAlbumFragment
                fragments[TYPE_VIDEO] = videoAlbumFragment

            }
            checkPermission(type)
            SoftInputUtil.hideSoftInput(inputView)
            animAlbumHeight(screenHeight - MIN_TOP)
        } else if (type == TYPE_EMOJI || type == TYPE_KEYBOARD) {
            if (currentFragment != emojiInputFragment) {
                addFragmentToView(R.id.container, emojiInputFragment)
                hideFragment(currentFragment)
                currentFragment = emojiInputFragment
                fragments[TYPE_EMOJI] = emojiInputFragment

                // initView is posted so that it runs after inputView is laid out. The panel post
                // below is queued after it on the same view, so initView runs first on a fresh
                // swap.
                inputView.post {
                    emojiInputFragment.initView(inputView, findViewById<ImageView>(R.id.iv_emoji))
                }
            }
            // Emoji shows the emoji panel, while keyboard brings back the soft keyboard. The
            // indicator icon and label switch to offer the other mode.
            inputView.post(Runnable {
                if (type == TYPE_EMOJI) {
                    val fragmentDialog = emojiInputFragment
                    fragmentDialog.showPanel()
                    findViewById<ImageView>(R.id.iv_emoji).backgroundResource = R.mipmap.ic_publish_keyboard_normal
                    findViewById<TextView>(R.id.tv_emoji).text = "键盘"
                } else {
                    val fragmentDialog = emojiInputFragment
                    fragmentDialog.showKeyBoard()
                    findViewById<ImageView>(R.id.iv_emoji).backgroundResource = R.mipmap.ic_publish_emoji_normal
                    findViewById<TextView>(R.id.tv_emoji).text = "表情"

                }
            })

        }
        onFragmentChangeCallback?.invoke(type)

    }

    /**
     * The subclass layout is inflated into ll_content before initBaseView, because initBaseView
     * reads subclass views. The collapsed toolbar height is the sum of two dimension resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.top_in_anim, R.anim.stay_anim)
        setContentView(R.layout.activity_publisher_base)
        defaultToolBarHeight =
                resources.getDimension(R.dimen.challenge_tool_bar_42dp) + resources.getDimension(R.dimen.challenge_tool_bar_shadow_8dp)
        val view = LayoutInflater.from(this).inflate(getContentLayoutId(), findViewById<LinearLayout>(R.id.ll_content), true)
        realContentView = view
        initBaseView()
        isEnableKeyboardWatcher = true
        isEnableEventBus = true

    }

    /**
     * Records the keyboard height and, only if the input has focus, sizes the emoji panel and the
     * tool panel to match it, then sets the indicator back to emoji.
     */
    override fun onKeyboardShown(heightDiff: Int) {
        isKeyboardShow = true
        keyboardHeight = heightDiff
        if (inputView.hasFocus()) {
            emojiInputFragment.resizeEmojiHeight(keyboardHeight)
            animAlbumHeight(keyboardHeight + findViewById<LinearLayout>(R.id.ll_indactor).measuredHeight + findViewById<ShadowLayout>(R.id.ll_album).shadowLimit.toInt())
            findViewById<ImageView>(R.id.iv_emoji)!!.backgroundResource = R.mipmap.ic_publish_emoji_normal
            findViewById<TextView>(R.id.tv_emoji)!!.text = "表情"
            emojiInputFragment.setEmojiShow(false)
        }
    }

    /**
     * Collapses the panel to toolbar height only when the keyboard closed without the emoji panel
     * taking its place. In that case the indicator offers the keyboard.
     */
    override fun onKeyboardClosed() {
        isKeyboardShow = false
        if (currentFragment == emojiInputFragment && !emojiInputFragment.isEmojiShow()) {
            animAlbumHeight(defaultToolBarHeight.toInt())
            findViewById<ImageView>(R.id.iv_emoji)!!.backgroundResource = R.mipmap.ic_publish_keyboard_normal
            findViewById<TextView>(R.id.tv_emoji)!!.text = "键盘"
            emojiInputFragment.setEmojiShow(false)
        }
    }

    var canSlideDownToolFragment = false
    /**
     * A gesture the detector claimed sets flag, and the ACTION_UP that ends it is swallowed. This
     * keeps the scroll that hid the keyboard from also counting as a tap on the view under the
     * finger.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (mGestureDetector != null && mGestureDetector!!.onTouchEvent(ev)) {
            flag = true
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            if (flag) {
                flag = false;
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * SelectUtil and SingleSelectUtils hold shared state outside this activity, so it is reset
     * here to give the next album screen a clean selection.
     */
    override fun finish() {
        selectVideo = null
        selectImages.clear()
        SelectUtil.maxSelected = SelectUtil.MAX_SELECTED_DEFAULT
        SelectUtil.clear()
        SingleSelectUtils.videoInfo = null
        super.finish()
    }

    override fun onDestroy() {
        // The upload callback on the UploadManager singleton refers to this activity, so it is
        // detached before the activity goes away.
        UploadManager.getInstance().setUploadCallback(null)
        super.onDestroy()
    }

    /**
     * The exit transition is set first, so it applies whether the activity finishes now or after
     * the draft dialog.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.stay_anim, R.anim.bottom_out_anim)
        if (canSaveDraft) {
            showSaveDraftDialog()
        } else {
            finish()
        }
    }

    abstract fun saveDraft()

    abstract fun cancelSaveDraft()

    override fun supportSlide(): Boolean {
        return false
    }

    /**
     * A two-button dialog titled saveTitle. The left button discards the draft and the right one
     * saves it, and both then finish the activity.
     */
    private fun showSaveDraftDialog() {
        val params = AppDialog.AppDialogParams()
        params.btnCount = 2
        params.leftText = getString(R.string.dialog_draft_not_save)
        params.rightText = getString(R.string.dialog_draft_save)
        params.titleTextSizePx = dp2px(14).toFloat()
        params.titleMarginLeftAndRight = dp2px(15)

        params.title = saveTitle
        params.leftListener = View.OnClickListener {
            cancelSaveDraft()
            finish()
        }
        params.rightListener = View.OnClickListener {
            saveDraft()
            finish()
        }

        val dialog = AppDialog.Builder(this).create(params)
        dialog.show()
    }

    /**
     * Starts muxing a recorded video 500 ms after posting to the decor view. On success the muxed
     * file replaces the output path, unless the returned path is empty, and initAction takes over.
     * On failure the card shows the upload error.
     */
    private fun handleVideoAndUpLoad(data: UgcSdk.ResultData) {
        val progressView = videoCard.findViewById<RoundProgressBar>(R.id.upload_progress_bar)
        progressView.max = 100
        mVideoPath = data.outputVideoPath
        mVideoCompressPath = mVideoPath
        mRemoteMuxerClient.setOnOuterRemoteMuxerListener(object : RemoteMuxerClient.OnOuterRemoteMuxerListener {
            override fun onMuxerEnd(videoPath: String?) {
                // A finished client is replaced so the next muxing starts clean
                mRemoteMuxerClient = RemoteMuxerClient()
                if (!TextUtils.isEmpty(videoPath)) {
                    mVideoPath = videoPath
                    data.outputVideoPath = videoPath
                }
                initAction(data)
            }

            override fun onMuxerFail() {
                mRemoteMuxerClient = RemoteMuxerClient()
                setVideoUploadError()
            }
        })
        val decorView = window.decorView
        decorView.postDelayed(Runnable { mRemoteMuxerClient.startMuxer(preVideoMuxerData(data)) }, 500)

    }

    /**
     * Copies the video path, upload type, page info, theme effect and photo list into the muxer
     * input. Effect data is set only when present.
     */
    private fun preVideoMuxerData(data: UgcSdk.ResultData): VideoMuxerData {
        val videoMuxerData = VideoMuxerData()
        val videoEffectData: VideoEffectData? = data.videoEffectData
        if (videoEffectData != null) {
            videoMuxerData.setVideoEffectData(videoEffectData)
        }
        // Reads mVideoPath, so handleVideoAndUpLoad must assign it before muxing starts.
        videoMuxerData.setVideoPath(mVideoPath)
        videoMuxerData.setVideoUploadType(data.uploadVideoType)
        videoMuxerData.setPageTab(this.pageTab)
        videoMuxerData.setPageTag(this.pageTag)
        videoMuxerData.setPagePreLoc(this.preLoc)
        videoMuxerData.setPagePreTab(this.preTab)
        videoMuxerData.setPagePreTag(this.preTag)
        videoMuxerData.setCurrThemeEffect(data.photoAEffectEntity)
        videoMuxerData.setPhotoDataList(data.photoDataList)

        return videoMuxerData
    }

    /**
     * Overlays a new preview fragment on the root view. The video info is posted so it arrives
     * after the fragment is attached, and the second argument tells whether the previewed path is
     * the attached video.
     */
    internal fun previewVideo(videoType: Int, videoPath: String?) {
        previewPreviewVideoFragment = PreviewVideoFragment()
        addFragmentToView(com.baidu.ugc.R.id.root_view, previewPreviewVideoFragment!!)
        findViewById<RelativeLayout>(R.id.root_view).post({
            val videoCardEntity = VideoCardEntity()
            videoCardEntity.videoUrl = videoPath
            previewPreviewVideoFragment?.setVideoInfo(
                    videoCardEntity,
                    selectVideo?.path == videoCardEntity.videoUrl
            )
        })

    }

    /**
     * Maps the upload type to a log label: 1 to upload, 2 to shoot, anything else to unknown.
     */
    private fun getLogUploadVideoType(data: UgcSdk.ResultData): String {
        return if (data.uploadVideoType.toInt() == 1) "upload" else if (data.uploadVideoType.toInt() == 2) "shoot" else "unknown"

    }

    /**
     * Checks the network, the path and the file, then uploads the one video through UploadManager.
     * A missing network shows the error state. An empty path or missing file only shows a toast
     * and leaves the card as it was.
     */
    private fun startUploadVideo(data: UgcSdk.ResultData, path: String) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            UniversalToast.makeText(this, R.string.network_invalid).showToast()
            setVideoUploadError()
            return
        }
        if (TextUtils.isEmpty(path)) {
            UniversalToast.makeText(this, R.string.ugc_file_no_exist).showToast()
            return
        }
        val file = File(path)
        if (!file.exists()) {
            UniversalToast.makeText(this, R.string.ugc_file_no_exist).showToast()
            return
        }
        mStatus = 1001
        // Setting the callback replaces any earlier one on the singleton, so only the latest
        // upload from this screen is tracked.
        UploadManager.getInstance().setUploadCallback(object : UploadManager.UploadCallback {
            override fun onProgress(task: UploadFileTask, progressValue: Int) {
                updateProgress(progressValue)
            }

            override fun onSuccess(task: UploadFileTask) {
                mStatus = 1002
                mVideoUploadUrl = task.url
                // When compression was skipped, the file used is the original; otherwise it is the
                // compressed one.
                if (task.isJumpCompress) {
                    mVideoCompressPath = task.fileName
                } else {
                    mVideoCompressPath = task.compressFileName
                }
                setVideoUploadEnd(data)

            }

            override fun onFailed(task: UploadFileTask) {
                mStatus = 1003

                setVideoUploadError()
            }

            override fun onError(error: Int, errorLog: ErrorLogInfo?) {
                mStatus = 1003
                val list = LinkedList<Pair<String, String>>()
                list.add(Pair("type", getLogUploadVideoType(data)))

                // Only a compress or transcode error sets the flag, which makes the next attempt
                // skip compression.
                if (error == UploadManager.UploadCallback.VIDEO_COMPRESS_TRANS_ERROR) {
                    isCompressTransCodeError = true
                }
                setVideoUploadError()
            }

            override fun onStart(task: UploadFileTask) {
                setVideoUploadStart()
            }
        })

        val uploadFileTaskList = ArrayList<UploadFileTask>()
        val task = UploadVideoTask(PageInfo.create(this), path)
        // After an earlier transcode failure both the task and the shared cache bean are told to
        // skip compression.
        if (isCompressTransCodeError) {
            task.isJumpCompress = true
            ProcessCacheManager.getInstance().uploadCacheBean.needJumpCompress = true
        }
        task.setUploadVideoType(data.uploadVideoType)
        uploadFileTaskList.add(task)
        UploadManager.getInstance().startAll(PageInfo.create(this), uploadFileTaskList, 1)
        UploadManager.getInstance().mPublishTaskStartTime = System.currentTimeMillis()


    }

    /**
     * Maps raw upload progress onto 30–100 on the ring, so the ring never shows less than 30. For
     * example 50 becomes 30 + 35 = 65. Values above 100 are ignored.
     */
    private fun updateProgress(progress: Int) {
        if (progress <= 100) {
            val trans2Progress = (30 + progress * 70.0f / 100).toInt()
            val progressView = videoCard.findViewById<RoundProgressBar>(R.id.upload_progress_bar)
            progressView.progress = trans2Progress
        }
    }

    /**
     * Uses the cover image when its path is set and the file exists, otherwise it falls back to
     * the video file itself.
     */
    private fun setVideoCover(data: UgcSdk.ResultData) {
        if (TextUtils.isEmpty(data.videoCoverPath) || !FileUtils.isExistFile(data.videoCoverPath)) {
            updateVideoCover(data, data.outputVideoPath)
        } else {
            updateVideoCover(data, data.videoCoverPath)
        }
    }

    var videoCoverLocalPath: String = ""
    /**
     * Shows the cover, grabs a frame, saves it as a timestamp-named JPEG in the app's pictures
     * folder and uploads it. Only then does the video upload start. If no frame can be decoded,
     * neither upload starts.
     */
    fun initAction(resultData: UgcSdk.ResultData) {
        uploadedVideoCover = null
        setVideoCover(resultData)
        val thumb = getVideoThumb(resultData.outputVideoPath)
        thumb?.also { bmp ->
            videoCoverLocalPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + System.currentTimeMillis() + ".jpg"
            ImageUtils.saveBitmap(bmp, videoCoverLocalPath)
            setVideoUploadStart()
            PublishManager.upLoadImgs2BOS(listOf(videoCoverLocalPath), {
                // The cover entity is set only when the upload returned at least one result, so it
                // can remain null while the video upload still goes ahead.
                it?.getOrNull(0)?.run {
                    uploadedVideoCover = ImageEntity(width, height, url, videoCoverLocalPath)
                }
                if (!TextUtils.isEmpty(mVideoPath)) {
                    startUploadVideo(resultData, mVideoPath!!)
                }
            }, null, null)
        }
    }

    /**
     * Hides the progress views and the change-cover control, stops the tip pulse and shows the
     * error label.
     */
    private fun setVideoUploadError() {
        videoCard.findViewById<RoundProgressBar>(R.id.upload_progress_bar).visibility = View.GONE
        videoCard.findViewById<TextView>(R.id.upload_progress_text).visibility = View.GONE
        videoCard.findViewById<FrameLayout>(R.id.change_cover).visibility = View.GONE
        mAnimatorSet?.cancel()
        videoCard.findViewById<TextView>(R.id.upload_error).visibility = View.VISIBLE
    }

    /**
     * Switches the card into uploading mode: the image grid is hidden, progress is shown and the
     * preview, cover control and error label are hidden.
     */
    private fun setVideoUploadStart() {
        photoGridView.visibility = View.GONE
        videoCard.findViewById<CardView>(R.id.publish_cover_layout).visibility = View.VISIBLE
        videoCard.findViewById<RoundProgressBar>(R.id.upload_progress_bar).visibility = View.VISIBLE
        videoCard.findViewById<TextView>(R.id.upload_progress_text).visibility = View.VISIBLE
        videoCard.findViewById<View>(R.id.video_container_bg).visibility = View.VISIBLE
        videoCard.findViewById<ImageView>(R.id.video_preview).visibility = View.GONE
        videoCard.findViewById<FrameLayout>(R.id.change_cover).visibility = View.GONE
        mAnimatorSet?.cancel()
        videoCard.findViewById<TextView>(R.id.upload_error).visibility = View.GONE
    }

    /**
     * Shows the finished video with a tap-to-preview action. The cover-tip pulse plays only the
     * first time ever, because the preference flag is turned off right after it starts.
     */
    fun setVideoUploadEnd(data: UgcSdk.ResultData) {
        videoCard.findViewById<RoundProgressBar>(R.id.upload_progress_bar).visibility = View.GONE
        videoCard.findViewById<TextView>(R.id.upload_progress_text).visibility = View.GONE


        videoCard.findViewById<View>(R.id.video_container_bg).visibility = View.GONE
        videoCard.findViewById<ImageView>(R.id.video_preview).visibility = View.VISIBLE
        videoCard.findViewById<ImageView>(R.id.video_preview).setOnClickListener {
            previewVideo(data.uploadVideoType, mVideoPath)

        }
        if (PreferenceUtils.getBoolean("cover_clarity_tip", true)) {
            // Each axis goes 1.0 → 1.2 → 1.0 and repeats once, so the tip pulses twice. The set's
            // 1000 ms duration applies to each animator.
            val scaleY = ObjectAnimator.ofFloat(
                    videoCard.findViewById<TextView>(R.id.change_cover_tip_text),
                    "scaleY",
                    1.0f, 1.2f, 1.0f
            )

            val scaleX = ObjectAnimator.ofFloat(
                    videoCard.findViewById<TextView>(R.id.change_cover_tip_text),
                    "scaleX",
                    1.0f, 1.2f, 1.0f
            )
            scaleX.repeatCount = 1
            scaleY.repeatCount = 1

            mAnimatorSet = AnimatorSet()
            mAnimatorSet?.duration = 1000
            mAnimatorSet?.playTogether(scaleY, scaleX)

            mAnimatorSet?.start()
            PreferenceUtils.putBoolean("cover_clarity_tip", false)
        }

    }

    /**
     * Returns the local paths that have no uploaded entry yet. For example with a and b given and
     * a already cached, only b is returned.
     */
    fun getNeedUploadImages(localImagesPath: List<String>): ArrayList<String> {
        var needUploadImages = ArrayList<String>()
        for (item in localImagesPath) {
            if (!mUploadedPicList.containsKey(item)) {
                needUploadImages.add(item)
            }
        }
        return needUploadImages
    }

    /**
     * Builds the uploaded entities in local path order, using a cached entry where one exists and
     * otherwise every fresh result whose localPath matches. A path with neither is left out of the
     * result.
     */
    fun resortUploadImages(
            localImagesPath: List<String>,
            uploadedList: List<HttpRequestPublishModule.ImageData>
    ): ArrayList<ImageEntity> {
        var needUploadImages = ArrayList<ImageEntity>()
        for (item in localImagesPath) {
            if (mUploadedPicList.containsKey(item)) {
                mUploadedPicList[item]?.let { needUploadImages.add(it) }
            } else {
                for (imageData in uploadedList) {
                    if (imageData.localPath == item) {
                        needUploadImages.add(ImageEntity(imageData.width, imageData.height, imageData.url))
                    }

                }
            }
        }
        return needUploadImages
    }

    /**
     * An empty path falls back to the first photo in the result's photo list. Memory and disk
     * caching are off so a reused file path still shows its current contents. The SDK callback
     * draws the cover when one is registered, otherwise Glide does.
     */
    private fun updateVideoCover(data: UgcSdk.ResultData, coverImagePath: String) {
        var imagePath = coverImagePath
        if (TextUtils.isEmpty(imagePath) && !ListUtils.isEmpty(data.photoDataList)) {
            imagePath = data.photoDataList[0].path
        }
        val options = RequestOptions()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        if (UgcSdk.getInstance().ugcSdkCallback != null) {
            UgcSdk.getInstance().ugcSdkCallback.updateVideoCover(
                    this, imagePath, options, videoCard.findViewById<ImageView>(R.id.video_container)
            )
        } else {
            Glide.with(this)
                    .load(imagePath)
                    .apply(options)
                    .into(videoCard.findViewById(R.id.video_container))
        }

    }

    /**
     * Closes the capture fragment by hiding and then removing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideTakePhoto(onVideoCloseClick: OnVideoCloseClick) {
        hideFragment(videoFragment)
        removeFragment(videoFragment)
    }

    /**
     * Attaches the first captured picture, so picList must not be empty. It then closes the camera
     * and refreshes the selection, grid and publish state before returning to keyboard mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakePhotoResult(editCompleteEvent: EditCompleteEvent) {
        var image = ImageStruct(editCompleteEvent.picList[0] as String)
        hideTakePhoto(OnVideoCloseClick(0))
        selectImages.add(image)
        resetSelectUtil()
        resetGridView()
        changeFragment(TYPE_KEYBOARD)
        checkCanPublish()
        findViewById<RelativeLayout>(R.id.ll_album_group).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_indactor).visibility = View.VISIBLE
    }

    /**
     * Pushes selectImages' paths to the grid and shows it only when there is at least one image.
     */
    fun resetGridView() {
        val imageList = ArrayList<String>()
        selectImages.forEach {
            imageList.add(it.path)
        }
        photoGridView.setImageList(imageList)
        if (imageList.size == 0) {
            photoGridView.visibility = View.GONE
        } else if (imageList.size > 0) {
            photoGridView.visibility = View.VISIBLE
        }

    }

    /**
     * A recorded video closes the camera, becomes the attached video and goes into muxing and
     * upload. Images are then locked with a limit of -1, and the keyboard is forced open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoResult(data: UgcSdk.ResultData) {
        hideFragment(videoFragment)
        removeFragment(videoFragment)
        selectVideo = VideoInfo()
        selectVideo?.path = data.outputVideoPath
        handleVideoAndUpLoad(data)
        SelectUtil.maxSelected = -1
        photoAlbumFragment.mAdapter?.notifyDataSetChanged()
        changeFragment(TYPE_KEYBOARD)
        checkCanPublish()
        findViewById<RelativeLayout>(R.id.ll_album_group).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_indactor).visibility = View.VISIBLE
        KeyboardUtils.forceToggleSoftInput(this, true)

    }


    /**
     * Opens the camera in photo mode (0) when fewer than 9 images are picked and no album video is
     * pending. It opens video mode (1) only for a non-photo request with nothing picked; any other
     * case does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakePhotoClick(takePhotoClickEvent: OnTakePhotoClickEvent) {
        if (takePhotoClickEvent.isTakePhoto && SelectUtil.getSelectedCount() < 9 && SingleSelectUtils.videoInfo == null) {
            videoFragment = createVideoFragment()
            addFragmentToView(com.baidu.ugc.R.id.root_view, videoFragment!!, true)
            videoFragment?.changeCaptureMode(0)
            checkPermission(TYPE_CAMERA, 0)
            SoftInputUtil.hideSoftInput(inputView)

        } else {
            if (!takePhotoClickEvent.isTakePhoto && SelectUtil.getSelectedCount() == 0) {
                videoFragment = createVideoFragment()
                addFragmentToView(com.baidu.ugc.R.id.root_view, videoFragment!!, true)
                videoFragment?.changeCaptureMode(1)
                checkPermission(TYPE_CAMERA, 1)
                SoftInputUtil.hideSoftInput(inputView)
            }
        }

    }

    /**
     * Reuses the delete button's handler so deleting from the preview screen clears the same
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelVideoClick(data: OnDeletePreviewVideoEvent) {
        videoCard.findViewById<UPImageView>(R.id.btn_del).performClick()
    }

    /**
     * The album confirm button is enabled only while a video is picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseVideo(data: OnVideoItemClickedEvent) {
        setIndicatorConfirmEnable(SingleSelectUtils.videoInfo != null)
    }

    /**
     * Replaces the attached images with the shared selection, for example after the preview screen
     * changed it, and redraws the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedRefreshPhotoAlbum(data: NeedRefreshPhotoAlbumEvent) {
        selectImages.clear()
        selectImages.addAll(SelectUtil.getSeletedImages())
        resetGridView()
    }

    fun setAlbumVisible(isVisible: Boolean) {
        findViewById<ShadowLayout>(R.id.ll_album).visibility =
                if (isVisible)
                    View.VISIBLE
                else
                    View.GONE
    }

    override fun getPageTab(): String {
        return "";
    }

    override fun getPageTag(): String {
        return ""
    }

    override fun getPreLoc(): String {
        return ""
    }

    override fun getPreTab(): String {
        return "";
    }

    override fun getPreTag(): String {
        return "";
    }
}
