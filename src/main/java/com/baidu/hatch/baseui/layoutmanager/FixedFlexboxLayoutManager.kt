/*
 * Extends the flexbox layout manager so the attached RecyclerView's height can be cut down to a
 * number of rows. onAttachedToWindow records the RecyclerView and its original layout height.
 * changeState then rewrites that height and requests a layout. initState defers changeState to the
 * next layout pass that has items, and registered listeners also run on that pass. The row height
 * is taken from the first child, so the limit is only exact when every row is equally tall.
 */
package com.baidu.hatch.baseui.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 可限制最多展示行数的[FlexboxLayoutManager]
 *
 * 使用此[FixedFlexboxLayoutManager]需要明确指定父容器[RecyclerView]高度
 *
 */
class FixedFlexboxLayoutManager : FlexboxLayoutManager {
    companion object {
        /**
         * 指定没有行数限制
         */
        const val NO_SET = -1
    }

    constructor(context: Context) : super(context) {

    }

    constructor(
        context: Context,
        flexDirection: Int
    ) : super(context, flexDirection) {

    }

    constructor(
        context: Context,
        flexDirection: Int,
        flexWrap: Int
    ) : super(context, flexDirection, flexWrap) {

    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

    }

    /**
     * Stays null until attach, and while it is null changeState changes nothing.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * Holds the layout height recorded at attach; this is restored whenever no row limit applies.
     */
    private var mOriginHeight: Int? = 0

    /**
     * Listeners run in insertion order after every non-empty layout pass. Removal matches by
     * equality, so the same lambda instance must be passed.
     */
    private val mOnLayoutChildrenListener = mutableListOf<() -> Unit>()

    /**
     * 添加布局回调
     */
    fun addOnLayoutChildrenListener(li: () -> Unit) {
        mOnLayoutChildrenListener.add(li)
    }

    /**
     * 移除布局回调
     */
    fun removeOnLayoutChildrenListener(li: () -> Unit) {
        mOnLayoutChildrenListener.remove(li)
    }

    /**
     * 让[maxLines]生效
     *
     * @param maxLines 传[NO_SET]则表现与原生[FlexboxLayoutManager]无区别
     *                  否则限制的最多展示的行数
     */
    fun changeState(maxLines: Int) {
        if (maxLines == NO_SET) {
            // The height is only reset when it differs, which avoids a needless layout pass.
            if (this.mRecyclerView?.layoutParams?.height != mOriginHeight) {
                mRecyclerView?.layoutParams?.let {
                    it.height = mOriginHeight!!
                }
                mRecyclerView?.requestLayout()
            }
            return
        }

        //本来就极少，设置无效
        if (flexLines.size <= maxLines) {
            mRecyclerView?.layoutParams?.let {
                it.height = mOriginHeight!!
            }
            mRecyclerView?.requestLayout()
            return
        }

        // If no child is laid out yet, a row height cannot be measured, so the original height is
        // restored instead.
        val firstChild = mRecyclerView?.getChildAt(0) ?: run {
            mRecyclerView?.layoutParams?.let {
                it.height = mOriginHeight!!
            }
            mRecyclerView?.requestLayout()
            return
        }

        val decors = Rect()
        calculateItemDecorationsForChild(firstChild, decors)

        // For example, a 40px child with 4px top and bottom decorations and maxLines 2 gives 48px
        // rows and a 96px height.
        val itemHeight = firstChild.measuredHeight + decors.top + decors.bottom

        mRecyclerView?.layoutParams?.let {
            it.height = itemHeight * maxLines
        }
        mRecyclerView?.requestLayout()
    }

    private var mPendingInitListener: (() -> Unit)? = null

    /**
     * 在下次布局时让[maxLines]生效
     *
     * @param maxLines 传[NO_SET]则表现与原生[FlexboxLayoutManager]无区别
     *                  否则限制的最多展示的行数
     */
    fun initState(maxLines: Int) {
        // Only the latest call is kept, and it clears itself after running once.
        mPendingInitListener = {
            changeState(maxLines)
            mPendingInitListener = null
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // When the adapter has no items, the pending init is kept for a later layout pass with
        // items.
        if (mRecyclerView?.adapter?.itemCount == 0) {
            //空的不回调
            return
        }
        // This runs after super has filled flexLines, so changeState sees the current line count;
        // its requestLayout then triggers another pass.
        mPendingInitListener?.invoke()

        mOnLayoutChildrenListener.forEach {
            it.invoke()
        }
    }

    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        super.onAttachedToWindow(recyclerView)
        // The height is captured only for a different RecyclerView, so re-attaching the same one
        // keeps the height recorded before any limit.
        if (mRecyclerView !== recyclerView) {
            mOriginHeight = recyclerView?.layoutParams?.height
        }
        mRecyclerView = recyclerView
    }
}
