/*
 * Wraps ViewPager so that touch dispatch, interception, touch handling and drawing catch and print
 * any exception instead of propagating it. A flag can turn off swiping. A page-change listener
 * registered at construction keeps mCurrentPosition in step with the selected page, and isLast and
 * shouldConsume read that value.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

open class ViewPagerFixed : ViewPager, IShouldConsumeEvent {
    var enable: Boolean = true
    var mCurrentPosition = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
            }
        })
    }

    /**
     * 捕获触摸事件分发时抛出的异常
     * */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception reports the event as unhandled.
            false
        }
    }

    fun isLast(): Boolean {
        return adapter?.let {
            // With no adapter the result is false. With one page, index 0 equals count - 1, so
            // that page counts as last.
            it.count - 1 == mCurrentPosition
        } ?: false
    }

    public override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, the pager neither intercepts nor handles touches, so swiping does nothing
        // while children still receive events.
        return if (enable) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (enable) {
            try {
                super.onTouchEvent(ev)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    fun reset() {
        // Only clears the tracked index. The displayed page does not change, and the next
        // onPageSelected overwrites the value.
        mCurrentPosition = 0
    }

    /**
     * 设置ViewPager是否可以左右滑动，true：可以滑动，false：不能滑动
     */
    fun setPagingEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun shouldConsume(): Boolean {
        // True only when swiping is enabled and a page after the first is selected.
        return enable && mCurrentPosition > 0
    }
}
