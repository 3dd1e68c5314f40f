/*
 * onInterceptTouchEvent decides whether to take a leftward drag from the child: it must pass the
 * touch slop, be more horizontal than vertical, and the first child must be unable to scroll
 * further right. Once pulling, onTouchEvent shifts the first child by half the pulled distance,
 * reports the distance to the drag callback and on release calls either the pull or the recover
 * callback. completePull lets the owner set where the content ends up.
 */
package com.baidu.upup.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 横向列表滑到最右端后继续左拉：拖动时回报拉出的距离，松手时超过宽度的 OFFSET_RADIO 就触发“加载更多”，否则回弹
 */
class HorizontalPullLoadMoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var canLoadMore = false
    /**
     * Fraction of this view's width the pull must pass, 0.3 by default; at a width of 1000 a
     * release needs more than 300 px.
     */
    private var offsetRadio = 0.3f
    private var onRecover: (() -> Unit)? = null
    private var onDrag: ((Int, Boolean) -> Unit)? = null
    private var onPull: (() -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var pulling = false
    private var offset = 0

    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }

    fun setOFFSET_RADIO(radio: Float) {
        offsetRadio = radio
    }

    fun setOnRecoverCallback(callback: () -> Unit) {
        onRecover = callback
    }

    fun setOnDragCallback(callback: (offset: Int, isLastPosition: Boolean) -> Unit) {
        onDrag = callback
    }

    fun setOnPullCallback(callback: () -> Unit) {
        onPull = callback
    }

    /** Ends a pull; the content moves back by [offset] (0: back to its place). */
    fun completePull(offset: Int) {
        pulling = false
        this.offset = offset
        getChildAt(0)?.translationX = -offset.toFloat()
    }

    /**
     * A view that can still scroll right is not at the end; a group is at the end only when all
     * its children are, checked recursively, and a null or plain view counts as at the end.
     */
    private fun atEnd(view: View?): Boolean = when {
        view == null -> true
        view.canScrollHorizontally(1) -> false
        view is ViewGroup -> (0 until view.childCount).all { atEnd(view.getChildAt(it)) }
        else -> true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Each new gesture starts unpulled, so a pull never carries over.
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = downX - ev.x
                // dx grows as the finger moves left; e.g. down at 500 and now at 480 give 20,
                // which must exceed both the slop and the vertical distance.
                if (dx > touchSlop && dx > abs(ev.y - downY) && atEnd(getChildAt(0))) {
                    pulling = true
                }
            }
        }
        // Returning true takes the rest of the gesture from the child, which gets ACTION_CANCEL,
        // and later events come to onTouchEvent.
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (pulling) {
                // Distance from the down point, held at 0 when the finger is back right of its
                // start.
                offset = (downX - event.x).toInt().coerceAtLeast(0)
                // The content moves half as far as the finger, so the pull feels resisted.
                getChildAt(0)?.translationX = -offset / 2f
                // The drag callback gets the full finger distance, not the halved shift.
                onDrag?.invoke(offset, canLoadMore)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulling) {
                pulling = false
                // The translation is reset before the callbacks run; completePull can then set a
                // different position.
                getChildAt(0)?.translationX = 0f
                // Loading needs both canLoadMore and a pull past the ratio; e.g. width 1000 at 0.3
                // needs an offset over 300.
                if (canLoadMore && offset > width * offsetRadio) {
                    onPull?.invoke()
                } else {
                    onRecover?.invoke()
                }
                offset = 0
            }
        }
        // While not pulling, FrameLayout's default handling decides.
        return pulling || super.onTouchEvent(event)
    }
}
