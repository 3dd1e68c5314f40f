/*
 * A FrameLayout that measures itself with one spec for both dimensions. squareType chooses whether
 * the width spec or the height spec is copied.
 */
package com.baidu.upup.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 *  强制实现一个
 * 1：1 的正方形布局，在android里，有时需要控件当宽或者高的时候保持其值的1:1布局，因此需要一个特殊的正方形布局来控制它
 */

class SquareLayout : FrameLayout {

    var squareType = SQUARE_TYPE_WIDTH

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Any squareType other than SQUARE_TYPE_WIDTH uses the height spec.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (squareType == SQUARE_TYPE_WIDTH) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        }
    }

}
