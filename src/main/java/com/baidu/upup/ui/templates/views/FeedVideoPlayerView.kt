/*
 * Shows a feed card's cover image and, when handed a shared video player, embeds that player in
 * its own wrapper and plays the card's URL with a saved resume position and the list-wide mute
 * setting. The anonymous controller receives the player's play-state changes and drives this
 * view's loading, error, cover and progress-bar visibility in response. Error and loading views
 * are inflated lazily from stubs on first use. Mute lives in VideoPlayerManager.isMuteInList, so
 * every card reads and writes the same flag. updateCardEntity must run before
 * setVideoPlayerAndPlay, because the play URL is read from the stored entity. Because the player
 * instance can be moved into another view, the playback queries and commands act only while the
 * player's parent is this view's wrapper.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.BOSSuffixPolicy
import com.baidu.hatch.model.IVideoCardInfo
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.model.appendBOSSuffix
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.removeFromParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.hatch.videoplayer.controller.BaseVideoController
import com.baidu.hatch.videoplayer.controller.VideoContinuePlayManager
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import com.baidu.hatch.videoplayer.widget.SeekBarExt
import com.baidu.searchbox.common.util.NetWorkUtils
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.templates.VideoPlayerManager

class FeedVideoPlayerView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var bossSuffixDebugTag: TextView? = null
    private var errorView: View? = null
    private var loadingView: View? = null
    private var muteButton: ImageView? = null

    private var cardEntity: VideoCardEntity? = null

    private var lastUrl: String? = null
    private var lastPlayedPosition: Long? = null

    /**
     * The player most recently given to setVideoPlayerAndPlay. It can later be attached to another
     * view, which is why isPlaying, isPreparing, pause and stop first compare its parent with the
     * wrapper.
     */
    var videoView: HatchAppVideoView? = null // 视频播放
        private set

    /**
     * Resume position looked up by URL in VideoContinuePlayManager, or 0 when none is saved. It is
     * reused when the player reaches state 2.
     */
    private var seekTime: Long = 0  // 视频播放开始的时间

    var clickCallback: (() -> Unit)? = null // 点击回调

    /**
     * Attached to every player passed to setVideoPlayerAndPlay. Its layout is empty_layout, so the
     * player's look comes from this view's own children, and a tap on it is forwarded to
     * clickCallback.
     */
    private val mediaController = object : BaseVideoController(null, context) {

        override fun initView() {
            super.initView()

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    clickCallback?.invoke()
                }
            })
        }

        /** 延迟显示loading */
        private fun postShowLoading() {
            postDelayed(object : Runnable {
                override fun run() {
                    // Loading is shown only if the player is still in state 1 or 6 after the 300 ms
                    // delay, so a prepare that finishes sooner never shows it.
                    if (currentPlayState == 1 || currentPlayState == 6) {
                        showLoading()
                    }
                }
            }, 300)
        }

        override fun setPlayState(playState: Int) {
            super.setPlayState(playState)
            // Only the states listed are handled; any other state changes nothing beyond the base
            // class.
            when (playState) {
                3 -> {
                    setProgress()
                }
                2 -> {
                    hideLoading()
                    hideErrorView()

                    // Repeats the seek made right after startPlay in setVideoPlayerAndPlay, this
                    // time once the player reports state 2.
                    videoView?.seekTo(seekTime)
                }
                -1 -> {
                    hideLoading()
                    showErrorView()
                }
                1 -> {
                    postShowLoading()
                }
                6 -> {
                    postShowLoading()
                }
                7 -> {
                    hideLoading()
                    hideErrorView()
                }
                8 -> {
                    // The cover is hidden 25 ms later through the main loop rather than at once.
                    dispatchMainLoopWork({ hideCover() }, 25)
                }
            }
        }

        // Left empty, so a touch-up gesture on the controller does nothing here.
        override fun onTouchUp() {
        }

        override fun getLayoutId(): Int {
            return R.layout.empty_layout
        }

        /**
         * 设置播放进度
         */
        override fun setProgress(): Int {
            // Maps playback position onto the bar's max. For example, position 3000 of duration
            // 12000 with max 100 gives 3000 * 1.0 / 12000 * 100 = 25. A duration of 0 or less
            // leaves the bar unchanged, which avoids dividing by zero.
            val position = mediaPlayer.getCurrentPosition()
            val duration = mediaPlayer.getDuration()

            progressBar?.run {
                if (duration > 0) {
                    val pos = (position * 1.0 / duration * (max)).toInt()
                    setProgress(pos)
                }
            }

            return position.toInt()
        }
    }

    /**
     * Null unless the entity implements IVideoCardInfo, and also null before updateCardEntity has
     * run.
     */
    private val videoUrl: String?
        get() = ((cardEntity as? IVideoCardInfo)?.videoCardPlayUrl)

    init {
        View.inflate(context, R.layout.view_feed_video_player, this)

        muteButton = findViewById<UPImageView>(R.id.btn_mute)
        muteButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onMuteButtonClick()
            }
        })

        // The bar only displays progress and cannot be dragged. The same bar is handed to the
        // controller so that setProgress updates it.
        findViewById<SeekBarExt>(R.id.fullProgressBar)?.let {
            it.isSeekable = false
        }
        mediaController.progressBar = findViewById<SeekBarExt>(R.id.fullProgressBar)
    }

    /**
     * The inverse of showCover: the cover and play button are swapped out for the progress bar
     * once video frames appear.
     */
    internal fun hideCover() {
        findViewById<NetImgView>(R.id.iv_cover)?.let {
            it.visibility = View.GONE
        }
        findViewById<UPImageView>(R.id.btn_play)?.let {
            it.visibility = View.GONE
        }

        findViewById<SeekBarExt>(R.id.fullProgressBar)?.let {
            it.visibility = View.VISIBLE
        }
    }

    internal fun hideErrorView() {
        errorView?.run {
            visibility = View.GONE

        }
    }

    internal fun hideLoading() {
        loadingView?.run {
            visibility = View.GONE
        }
    }

    /**
     * A ViewStub is gone from the hierarchy after inflate, so a second lookup would return null.
     * The errorView null check makes sure the stub is inflated only once.
     */
    private fun initErrorView() {
        if (errorView == null) {
            errorView = findViewById<ViewStub>(R.id.error_stub)?.inflate().apply {
                this?.findViewById<View>(R.id.btn_play_error_retry)?.let {
                    it.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Retry runs only with a network connection. Otherwise the error view
                            // stays visible and a short offline toast is shown.
                            if (NetWorkUtils.isNetworkConnected(this@FeedVideoPlayerView.context)) {
                                errorView?.visibility = View.GONE
                                retryPlay()
                            } else {
                                UniversalToast.makeText(this@FeedVideoPlayerView.context, "你好像断网了").showToast()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Uses the same inflate-once guard as initErrorView.
     */
    private fun initLoadingView() {
        if (loadingView == null) {
            loadingView = findViewById<ViewStub>(R.id.loading_stub)?.inflate()
        }
    }

    /**
     * Flips the shared mute flag. Unmuting re-enables and requests audio focus, and muting
     * disables and abandons it. The flag and the button icon are then updated to match, so the
     * next card starts with the same mute state.
     */
    private fun onMuteButtonClick() {

        var muteInList = !VideoPlayerManager.isMuteInList


        videoView?.setMute(muteInList)

        if (!muteInList) {
            videoView?.setDisableAudioFocus(false)
            videoView?.requestAudioFocus()
        } else {
            videoView?.setDisableAudioFocus(true)
            videoView?.abandonAudioFocus()
        }

        VideoPlayerManager.isMuteInList = muteInList

        muteButton?.setImageResource(if (muteInList) R.mipmap.ic_video_mute_on else R.mipmap.ic_video_mute_off)
    }


    /**
     * Acts only when nothing is playing here. It hides the player wrapper, loading view and mute
     * button and restores the cover.
     */
    private fun resetView() {
        if (!isPlaying()) {
            findViewById<FrameLayout>(R.id.video_player_wrapper)?.run {
                visibility = View.GONE
            }

            hideLoading()
            showCover()

            muteButton?.visibility = View.GONE
        }
    }

    /**
     * Reuses the current player and URL. The saved seekTime is applied again when the player
     * reports state 2.
     */
    private fun retryPlay() {
        videoView?.setUrl(videoUrl)
        updateVideoPlayerOptions()
        videoView?.startPlay()
        videoView?.setMute(VideoPlayerManager.isMuteInList)
    }

    /**
     * twidth and theight default to 0 when the cover or its size is missing. They are used only
     * for the debug label.
     */
    private fun setVideoCover(videoEntity: VideoCardEntity?, policy: BOSSuffixPolicy?) {

        val twidth = videoEntity?.videoCover?.width ?: 0
        val theight = videoEntity?.videoCover?.height ?: 0

        if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
            // The debug label is created and added once, then brought above the other children on
            // every call.
            if (bossSuffixDebugTag == null) {
                bossSuffixDebugTag = TextView(context).apply {
                    setTextColor(Color.BLACK)
                    setBackgroundColor(Color.WHITE)
                }
                addView(bossSuffixDebugTag, FrameLayout.LayoutParams(wrapContent, wrapContent))
            }

            bossSuffixDebugTag?.bringToFront()
        }

        // A null policy yields false here, so the cover's original URL is used.
        val url = if (policy?.needBossSuffix(videoEntity?.videoCover) == true) {
            if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
                bossSuffixDebugTag?.text =
                    "(${twidth},${theight}) -> (${policy?.width},${policy?.height})"
            }

            videoEntity?.videoCover?.imageUrl?.appendBOSSuffix(policy.width, policy.height)
        } else {
            if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
                bossSuffixDebugTag?.text = "(${twidth},${theight})"
            }

            videoEntity?.videoCover?.imageUrl
        }

        NetImgUtils.mInstance.displayImage(
            url,
            findViewById<NetImgView>(R.id.iv_cover),
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE
        )
    }


    internal fun showErrorView() {
        initErrorView()

        errorView?.run {
            visibility = View.VISIBLE
        }
    }

    internal fun showLoading() {
        initLoadingView()
        loadingView?.run {
            visibility = View.VISIBLE
        }

        findViewById<UPImageView>(R.id.btn_play)?.let {
            it.visibility = View.GONE
        }

        hideErrorView()
    }

    /**
     * Applied before every start and retry. Audio focus is disabled exactly while the list is
     * muted.
     */
    private fun updateVideoPlayerOptions() {
        videoView?.setBackgroundColor(Color.BLACK)
        videoView?.setLooping(true)
        videoView?.setAutoRotate(false)
        videoView?.setDisableAudioFocus(VideoPlayerManager.isMuteInList)
    }

    /**
     * Returns false when there is no player or when the player sits in another view.
     */
    fun isPlaying(): Boolean {
        return videoView?.parent == findViewById<FrameLayout>(R.id.video_player_wrapper) && videoView?.isPlaying ?: false
    }

    fun isPreparing(): Boolean {
        return videoView?.parent == findViewById<FrameLayout>(R.id.video_player_wrapper) && videoView?.isPreparing() ?: false
    }

    fun pause() {
        if (videoView?.parent == findViewById<FrameLayout>(R.id.video_player_wrapper)) {
            videoView?.pause()
        }
    }

    /**
     * Hides the built-in mute button. The custom button then receives the mute click and the icon
     * updates made in onMuteButtonClick and setVideoPlayerAndPlay.
     */
    fun replaceMuteButton(customMuteBtn: ImageView) {
        findViewById<UPImageView>(R.id.btn_mute)?.visibility = View.GONE
        muteButton = customMuteBtn
        muteButton?.let {
            muteButton?.setOnClickListener {
                onMuteButtonClick()
            }
        }

    }


    /**
     * Does nothing for a null player. Otherwise it attaches the controller, detaches and releases
     * the player, sets the URL and resume position, applies the options, adds the player to the
     * wrapper, then starts, seeks and applies mute.
     */
    fun setVideoPlayerAndPlay(videoView: HatchAppVideoView?) {
        if (videoView != null) {
            this.videoView = videoView
            videoView.setVideoController(mediaController)
            // An Android View can have only one parent, so addView below would throw if the player
            // were still attached elsewhere.
            videoView.removeFromParent()
            videoView.release()

            var finalUrl = videoUrl
            videoView.setUrl(finalUrl)
            videoView.setScreenScale(5)

            // A null map or a missing URL entry both give 0, which means playing from the start.
            seekTime = VideoContinuePlayManager.feedVideoPlayPositionMap?.get(finalUrl) ?: 0

            // The play event is reported only when playback starts from the beginning, not when it
            // resumes.
            if (seekTime == 0L) {
                UPUbcUtils.mInstance.ubcVideoPlay(
                    "attention",
                    "videoplay0"
                )
            }

            updateVideoPlayerOptions()

            val videoParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            findViewById<FrameLayout>(R.id.video_player_wrapper)?.addView(videoView, videoParams)
            findViewById<FrameLayout>(R.id.video_player_wrapper)?.visibility = View.VISIBLE

            videoView.startPlay()
            videoView.seekTo(seekTime)

            videoView.setMute(VideoPlayerManager.isMuteInList)
            muteButton?.setImageResource(if (VideoPlayerManager.isMuteInList) R.mipmap.ic_video_mute_on else R.mipmap.ic_video_mute_off)
            muteButton?.visibility = View.VISIBLE

            lastUrl = finalUrl
        }
    }

    /**
     * Any visibility change also calls resetView, which restores the cover on a card that is not
     * playing.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        resetView()
    }

    fun showCover() {
        findViewById<NetImgView>(R.id.iv_cover)?.let {
            it.visibility = View.VISIBLE
        }

        findViewById<UPImageView>(R.id.btn_play)?.let {
            it.visibility = View.VISIBLE
        }

        findViewById<SeekBarExt>(R.id.fullProgressBar)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Acts only when this view owns the player, so stopping one card cannot halt a player another
     * card is now using.
     */
    fun stop() {
        if (videoView?.parent == findViewById<FrameLayout>(R.id.video_player_wrapper)) {
            videoView?.stopPlayback()
            resetView()
        }
    }

    /**
     * Stores the entity that videoUrl reads and loads its cover. Loading is hidden, and the player
     * is not touched.
     */
    fun updateCardEntity(entity: VideoCardEntity?, policy: BOSSuffixPolicy?) {
        cardEntity = entity

        hideLoading()

        setVideoCover(entity, policy)
    }
}
