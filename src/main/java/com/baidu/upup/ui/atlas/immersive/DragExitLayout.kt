/*
 * Routes each touch to a lazily created exit-animation controller first, but only when the
 * callback allows it. If the controller consumes the touch, normal dispatch is skipped; otherwise
 * the touch goes to the children, and any IllegalArgumentException thrown there is caught and
 * returned as false.
 */
package com.baidu.upup.ui.atlas.immersive

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.baidu.upup.ui.atlas.immersive.animations.ExitAnimationController

import kotlin.LazyThreadSafetyMode

class DragExitLayout : FrameLayout {
    val exitAnimationController by lazy(LazyThreadSafetyMode.NONE) { ExitAnimationController(context) }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The && short-circuits, so this call only consults, and so only creates, the controller
        // when the callback returns true. A null callback always falls through to normal dispatch.
        if (isCanHandleTouchCallback?.invoke() == true &&
            exitAnimationController.handleTouchEvent(ev)
        ) {
            return true
        }
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    var isCanHandleTouchCallback: (() -> Boolean)? = null
}
