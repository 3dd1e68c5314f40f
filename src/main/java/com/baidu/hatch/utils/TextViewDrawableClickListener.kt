/*
 * Turns taps on a TextView's left or right compound drawable into callbacks. The constructor makes
 * the view clickable and installs one touch listener. On finger-up, the listener checks the left
 * drawable first and then the right. It consumes the event when a drawable region is hit, even if
 * no callback is set.
 */
package com.baidu.hatch.utils

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Indices into compoundDrawables, which Android orders left, top, right, bottom.
 */
private const val LEFT = 0
private const val RIGHT = 2

class TextViewDrawableClickListener(private val textView: TextView?) {

    var onLeftDrawableClickCallback: ((View) -> Unit)? = null
    var onRightDrawableClickCallback: ((View) -> Unit)? = null

    private val mOnTouchListener = View.OnTouchListener { _, event ->
        if (textView != null && event.action == MotionEvent.ACTION_UP) {// 如果手指离开屏幕时，
            // The left region runs from the view's left edge to the drawable width, with no
            // padding applied. With a 48px drawable, a tap at x=30 hits it.
            val leftDrawable = textView.compoundDrawables[LEFT] // 获取左侧的drawable
            if (leftDrawable != null) {
                // 如果被点击的范围在drawableleft范围内
                if (event.x <= leftDrawable.bounds.width()) {
                    // 监听事件来源于view
                    onLeftDrawableClickCallback?.invoke(textView)
                    return@OnTouchListener true
                }
            }
            val rightDrawable = textView.compoundDrawables[RIGHT]
            if (rightDrawable != null) {
                // 如果被点击的范围在drawableright范围内
                if (event.x >= textView.width - (rightDrawable.bounds.width())) {
                    // 监听事件来源于view
                    onRightDrawableClickCallback?.invoke(textView)
                    return@OnTouchListener true
                }
            }
        }
        // Returning false leaves the touch to the view's normal handling.
        return@OnTouchListener false
    }

    init {
        // If textView is null, nothing is attached and neither callback can fire.
        textView?.apply {
            isClickable = true
            setOnTouchListener(mOnTouchListener)
        }
    }
}
