/*
 * Turns raw touch events into a click callback, calling onClick when the finger moves less than
 * the system touch slop between down and up.
 */
package com.baidu.hatch.utils

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * 点击监听：按下与抬起之间手指移动距离小于touchSlop时视为一次点击
 *
 * @param touchReturn onTouch的返回值，即是否消费触摸事件
 */
abstract class EditTextClickListener(private val touchReturn: Boolean = false) : View.OnTouchListener {

    private var mDownX = 0f
    private var mDownY = 0f
    private var mMinTouchSlop = 0

    /**
     * The slop is read once, on the first touch. Example with slop 8: down at (100,200) and up at
     * (105,203) clicks, while up at (110,200) moves 10 and does not. Returning false lets the
     * view's own touch handling run as well.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        //初始化最小滑动距离
        if (mMinTouchSlop == 0) {
            val configuration = ViewConfiguration.get(v.context)
            mMinTouchSlop = configuration.scaledTouchSlop
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.x - mDownX)
                val deltaY = abs(event.y - mDownY)
                if (deltaX < mMinTouchSlop && deltaY < mMinTouchSlop) {
                    this.onClick()
                }
                mDownX = 0f
                mDownY = 0f
            }
            MotionEvent.ACTION_CANCEL -> {
                mDownX = 0f
                mDownY = 0f
            }
        }
        return touchReturn
    }

    abstract fun onClick()
}
