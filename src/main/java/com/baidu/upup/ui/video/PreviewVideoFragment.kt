/*
 * Shows a full-screen preview that plays one video card in a looping player, with a back button
 * and an optional delete button in a title bar. The host calls setVideoInfo once the view exists.
 * That call stores the entity, shows or hides the delete button and builds the player inside the
 * binding's container. onViewCreated saves the activity's light-status-bar flag and forces it off,
 * and onBackPressed puts the saved flag back before hiding the fragment. Deleting posts an
 * OnDeletePreviewVideoEvent on the default EventBus, then goes back.
 */
package com.baidu.upup.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.baidu.hatch.eventbean.OnDeletePreviewVideoEvent
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.nonZeroDenominator
import com.baidu.hatch.utils.extensions.screenWidth
import com.baidu.hatch.videoplayer.widget.BaseVideoView
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import com.baidu.upup.databinding.FragmentVideoPlayBinding
import com.baidu.upup.ui.setPaddingStatusBarHeight
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

class PreviewVideoFragment : UPFragment() {
    private var myBinding: FragmentVideoPlayBinding? = null
    private var videoView: HatchAppVideoView? = null
    private var controller: VideoDetailController? = null
    private var actualVideoHeight: Int = 0
    private var entity: VideoCardEntity? = null
    private var originLightStatusBar = true

    /**
     * Scales the source height to the screen width and caps it at 500 dp. For example, a 1920x1080
     * source on a 1080 px screen gives 1080 / 1920 * 1080 = 607, and the result is the smaller of
     * 607 and dp2px(500).
     */
    private fun getImageVideoInitialHeight(sourceWidth: Int, sourceHeight: Int): Int {
        return min(
            (sourceHeight.toFloat() / sourceWidth.nonZeroDenominator() * screenWidth).toInt(),
            dp2px(500)
        )
    }

    /**
     * Creates the player in code, fills the container with it and starts playback at once. With a
     * null binding the container steps are skipped, but the player is still configured and
     * started.
     */
    private fun initVideoView(entity: VideoCardEntity) {
        // 初始化video view
        videoView = HatchAppVideoView(requireContext()).apply {
            // The callback receives the new full-screen state; the activity's status bar is
            // handled again only when leaving full screen (false).
            fullScreenChangeCallback = {
                // 退出全屏时重新处理状态栏
                if (!it) {
                    (activity as? UPActivity)?.handleStatusBar()
                }
            }
        }
        myBinding?.videoViewContainer?.addView(videoView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // 设置初始尺寸
        myBinding?.videoViewContainer?.minimumHeight = (screenWidth * 0.5625).toInt()
        
        actualVideoHeight = getImageVideoInitialHeight(
            sourceWidth = entity.width,
            sourceHeight = entity.height
        )

        videoView?.run {
            setLooping(true)
            setAutoRotate(true)
            setDisableAudioFocus(false)
            setScreenScale(0)
            this@PreviewVideoFragment.controller = VideoDetailController(requireContext())
            this@PreviewVideoFragment.controller?.let {
                setVideoController(it)
                setUrl(entity.videoUrl)
                // 设置初始状态下，手机全屏时的旋转方向一致。
                if (entity.height > entity.width) {
                    setFullScreenOrientation(BaseVideoView.PORTRAIT)
                    it.isVerticalVideo = true
                } else {
                    setFullScreenOrientation(BaseVideoView.LANDSCAPE)
                    it.isVerticalVideo = false
                }

                // 静音控制
                setMute(false)
                start()
                // Hides the controller half a second after start, looking the controller field up
                // again when the delay fires.
                postDelayed({
                    this@PreviewVideoFragment.controller?.hide()
                }, 500)
            }
        }

    }

    private fun initView() {
        myBinding?.titleBarBack?.setOnClickListener { onBackPressed() }
        myBinding?.titleBarDel?.setOnClickListener {
            entity?.let {
                EventBus.getDefault().post(OnDeletePreviewVideoEvent(it.videoUrl ?: ""))
            }
            onBackPressed()
        }
        // Attaching a listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        myBinding?.llTitleBar?.setOnClickListener { }
    }

    /**
     * Returns true to mark the back press as handled; it restores the status-bar flag saved in
     * onViewCreated before asking the activity to hide this fragment.
     */
    override fun onBackPressed(): Boolean {
        (activity as? UPActivity)?.run {
            isLightStatusBar = originLightStatusBar
            // 当前全屏Fragment覆盖状态栏，并且需要复位（setLightStatusBar），所以需要调用handleStatusBar()
            handleStatusBar()
        }
        (activity as? UPActivity)?.hideFragment(this)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        myBinding = FragmentVideoPlayBinding.inflate(inflater, container, false)
        return myBinding!!.root
    }

    /**
     * Drops the binding and releases the player so playback ends along with the view.
     */
    override fun onDestroyView() {
        myBinding = null
        videoView?.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? UPActivity)?.let {
            setPaddingStatusBarHeight(myBinding?.llTitleBar)
            originLightStatusBar = it.isLightStatusBar
            it.isLightStatusBar = false
            it.handleStatusBar()
        }
        initView()
    }

    fun setVideoInfo(entity: VideoCardEntity, showDelButton: Boolean = false) {
        this.entity = entity
        myBinding?.titleBarDel?.setVisibility(if (showDelButton) View.VISIBLE else View.GONE)
        initVideoView(entity)
    }
}
