/*
 * A seek bar whose thumb can be hidden through its alpha and whose touch input can be switched
 * off; while dragging, it stops the parent from intercepting the gesture, and releases the parent
 * on up or cancel.
 */
package com.baidu.hatch.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class SeekBarExt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatSeekBar(context, attrs, defStyleAttr) {
    var showThumb: Boolean = true
        set(toShow) {
            field = toShow
            thumb.alpha = if (toShow) 0xFF else 0x00
        }

    var isSeekable: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false before calling super means the base class never sees the touch, so the
        // user cannot change progress.
        if (!isSeekable) return false

        super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> parent?.requestDisallowInterceptTouchEvent(true)

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }
}
