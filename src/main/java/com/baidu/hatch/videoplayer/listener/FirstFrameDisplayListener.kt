package com.baidu.hatch.videoplayer.listener

/**
 * Told once the player shows the first frame of a video (play state 8).
 */
interface FirstFrameDisplayListener {
    fun onFirstFrameDisplay()
}
