/*
 * Measures like a RecyclerView whose height is unconstrained, so it reports the full height of all
 * its items.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class UnSpecifiedHeightRecyclerView: RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // MeasureSpec keeps its mode in the top two bits, so shifting MAX_VALUE right by two gives
        // the largest size that fits.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.UNSPECIFIED))
    }
}
