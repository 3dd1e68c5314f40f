/*
 * A ViewDragHelper lets the last child move horizontally between 0 and the layout's width, and
 * each move updates slideOffset, notifies the listener and redraws. On release the child settles
 * fully out or back, and computeScroll drives that animation. When dragging goes idle, the child's
 * final left decides whether opened or closed is reported. Lower children get the fade tint, which
 * thins as the top child slides out.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * 侧滑返回布局：最上层（最后添加）的子视图可向右拖动，拖过 offset 比例的宽度后松手即滑出并回调 onPanelOpened，
 * 否则回弹并回调 onPanelClosed。触点下的子视图实现 IShouldConsumeEvent 且 shouldConsume() 为 true 时不拦截。
 */
class SlidingBackLayout(context: Context) : FrameLayout(context) {

    interface PanelSlideListener {
        /** slideOffset 从 0（未滑动）到 1（完全滑出） */
        fun onPanelSlide(panel: View, slideOffset: Float)

        fun onPanelOpened(panel: View)

        fun onPanelClosed(panel: View)
    }

    private var listener: PanelSlideListener? = null
    private var slideable = true
    private var offset = 0.26f
    private var sliderFadeColor = Color.TRANSPARENT
    /**
     * Fraction of the width the top child has moved, from 0 to 1; both the release decision and
     * the tint read it.
     */
    private var slideOffset = 0f

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        // Only the topmost child can be captured, and only while sliding is on.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = slideable && child === topChild()

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = left.coerceIn(0, width)

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            slideOffset = if (width == 0) 0f else left.toFloat() / width
            listener?.onPanelSlide(changedView, slideOffset)
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Any rightward fling, or a release past offset, slides the child out; e.g. with width
            // 1000 and the default 0.26 it opens from left 270 and springs back from 250.
            val left = if (xvel > 0 || slideOffset > offset) width else 0
            dragHelper.settleCapturedViewAt(left, releasedChild.top)
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state != ViewDragHelper.STATE_IDLE) return
            val panel = topChild() ?: return
            // Uses the child's resting left, so a settle that ended back at 0 reports closed; with
            // width 0 it always reports closed.
            if (panel.left >= width && width > 0) listener?.onPanelOpened(panel) else listener?.onPanelClosed(panel)
        }
    })

    private fun topChild(): View? = if (childCount == 0) null else getChildAt(childCount - 1)

    fun setPanelSlideListener(listener: PanelSlideListener?) {
        this.listener = listener
    }

    fun setSlideable(slideable: Boolean) {
        this.slideable = slideable
    }

    /** 松手后滑出所需越过的宽度比例 */
    fun setOffset(offset: Float) {
        this.offset = offset
    }

    /** 滑动时盖在下层视图上的颜色，随滑出逐渐变淡 */
    fun setSliderFadeColor(color: Int) {
        sliderFadeColor = color
    }

    /**
     * 自动把页面滑出；尚未布局（宽度为 0）时没有可滑的距离，直接回调滑出完成
     */
    fun autoSlideBack() {
        val panel = topChild() ?: return
        if (width == 0) {
            listener?.onPanelOpened(panel)
            return
        }
        // smoothSlideViewTo returns false when the child is already at the target and nothing
        // moves, so opened is reported directly instead of waiting for an idle state.
        if (dragHelper.smoothSlideViewTo(panel, width, panel.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            listener?.onPanelOpened(panel)
        }
    }

    override fun computeScroll() {
        // Advances any settle started by a release or by autoSlideBack, and asks for another frame
        // until the helper is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Cancelling resets the helper, so a half-tracked gesture does not pick up again once a
        // child takes over.
        if (!slideable || childConsumes(this, ev.x.toInt(), ev.y.toInt())) {
            dragHelper.cancel()
            return false
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!slideable) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    private fun childConsumes(parent: ViewGroup, x: Int, y: Int): Boolean {
        val rect = Rect()
        // Walks from the topmost child down and descends into groups, shifting coordinates into
        // each child's scrolled space.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            child.getHitRect(rect)
            if (!rect.contains(x, y)) continue
            if (child is IShouldConsumeEvent && child.shouldConsume()) return true
            if (child is ViewGroup && childConsumes(child, x - child.left + child.scrollX, y - child.top + child.scrollY)) return true
        }
        return false
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val result = super.drawChild(canvas, child, drawingTime)
        // Tints only views below the top child and fades linearly; e.g. alpha 200 at half slid
        // draws alpha 100 with the same RGB.
        if (child !== topChild() && Color.alpha(sliderFadeColor) > 0 && slideOffset < 1f) {
            val alpha = (Color.alpha(sliderFadeColor) * (1 - slideOffset)).toInt()
            canvas.drawColor((alpha shl 24) or (sliderFadeColor and 0xffffff))
        }
        return result
    }
}
