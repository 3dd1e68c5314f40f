/*
 * Drives HatchAppVideoView against Robolectric's shadow MediaPlayer, which plays a registered
 * one-second file with no preparation delay, and records every play state the view pushes to its
 * controller. Playback moves only when the main looper clock is advanced with idle, so each test
 * alternates view or controller calls with idle and then checks the recorded states, position or
 * layout. setUp must register the media and the create listener before the view builds its player,
 * because the captured shadow is how tests inject info and error callbacks.
 */
package com.baidu.hatch.videoplayer

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.ViewGroup
import com.baidu.hatch.videoplayer.controller.BaseVideoController
import com.baidu.hatch.videoplayer.controller.NetWorkShowToastManager
import com.baidu.hatch.videoplayer.listener.FirstFrameDisplayListener
import com.baidu.hatch.videoplayer.listener.NetworkChangeListener
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HatchAppVideoViewTest {

    class RecordingController(listener: FirstFrameDisplayListener?, context: Context) :
        BaseVideoController(listener, context) {
        /**
         * Holds every state the view sets, in order and including repeats, so whole sequences can
         * be compared.
         */
        val playStates = mutableListOf<Int>()
        /**
         * Any existing layout serves here, since the tests never look at the controller's own
         * views.
         */
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun onTouchUp() {}
        override fun setPlayState(playState: Int) {
            super.setPlayState(playState)
            playStates += playState
        }
    }

    private val path = "/sdcard/movie.mp4"
    /**
     * Registers 1000 ms of media with a preparation delay of 0, so idle() alone completes
     * preparation.
     */
    private val media = ShadowMediaPlayer.MediaInfo(1000, 0)
    private var firstFrames = 0
    private lateinit var activity: Activity
    private lateinit var videoView: HatchAppVideoView
    private lateinit var controller: RecordingController
    private lateinit var player: ShadowMediaPlayer

    @Before
    fun setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), media)
        // Captures the shadow of whichever player the view creates; player is set only once
        // startPlay has built one.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        videoView = HatchAppVideoView(activity)
        activity.setContentView(videoView)
        controller = RecordingController(object : FirstFrameDisplayListener {
            override fun onFirstFrameDisplay() {
                firstFrames++
            }
        }, activity)
        videoView.setVideoController(controller)
        // setUrl only records the source; nothing plays until startPlay.
        videoView.setUrl(path)
    }

    /**
     * idleFor advances the paused main looper clock by ms and runs whatever became due; with 0 it
     * runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsThroughPreparedToCompletion() {
        videoView.startPlay()
        // startPlay sets the first state synchronously, and preparation finishes only on the next
        // idle.
        assertEquals(listOf(1), controller.playStates)
        assertTrue(controller.isPreparing())
        idle()
        assertEquals(listOf(1, 2, 3), controller.playStates)
        assertTrue(controller.isPlaying())
        assertEquals(1000L, controller.getDuration())
        // Advancing the full 1000 ms reaches the end of the media, so the last recorded state is 5
        // and the view no longer plays.
        idle(1000)
        assertEquals(5, controller.playStates.last())
        assertFalse(videoView.isPlaying)
    }

    @Test
    fun tapPausesAndResumesPlaying() {
        videoView.startPlay()
        idle()
        // The first call stops the playing view with state 4, and the second brings it back to 3
        // and playing.
        controller.doPauseResume()
        assertEquals(4, controller.currentPlayState)
        assertFalse(videoView.isPlaying)
        controller.doPauseResume()
        assertEquals(3, controller.currentPlayState)
        assertTrue(videoView.isPlaying)
    }

    @Test
    fun errorShowsAndTapRetries() {
        // The shadow raises an unknown error once playback reaches 500 ms, so idle(500) lands in
        // state -1.
        media.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        videoView.startPlay()
        idle(500)
        assertEquals(-1, controller.currentPlayState)
        controller.doPauseResume()
        idle()
        // A tap in state -1 starts over, repeating the 1, 2, 3 run after -1.
        assertEquals(listOf(1, 2, 3, -1, 1, 2, 3), controller.playStates)
    }

    @Test
    fun bufferingIgnoresTapAndFirstFrameIsReported() {
        videoView.startPlay()
        idle()
        // The rendering-start info moves the state to 8 and calls the first-frame listener exactly
        // once.
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        assertEquals(8, controller.currentPlayState)
        assertEquals(1, firstFrames)
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0)
        assertTrue(controller.isBuffing())
        controller.doPauseResume()
        // While buffering, the tap is ignored and the state stays 6; the buffering-end info then
        // moves it to 7.
        assertEquals(6, controller.currentPlayState)
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0)
        assertEquals(7, controller.currentPlayState)
    }

    @Test
    fun dragSeeksToTheDraggedShareOfTheDuration() {
        videoView.startPlay()
        idle()
        // Drag shares are taken of the 1000 ms duration; a share of 0.25 ends at position 251, as
        // asserted.
        controller.dragUpdateVideoProgress(0.25f)
        controller.stopDraggingSeekBar()
        idle()
        assertEquals(251L, controller.getCurrentPosition())
        controller.startDraggingSeekBar()
        // A share of -2 lies below the start, and the seek lands at 0.
        controller.dragUpdateVideoProgress(-2f)
        controller.stopDraggingSeekBar()
        idle()
        assertEquals(0L, controller.getCurrentPosition())
        // Once the drag has ended, later updates are dropped.
        controller.dragUpdateVideoProgress(0.5f)
        assertEquals(0L, controller.getCurrentPosition())
    }

    @Test
    fun fullScreenMovesThePlayerIntoTheActivityInLandscape() {
        var fullStates = listOf<Boolean>()
        videoView.fullScreenChangeCallback = { fullStates = fullStates + it }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)

        controller.doStartStopFullScreen()
        assertTrue(videoView.isFullScreen())
        assertEquals(11, controller.currentPlayerState)
        // Full screen reparents the player container into the activity's content view and asks for
        // sensor landscape; leaving it puts the container back under the video view in portrait.
        assertEquals(videoView.playerContainer.parent, content)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

        controller.doStartStopFullScreen()
        assertFalse(videoView.isFullScreen())
        assertEquals(10, controller.currentPlayerState)
        assertEquals(videoView.playerContainer.parent, videoView)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
        // The callback saw each change once, in order.
        assertEquals(listOf(true, false), fullStates)
    }

    @Test
    fun mobileNetworkIsReportedAndToastedOnce() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is a connected mobile one, so the check reports mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        var warned: Boolean? = null
        controller.setNetWorkChangeListener(object : NetworkChangeListener {
            override fun onNetworkChanged(isMobileNetwork: Boolean) {
                warned = isMobileNetwork
            }
        })

        assertTrue(videoView.checkNetwork())
        assertEquals(true, warned)
        // Allowing playback on mobile data makes the same network report false to the listener.
        videoView.allowPlayOnMobileNetwork = true
        videoView.checkNetwork()
        assertEquals(false, warned)

        // The shown-toast flag is global and may already be set by an earlier test. Resetting it
        // lets the first call show the toast, while the second is suppressed.
        NetWorkShowToastManager.isAlreadyShowToast = false
        NetWorkShowToastManager.checkNetWorkShowToast()
        NetWorkShowToastManager.checkNetWorkShowToast()
        assertEquals(1, ShadowToast.shownToastCount())
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun timesAreFormatted() {
        // 125000 ms is 2 min 5 s. 3725000 ms is 1 h 2 min 5 s and gets an hour part, while 65000
        // ms is 1 min 5 s with no hour part and minutes padded to two digits.
        assertEquals("02:05", millisecond2TimeString(125000))
        assertEquals("1:02:05", controller.stringForTime(3725000))
        assertEquals("01:05", controller.stringForTime(65000))
    }
}
