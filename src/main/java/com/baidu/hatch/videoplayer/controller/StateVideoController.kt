/*
 * Adds manual-pause tracking on top of the base toggle: after each `doPauseResume` it records
 * whether playback ended up stopped, and `resetState` clears the flag.
 */
package com.baidu.hatch.videoplayer.controller

import android.content.Context
import android.util.AttributeSet

abstract class StateVideoController constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseVideoController(
    context = context,
    attrs = attrs,
    defStyle = defStyle
) {
    var isManualPauseState = false

    override fun doPauseResume() {
        super.doPauseResume()
        isManualPauseState = !isPlaying()
    }

    open fun resetState(){
        isManualPauseState = false
    }
}
