package com.baidu.hatch.videoplayer.widget

import android.view.Surface
import com.baidu.cyberplayer.sdk.CyberPlayer

/**
 * The app's player: drives one CyberPlayer and hands its events to the video view that owns it.
 */
class HatchAppPlayer(private val videoView: BaseVideoView) {
    val videoPlayer = CyberPlayer()

    /** Last buffered share of the video, 0..100. */
    var bufferPercentage = 0
        private set

    init {
        videoPlayer.setOnPreparedListener { videoView.onPrepared() }
        videoPlayer.setOnCompletionListener { videoView.onCompletion() }
        videoPlayer.setOnErrorListener { what, extra ->
            videoView.onError(what, extra)
            true
        }
        videoPlayer.setOnInfoListener { what, extra ->
            videoView.onInfo(what, extra)
            true
        }
        videoPlayer.setOnBufferingUpdateListener { bufferPercentage = it }
        videoPlayer.setOnVideoSizeChangedListener { width, height -> videoView.onVideoSizeChanged(width, height) }
    }

    /**
     * Starts loading [url]; a [reset] player first drops what it held. Returns false when the
     * source can't be opened.
     */
    fun prepare(url: String, reset: Boolean): Boolean {
        if (reset) videoPlayer.reset()
        return try {
            videoPlayer.setDataSource(url)
            videoPlayer.prepareAsync()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun start() = videoPlayer.start()

    fun pause() = videoPlayer.pause()

    fun seekTo(position: Long) = videoPlayer.seekTo(position)

    fun release() = videoPlayer.release()

    fun isPlaying() = videoPlayer.isPlaying

    fun getCurrentPosition() = videoPlayer.currentPosition

    fun getDuration() = videoPlayer.duration

    fun setSurface(surface: Surface?) = videoPlayer.setSurface(surface)

    fun setLooping(looping: Boolean) = videoPlayer.setLooping(looping)

    fun setSpeed(speed: Float) = videoPlayer.setSpeed(speed)

    fun setVolume(volume: Float) = videoPlayer.setVolume(volume, volume)
}
