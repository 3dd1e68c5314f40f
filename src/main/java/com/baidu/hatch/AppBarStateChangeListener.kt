/*
 * Turns each AppBarLayout offset into EXPANDED at 0, COLLAPSED once the absolute offset reaches
 * totalScrollRange, or IDLE otherwise, and calls onStateChanged only when that state changes.
 */
package com.baidu.hatch

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * 把 AppBarLayout 的偏移换算为展开/折叠/中间三种状态，状态变化时回调 onStateChanged
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset in between reports nothing.
     */
    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val state = when {
            offset == 0 -> State.EXPANDED
            abs(offset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
