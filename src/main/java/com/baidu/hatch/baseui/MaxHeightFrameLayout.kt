/*
 * A FrameLayout that caps its own height: when a positive limit is set, the height spec from the
 * parent is swapped for an AT_MOST spec of that limit before the normal FrameLayout measuring
 * runs.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MaxHeightFrameLayout : FrameLayout {

    /**
     * Height cap in pixels, where zero or less means no cap. Setting it calls requestLayout so the
     * new cap is used on the next measure pass.
     */
    var mMaxHeight = 0
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's spec is replaced, not merged: with a cap of 500 and a parent spec of
        // EXACTLY 300, children are measured against AT_MOST 500.
        super.onMeasure(
            widthMeasureSpec, if (mMaxHeight > 0) MeasureSpec.makeMeasureSpec(
                mMaxHeight,
                MeasureSpec.AT_MOST
            ) else heightMeasureSpec
        )
    }
}
