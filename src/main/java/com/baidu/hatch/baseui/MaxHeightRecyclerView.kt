/*
 * A RecyclerView whose height is capped by replacing the incoming height spec with AT_MOST
 * maxHeight whenever maxHeight is positive. Subclasses inherit the cap because the class is open.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * description: 限制最大高度的RecyclerView
 */

open class MaxHeightRecyclerView : RecyclerView {
    /**
     * Default -1, and any value of zero or less, leaves the parent's height spec unchanged.
     */
    var maxHeight = -1
        set(value) {
            field = value
            // 调用requestLayout函数，会使得onMeasure方法重新执行，view的高度计算也会重新计算
            requestLayout()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = maxHeight
        // A cap of 800 under an UNSPECIFIED parent spec still yields AT_MOST 800, so the list
        // grows with its items and stops at 800 pixels.
        super.onMeasure(
            widthSpec,
            if (height > 0) MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST) else heightSpec
        )
    }
}
