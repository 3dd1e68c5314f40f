/*
 * Provides an abstract FrameLayout video controller that inflates a subclass-supplied layout
 * during construction and passes playback queries and commands to `mediaPlayer`. While the view is
 * attached to a window, it registers a connectivity receiver with the hosting activity and reports
 * to `networkChangeListener` whether a mobile network is connected. Toggling full screen installs
 * a gesture handler: horizontal drags pick a seek target that is applied on release, and the other
 * two gestures change brightness or volume on a 0..100 scale. `mediaPlayer` must be assigned
 * before any delegating method runs.
 */
package com.baidu.hatch.videoplayer.controller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hatch.videoplayer.addVideoControlGesture
import com.baidu.hatch.videoplayer.getActivity
import com.baidu.hatch.videoplayer.millisecond2TimeString
import com.baidu.hatch.videoplayer.listener.FirstFrameDisplayListener
import com.baidu.hatch.videoplayer.listener.NetworkChangeListener
import com.baidu.hatch.videoplayer.widget.BaseVideoView
import com.baidu.hatch.videoplayer.widget.SeekBarExt

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale

/**
 * Starting brightness on the 0..100 scale that `handleTargetValue` clamps to; 50 becomes a
 * `screenBrightness` of 0.5 in `setVideoBrightness`.
 */
private const val DEFAULT_BRIGHT_VALUE: Int = 50

