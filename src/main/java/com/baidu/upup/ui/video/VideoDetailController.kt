/*
 * Drives the overlay controls of a video player from two integer state codes: play states arrive
 * through setPlayState and player states (10 normal, 11 full screen) through setPlayerState, and
 * each state toggles the loading, error, replay, cover and seek views. show and hide swap the full
 * bottom bar with its play and speed buttons for a thin non-seekable progress bar. The inherited
 * mShowing flag keeps these from repeating, and the inherited mFadeOut runnable, posted 5 seconds
 * after show, hides them again. Seeking flows from onStopTrackingTouch into mediaPlayer.seekTo,
 * and setProgress copies the player position back into both bars and the time text. A speed panel
 * is built on first use and resized from the current player state each time it opens.
 */
package com.baidu.upup.ui.video

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.screenWidth
import com.baidu.hatch.utils.extensions.setImageResource
import com.baidu.hatch.videoplayer.controller.StateVideoController
import com.baidu.hatch.videoplayer.widget.SeekBarExt
import com.baidu.searchbox.common.util.UIUtils
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils

/**
 * 功能：视频详情页的Controller
 */
class VideoDetailController(context: Context) : StateVideoController(context),
        SeekBar.OnSeekBarChangeListener {

    override fun getLayoutId(): Int = R.layout.controller_video_detail

    private var speedView: VideoDetailSpeedView? = null

    /**
     * One shared fade-in instance, started on several views at once in showBottomProgressBar.
     */
    private val mShowAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in)

    private val mHideAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out)

    //是否是挑战提交页
    var isChallenge = false

    //是否是竖屏视频
    var isVerticalVideo = false

    /**
     * Speed panel height in full screen: screen width minus a 10dp margin on each side; e.g.
     * 1080px at 3x density gives 1080 - 60 = 1020.
     */
    private val speedViewHeightFull: Int = screenWidth - 10.dp2px() * 2

    /**
     * Speed panel height inline: a 16:9 frame height minus the status bar and the same 20dp of
     * margins; e.g. width 1080 gives 607, minus a 72px status bar and 60px is 475.
     */
    private val speedViewHeightSmall: Int =
            (screenWidth * 9f / 16f).toInt() - UIUtils.getStatusBarHeight() - 10.dp2px() * 2

    /**
     * Invoked on every ACTION_UP seen by onTouchEvent, before the default touch handling.
     */
    var clickCallback: (() -> Unit)? = null
    //重播回调
    var onReplayBtnClk: (() -> Unit)? = null
    //速率弹层显示回调
    var onSpeedViewShowed: ((Boolean) -> Unit)? = null

    /**
     * Moves the back button down by the status bar height plus 9dp; it is called only from
     * setPlayerState(11) when isVerticalVideo is true.
     */
    private fun fixVerticalFullScreenBackPosition() {
        val backUI = findViewById<ImageView>(R.id.video_detail_back)
        (backUI?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 9.dp2px() +
                UIUtils.getStatusBarHeight()
    }

    /**
     * Only a visible cover is scheduled to go; the view is looked up again inside the callback
     * when it runs 200 ms later.
     */
    private fun hideCover() {
        val imgCover = findViewById<NetImgView>(R.id.image_cover)
        if (imgCover?.visibility == View.VISIBLE) {
            postDelayed({
                findViewById<NetImgView>(R.id.image_cover)?.visibility = View.GONE
            }, 200)
        }
    }

    /**
     * A null url skips loading but still returns the cover view.
     */
    private fun setCover(coverUrl: String?): NetImgView {
        coverUrl?.let {
            NetImgUtils.mInstance.displayImage(it, findViewById<ImageView>(R.id.image_cover) as NetImgView,
                    COMMON_IMAGE_PLACEHOLDER_DRAWABLE)
        }
        return findViewById<NetImgView>(R.id.image_cover)
    }

    /**
     * Full screen gives a 138dp wide panel of speedViewHeightFull, any other state a 57dp panel of
     * speedViewHeightSmall. The challenge page also adds half the status bar as a top margin.
     * Nothing changes if the params are not MarginLayoutParams, though those set in
     * showSpeedDialog are.
     */
    private fun setSpeedViewSize() {
        var w: Int
        var h: Int
        var top = 0
        // 11: full screen
        if (currentPlayerState == 11) {
            w = 138.dp2px()
            h = speedViewHeightFull
        } else {
            w = 57.dp2px()
            h = speedViewHeightSmall
            if (isChallenge) {
                top = UIUtils.getStatusBarHeight() / 2
            }
        }
        (speedView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = w
            height = h
            topMargin = top
        }
    }

    /**
     * true shows the bottom bar and hides the thin bar, false does the reverse; both bars animate
     * on every call. The play and speed buttons change and animate only when their visibility
     * actually flips, so a repeated call does not replay their animation.
     */
    private fun showBottomProgressBar(isInteractive: Boolean) {
        if (isInteractive) {
            findViewById<LinearLayout>(R.id.bottom_bar)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bottom_bar)?.startAnimation(mShowAnim)
            findViewById<SeekBarExt>(R.id.fullProgressBar)?.visibility = View.GONE
            findViewById<SeekBarExt>(R.id.fullProgressBar)?.startAnimation(mHideAnim)
            if (findViewById<UPImageView>(R.id.video_play_btn)?.visibility == View.GONE) {
                findViewById<UPImageView>(R.id.video_play_btn)?.visibility = View.VISIBLE
                findViewById<UPImageView>(R.id.video_play_btn)?.startAnimation(mShowAnim)
            }
            if (findViewById<UPImageView>(R.id.video_speed_btn)?.visibility == View.GONE) {
                findViewById<UPImageView>(R.id.video_speed_btn)?.visibility = View.VISIBLE
                findViewById<UPImageView>(R.id.video_speed_btn)?.startAnimation(mShowAnim)
            }
        } else {
            findViewById<LinearLayout>(R.id.bottom_bar)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottom_bar)?.startAnimation(mHideAnim)
            findViewById<SeekBarExt>(R.id.fullProgressBar)?.visibility = View.VISIBLE
            findViewById<SeekBarExt>(R.id.fullProgressBar)?.startAnimation(mShowAnim)
            if (findViewById<UPImageView>(R.id.video_play_btn)?.visibility == View.VISIBLE) {
                findViewById<UPImageView>(R.id.video_play_btn)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.video_play_btn)?.startAnimation(mHideAnim)
            }
            if (findViewById<UPImageView>(R.id.video_speed_btn)?.visibility == View.VISIBLE) {
                findViewById<UPImageView>(R.id.video_speed_btn)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.video_speed_btn)?.startAnimation(mHideAnim)
            }
        }
    }

    /**
     * Connectivity is read at call time: connected shows the retry panel, offline shows the
     * network error panel, and both share the retry click handler.
     */
    private fun showErrorView() {
        if (NetWorkUtils.isNetworkConnected()) {
            findViewById<LinearLayout>(R.id.video_retry_btn)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.video_network_error)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.video_retry_btn)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.video_network_error)?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs 30 seconds after showLoading if loading was not ended, then swaps the spinner for the
     * error view; hideLoading removes it, so a normal prepare cancels it.
     */
    private val hideLoadingRunnable = Runnable {
        hideLoading()
        showErrorView()
    }

    /**
     * Hides the play and speed buttons and collapses the controls while loading. It arms the 30
     * second timeout, which hideLoading clears.
     */
    private fun showLoading() {
        findViewById<FrameLayout>(R.id.loading_layout)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.loading_view)?.playAnimation()
        findViewById<LottieAnimationView>(R.id.loading_view)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.loading_view)?.loop(true)
        findViewById<UPImageView>(R.id.video_play_btn)?.visibility = View.GONE
        findViewById<UPImageView>(R.id.video_speed_btn)?.visibility = View.GONE
        postDelayed(hideLoadingRunnable, 30 * 1000)
        hide()
    }

    /**
     * The panel is created once, starts GONE, sits at the end and vertically centred with a 10dp
     * margin, and sends chosen speeds to mediaPlayer.setSpeed. onSpeedViewShowed is copied into it
     * at creation, so assigning that field afterwards does not reach an existing panel.
     */
    private fun showSpeedDialog() {
        if (speedView == null) {
            val sv = VideoDetailSpeedView(context)
            sv.visibility = View.GONE
            sv.onSpeedSelectedCallback = {
                mediaPlayer.setSpeed(it)
            }
            sv.onSpeedViewShowedCallback = onSpeedViewShowed
            speedView = sv
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            lp.marginEnd = 10.dp2px()
            addView(sv, lp)
        }
        // Resized on every open because the player state may have changed since the last one.
        setSpeedViewSize()
        speedView?.show()
        // The fade timer is cancelled and the controls collapse, so only the panel stays on
        // screen.
        removeCallbacks(mFadeOut)
        hide()
    }

    override fun doStartStopFullScreen() {
        // Closed first because its size was computed for the state being left.
        speedView?.dismiss()
        super.doStartStopFullScreen()
    }

    /**
     * The middle overlay shows the current position plus percent of the duration, plus 1 ms; e.g.
     * position 10000, duration 60000, percent 0.1 gives 16001.
     */
    override fun dragUpdateVideoProgress(percent: Float) {
        super.dragUpdateVideoProgress(percent)
        findViewById<VideoDetailMiddleProgressView>(R.id.video_middle_progress_view)?.setPlayProgress(
                formatVideoProgress((getCurrentPosition() + getDuration() * percent).toLong() + 1), getDuration())
    }

    override fun hide() {
        // Guarded by mShowing so repeated calls do not re-run the hide animations.
        if (mShowing) {
            showBottomProgressBar(false)
            mShowing = false
        }
    }

    /**
     * Also called when nothing is loading; it resets the loading views and removes any pending
     * timeout.
     */
    fun hideLoading() {
        findViewById<FrameLayout>(R.id.loading_layout)?.visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.loading_view)?.cancelAnimation()
        findViewById<LottieAnimationView>(R.id.loading_view)?.visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.loading_view)?.loop(false)
        removeCallbacks(hideLoadingRunnable)
    }

    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.video_detail_back)?.setOnClickListener {
            doStartStopFullScreen()
        }
        findViewById<ImageView>(R.id.btn_mute)?.setOnClickListener {
            mediaPlayer.setMute(!mediaPlayer.isMute())
            it.isSelected = mediaPlayer.isMute()
        }
        findViewById<SeekBarExt>(R.id.video_seekBar)?.setOnSeekBarChangeListener(this)

        findViewById<ImageView>(R.id.btn_fullscreen)?.setOnClickListener {
            doStartStopFullScreen()
        }
        findViewById<UPImageView>(R.id.video_speed_btn)?.setOnClickListener {
            showSpeedDialog()
        }

        // Shared by the retry and network-error panels: it hides the tapped panel, retries the
        // player and collapses the controls.
        val retryClick = {
            view: View ->
            view.visibility = View.GONE
            mediaPlayer.retry()
            hide()
        }
        findViewById<LinearLayout>(R.id.video_retry_btn)?.setOnClickListener {
            retryClick.invoke(it)
        }
        findViewById<LinearLayout>(R.id.video_network_error)?.setOnClickListener {
            retryClick.invoke(it)
        }
        // Starts selected, the same look setPlayState gives in states 0, 1, 4 and 5.
        findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = true
        // Replay hides its own panel, restarts playback, then notifies onReplayBtnClk.
        findViewById<LinearLayout>(R.id.video_replay)?.setOnClickListener {
            it.visibility = View.GONE
            mediaPlayer.start()
            onReplayBtnClk?.invoke()
        }
        findViewById<UPImageView>(R.id.video_play_btn)?.setOnClickListener {
            doPauseResume()
        }
        // Taps on the controller are ignored while loading. An open speed panel is closed first.
        // Otherwise the controls toggle, and show posts a fresh fade timer after the removal here.
        setOnClickListener {
            if (findViewById<FrameLayout>(R.id.loading_layout)?.visibility != View.VISIBLE) {
                if (speedView?.visibility == View.VISIBLE) {
                    speedView?.dismiss()
                } else {
                    removeCallbacks(mFadeOut)
                    if (mShowing) {
                        hide()
                    } else {
                        show()
                    }
                }
            }
        }

        // The thin bar only displays progress; seeking happens only through video_seekBar.
        findViewById<SeekBarExt>(R.id.fullProgressBar)?.isSeekable = false
    }

    override fun onBackPressed(): Boolean {
        // 11: full screen
        return if (currentPlayerState == 11) {
            doStartStopFullScreen()
            true
        } else {
            false
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Maps bar progress to a player position as duration * progress / max, multiplying before
        // dividing; e.g. duration 60000, progress 250, max 1000 gives 15000.
        val newPosition = mediaPlayer.duration * findViewById<SeekBarExt>(R.id.video_seekBar)?.progress!! /
                findViewById<SeekBarExt>(R.id.video_seekBar)?.max!!
        mediaPlayer.seekTo(newPosition)
        // A seek while paused also resumes playback.
        if (!isPlaying()) mediaPlayer.start()
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Fires for every lifted finger, including the end of a drag gesture.
        if (ev?.action == MotionEvent.ACTION_UP) {
            clickCallback?.invoke()
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Closes the brightness, volume and drag-progress overlays once a gesture ends.
     */
    override fun onTouchUp() {
        if (findViewById<VideoDetailTopProgressView>(R.id.video_top_progress_view)?.isShown == true) {
            findViewById<VideoDetailTopProgressView>(R.id.video_top_progress_view)?.dismiss()
        }
        if (findViewById<VideoDetailMiddleProgressView>(R.id.video_middle_progress_view)?.isShown == true) {
            findViewById<VideoDetailMiddleProgressView>(R.id.video_middle_progress_view)?.dismiss()
        }
    }

    fun setDuration(duration: Long?) {
        // A null duration leaves the current text unchanged.
        duration?.let {
            findViewById<TextView>(R.id.video_duration)?.text = stringForTime(it)
        }
    }

    override fun setPlayState(playState: Int) {
        // The base state is updated before the views react.
        super.setPlayState(playState)
        when (playState) {
            // error
            -1 -> {
                // Error: controls and loading go away, the error panel and cover return, and
                // seeking is disabled.
                hide()
                hideLoading()
                showErrorView()
                findViewById<NetImgView>(R.id.image_cover)?.visibility = View.VISIBLE
                findViewById<SeekBarExt>(R.id.video_seekBar)?.isEnabled = false
            }
            0 -> {
                findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = true
                findViewById<SeekBarExt>(R.id.video_seekBar)?.isEnabled = false
            }
            // preparing
            1 -> {
                findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = true
                findViewById<SeekBarExt>(R.id.video_seekBar)?.isEnabled = false
                // Preparing starts the spinner and its 30 second timeout.
                showLoading()
            }
            2 -> {
                findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = false
                hideLoading()
            }
            // playing
            3 -> {
                // Playing refreshes both bars, schedules the cover to disappear and enables
                // seeking.
                setProgress()
                hideCover()
                findViewById<LinearLayout>(R.id.video_replay)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = false
                findViewById<SeekBarExt>(R.id.video_seekBar)?.isEnabled = true
            }
            // paused
            4 -> {
                findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = true
                // Paused cancels the fade timer so the controls stay up.
                removeCallbacks(mFadeOut)
            }
            // playback completed
            5 -> {
                // Completion resets the base state, hides every control except the replay panel,
                // restores the cover and rewinds the seek bar to 0.
                resetState()
                removeCallbacks(mFadeOut)
                findViewById<UPImageView>(R.id.video_play_btn)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.video_speed_btn)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.bottom_bar)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.video_replay)?.visibility = View.VISIBLE
                findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = true
                findViewById<ImageView>(R.id.image_cover)?.visibility = View.VISIBLE
                findViewById<SeekBarExt>(R.id.video_seekBar)?.progress = 0
            }
            8 -> {
                // State 8 shows the controls, ends loading, hides the cover and enables seeking.
                show()
                hideLoading()
                hideCover()
                findViewById<UPImageView>(R.id.video_play_btn)?.isSelected = false
                findViewById<SeekBarExt>(R.id.video_seekBar)?.isEnabled = true
            }
        }
    }

    override fun setPlayerState(playerState: Int) {
        // Normal uses the small speed icon with a 10dp end margin. Full screen uses the large
        // icon, and a vertical video moves the back button instead of setting a 45dp margin, so it
        // keeps its previous margin.
        super.setPlayerState(playerState)
        when (playerState) {
            // normal
            10 -> {
                findViewById<ImageView>(R.id.btn_fullscreen)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.video_detail_back)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.video_speed_btn)?.let {
                    setImageResource(it, R.mipmap.video_detail_speed_btn_small)
                }
                (findViewById<UPImageView>(R.id.video_speed_btn)?.layoutParams as?
                        ViewGroup.MarginLayoutParams)?.marginEnd = 10.dp2px()

            }
            // full screen
            11 -> {
                findViewById<ImageView>(R.id.btn_fullscreen)?.visibility = View.GONE
                findViewById<ImageView>(R.id.video_detail_back)?.visibility = View.VISIBLE
                findViewById<UPImageView>(R.id.video_speed_btn)?.let {
                    setImageResource(it, R.mipmap.video_detail_speed_btn_full)
                }
                if (isVerticalVideo) {
                    fixVerticalFullScreenBackPosition()
                } else {
                    (findViewById<UPImageView>(R.id.video_speed_btn)?.layoutParams as?
                            ViewGroup.MarginLayoutParams)?.marginEnd = 45.dp2px()
                }
            }
        }
    }

    override fun setProgress(): Int {
        val position = mediaPlayer.currentPosition
        val duration = mediaPlayer.duration

        // Positions are scaled to each bar's max; e.g. position 15000, duration 60000, max 1000
        // gives progress 250. A duration of 0 or less disables seeking instead of dividing.
        if (duration > 0) {
            findViewById<SeekBarExt>(R.id.video_seekBar)?.progress =
                    (position * 1.0 / duration * findViewById<SeekBarExt>(R.id.video_seekBar)?.max!!).toInt()
            findViewById<SeekBarExt>(R.id.fullProgressBar)?.progress =
                    (position * 1.0 / duration * findViewById<SeekBarExt>(R.id.fullProgressBar)?.max!!).toInt()
        } else {
            findViewById<SeekBarExt>(R.id.video_seekBar)?.isEnabled = false
        }

        val percent = mediaPlayer.getBufferPercentage()
        // A buffer of 95 percent or more fills the secondary progress to max; below that the raw
        // percent is used.
        if (percent >= 95) {
            findViewById<SeekBarExt>(R.id.video_seekBar)?.setSecondaryProgress(
                    findViewById<SeekBarExt>(R.id.video_seekBar)?.max!!)
        } else {
            findViewById<SeekBarExt>(R.id.video_seekBar)?.setSecondaryProgress(percent)
        }

        findViewById<TextView>(R.id.video_current_time)?.text = stringForTime(position)

        setDuration(duration)

        // The position is truncated to Int for the return value.
        return position.toInt()
    }

    //视频状态维持为上个页面的状态，不重新播放
    fun setReuseFromFeed(targetPlayState: Int) {
        mediaPlayer.setMute(false)
        setProgress()
        setPlayState(targetPlayState)
        hideLoading()
        // show comes last so the controls appear and the 5 second fade timer starts.
        show()
    }

    /**
     * The base class applies the brightness, then the top overlay mirrors it; volume below works
     * the same way.
     */
    override fun setVideoBrightness(bright: Int) {
        super.setVideoBrightness(bright)
        findViewById<VideoDetailTopProgressView>(R.id.video_top_progress_view)?.setLightProgress(
                bright)
    }

    override fun setVideoVolume(volume: Int) {
        super.setVideoVolume(volume)
        findViewById<VideoDetailTopProgressView>(R.id.video_top_progress_view)?.setVolumeProgress(
                volume)
    }

    override fun show() {
        // The fade timer is reposted even when already showing, so each call gives the controls
        // another 5 seconds.
        if (!mShowing) {
            showBottomProgressBar(true)
            mShowing = true
        }
        removeCallbacks(mFadeOut)
        val timeout = 5000L
        postDelayed(mFadeOut, timeout)
    }

    fun showCover(coverUrl: String?, autoPlay: Boolean = true) {
        setCover(coverUrl)
        val isWifi = NetWorkUtils.isWifiNetworkConnected()
        // The bottom bar starts visible only on Wi-Fi. autoPlay defaults to true and starts the
        // player right away.
        findViewById<LinearLayout>(R.id.bottom_bar)?.visibility = if (isWifi) View.VISIBLE else View.GONE
        if (autoPlay) {
            mediaPlayer.start()
        }
    }

}