abstract class BaseVideoController constructor(
    private var firstFrameDisplayListener: FirstFrameDisplayListener? = null,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Reading this before assignment throws `UninitializedPropertyAccessException`, so it must be
     * set before play/pause, duration or full-screen calls.
     */
    open lateinit var mediaPlayer: MediaPlayerControl
    var currentPlayerState = 0
    /**
     * Raw state code set by `setPlayState`; `doPauseResume` branches on it and 8 fires the
     * first-frame callback.
     */
    var currentPlayState = 0

    /**
     * Non-null once `registNetReceiver` has run; its null check keeps a second attach from
     * registering a second receiver.
     */
    private var netChangeReceiver: NetChangeReceiver? = null
    open var networkChangeListener: NetworkChangeListener? = null

    // seekbar
    var progressBar: SeekBarExt? = null
    /**
     * Created in `initView`; `formatter` writes into this builder, which is why `stringForTime`
     * clears it first.
     */
    lateinit var formatBuilder: StringBuilder
    lateinit var formatter: Formatter

    // 音量
    private var volumeValue: Int = 0
    var mShowing: Boolean = true

    abstract fun onTouchUp()

    /**
     * Starts true; `dragUpdateVideoProgress(Long)` records a target only while this is true.
     */
    var isDraggingSeekBar: Boolean = true
    /**
     * -1 means no pending seek target; `stopDraggingSeekBar` resets it after seeking.
     */
    private var dragTargetProgress: Long = -1L
    private var brightValue: Int = DEFAULT_BRIGHT_VALUE

    /**
     * Runs while this base class is being constructed, so subclass overrides of `initView` and
     * `getLayoutId` execute before the subclass's own property initializers.
     */
    init {
        initView()
    }

    /**
     * One fixed instance that calls `hide()`, so the same reference can be both scheduled and
     * removed from a message queue.
     */
    val mFadeOut = Runnable { hide() }

    /**
     * The receiver object is created even when no activity is found; in that case it is stored but
     * not registered.
     */
    private fun registNetReceiver() {
        if (netChangeReceiver == null) {
            val activity = getActivity()
            netChangeReceiver = NetChangeReceiver()
            activity?.registerReceiver(
                netChangeReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
    }

    /**
     * Exceptions from unregistering are printed and swallowed, and `netChangeReceiver` then keeps
     * its old value.
     */
    private fun unRegistNetReceiver() {
        val activity = getActivity()
        try {
            activity?.unregisterReceiver(netChangeReceiver)
            netChangeReceiver = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * State 6 leaves playback untouched, -1 calls `retry()`, and any other state toggles between
     * pause and start.
     */
    open fun doPauseResume() {
        if (currentPlayState == 6) {
        } else if (currentPlayState == -1) {
            mediaPlayer.retry()
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause()
            } else {
                mediaPlayer.start()
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registNetReceiver()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegistNetReceiver()
    }

    fun setNetWorkChangeListener(networkChangeListener: NetworkChangeListener?) {
        this.networkChangeListener = networkChangeListener
    }

    /**
     * Inner class so each broadcast reads the controller's current `networkChangeListener`,
     * passing true when a mobile network is connected.
     */
    inner class NetChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            networkChangeListener?.onNetworkChanged(NetWorkUtils.isMobileNetworkConnected(context))
        }
    }

    open fun getCurrentPosition(): Long {
        return mediaPlayer.getCurrentPosition()
    }

    open fun getDuration(): Long {
        return mediaPlayer.getDuration()
    }

    open fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying()
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    open fun setPlayerState(playerState: Int) {
        currentPlayerState = playerState
    }

    open fun setPlayState(playState: Int) {
        currentPlayState = playState
        // play state 8 notifies that the first frame is shown
        if (currentPlayState == 8) {
            firstFrameDisplayListener?.onFirstFrameDisplay()
        }
    }

    abstract fun getLayoutId(): Int

    open fun initView() {
        // Inflates with this view as the attached root.
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder)
        isClickable = true
        isFocusable = true
    }

    open fun setProgress(): Int {
        return 0
    }

    fun getBufferPercentage(): Int {
        return mediaPlayer.getBufferPercentage()
    }

    open fun isBuffing(): Boolean {
        return mediaPlayer.isBuffing()
    }

    open fun isPreparing(): Boolean = mediaPlayer.isPreparing()

    /**
     * Does nothing when no activity is found. Leaving full screen in LANDSCAPE mode requests
     * sensor portrait and clears the touch listener. Entering it requests sensor landscape and
     * reloads `volumeValue`. Any exception is printed and swallowed.
     */
    open fun doStartStopFullScreen() {
        val activity = getActivity() ?: return
        try {
            if (mediaPlayer.isFullScreen()) {
                if (mediaPlayer.getFullScreenOrientation() == BaseVideoView.LANDSCAPE) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
                setOnTouchListener(null)
                mediaPlayer.stopFullScreen(activity)
            } else {
                if (mediaPlayer.getFullScreenOrientation() == BaseVideoView.LANDSCAPE) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
                mediaPlayer.startFullScreen(activity)
                val currentVolume = mediaPlayer.getCurrentVolume()
                val maxVolume = mediaPlayer.getMaxVolume()
                if (maxVolume > 0) {
                    // E.g. current 7, max 15: 700 / 15 = 46.67, truncated to 46; `maxVolume` 0
                    // keeps the old value and avoids dividing by zero.
                    volumeValue = (currentVolume * 100f / maxVolume).toInt()
                }
                // Captured by the gesture lambda: each move stores its result here, and release
                // copies it into `brightValue`/`volumeValue` as the new base.
                var lastBright = brightValue
                var lastVolume = volumeValue
                // gesture: 1 horizontal seek, 2 brightness, 3 volume; action: 1 up, 2 move
                addVideoControlGesture(
                    this
                ) { gestuye, value, action ->
                    when (action) {
                        1 -> {
                            if (gestuye == 1) {
                                // Only the horizontal seek seeks on release. Brightness and
                                // volume apply on every move and become the new base on release.
                                stopDraggingSeekBar()
                            } else if (gestuye == 2) {
                                brightValue = lastBright
                            } else if (gestuye == 3) {
                                volumeValue = lastVolume
                            }
                            onTouchUp()
                        }
                        2 -> {
                            when (gestuye) {
                                1 -> {
                                    // `value` is treated as a fraction of the duration by
                                    // `dragUpdateVideoProgress(Float)`.
                                    startDraggingSeekBar()
                                    dragUpdateVideoProgress(value)
                                }
                                2 -> {
                                    // Adds `value` to the base from the last release, not to the
                                    // previous move's result. E.g. base 50: value 30 gives 80, and
                                    // a later value 60 gives 110, clamped to 100.
                                    val target = handleTargetValue(brightValue + value.toInt())
                                    lastBright = target
                                    setVideoBrightness(target)
                                }
                                3 -> {
                                    val target = handleTargetValue(volumeValue + value.toInt())
                                    lastVolume = target
                                    setVideoVolume(target)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clamps to 0..100: 120 becomes 100, -5 becomes 0, and 40 stays 40.
     */
    private fun handleTargetValue(targetValue: Int): Int {
        return when {
            targetValue > 100 -> 100
            targetValue < 0 -> {
                0
            }
            else -> {
                targetValue
            }
        }
    }
    open fun setVideoBrightness(mBright: Int) {
        val activity = context.getActivity()
        val lp = activity?.window?.attributes
        // Maps 0..100 onto window brightness 0.0..1.0, e.g. 75 becomes 0.75.
        lp?.screenBrightness = mBright / 100.0f
        val act = context.getActivity()
        // Assigning the attributes back is what makes the window apply the changed brightness.
        act?.window?.attributes = lp
    }

    open fun setVideoVolume(volume: Int) {
        // Maps 0..100 to the 0.0..1.0 volume range, e.g. 30 becomes 0.3.
        mediaPlayer.setVolume(volume / 100f, false)
    }

    open fun startDraggingSeekBar() {
        isDraggingSeekBar = true
    }

    open fun stopDraggingSeekBar() {
        isDraggingSeekBar = false
        // Seeks to whatever target the drag recorded, then clears it to -1.
        mediaPlayer.seekTo(dragTargetProgress)
        dragTargetProgress = -1L
    }

    open fun dragUpdateVideoProgress(percent: Float) {
        // E.g. position 10000 ms, duration 60000 ms, percent 0.25: 10000 + 15000 = 25000, plus 1
        // gives 25001, which is then clamped to [0, duration].
        val targetSeekProgress = getCurrentPosition() + getDuration().times(percent)
        dragUpdateVideoProgress(formatVideoProgress(targetSeekProgress.toLong() + 1))
    }

    open fun dragUpdateVideoProgress(targetSeekProgress: Long) {
        if (!isDraggingSeekBar) {
            return
        }
        // Only the latest move's target is kept.
        dragTargetProgress = targetSeekProgress
        millisecond2TimeString(targetSeekProgress)
    }

    /**
     * E.g. 3725000 ms is 3725 s, which gives "1:02:05"; 65000 ms gives "01:05". Clearing the
     * builder stops earlier output from piling up in the result.
     */
    fun stringForTime(timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        formatBuilder.setLength(0)
        return if (hours > 0) formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else formatter.format("%02d:%02d", minutes, seconds).toString()
    }

    open fun formatVideoProgress(targetSeekProgress: Long): Long {
        // Clamps to [0, duration]: with duration 60000, 70000 becomes 60000 and -5 becomes 0.
        var target = when {
            targetSeekProgress > getDuration().toInt() -> getDuration().toLong()
            targetSeekProgress < 0 -> 0L
            else -> targetSeekProgress
        }
        return target
    }

    fun getCurrentSystemTime(): String {
        // Builds a new formatter each call and formats the device's current local time as HH:mm.
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        return simpleDateFormat.format(Date())
    }

    /**
     * No-op hook, which is what `mFadeOut` calls; subclasses override it.
     */
    open fun hide(){

    }

    open fun show(){

    }

}
