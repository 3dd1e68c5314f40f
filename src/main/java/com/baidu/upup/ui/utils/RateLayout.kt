/*
 * A FrameLayout that derives one dimension from the other by a ratio. rate and rateMode come from
 * the RateLayout styleable in the three-argument constructor, defaulting to 1 and RATE_MODE_WH,
 * and onMeasure rewrites one measure spec before delegating.
 */
package com.baidu.upup.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.baidu.upup.R

class RateLayout : FrameLayout {

    var rate: Float = 1f
    var rateMode: Int = RATE_MODE_WH


    /**
     * In WH mode the width spec passes through and height is made EXACTLY width / rate, e.g. width
     * 300 with rate 1.5 gives 200; any other mode does the reverse.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w: Int
        val h: Int
        if (rateMode == RATE_MODE_WH) {
            w = widthMeasureSpec
            h = View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthMeasureSpec) / rate).toInt(),View.MeasureSpec.EXACTLY)
        }else{
            h = heightMeasureSpec
            w = View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(heightMeasureSpec) / rate).toInt(),View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(w,h)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.RateLayout,defStyleAttr,0)
        rateMode = typedArray?.getInt(1,RATE_MODE_WH) ?: RATE_MODE_WH
        rate = typedArray?.getFloat(0,1f) ?: 1f
        typedArray?.recycle()
    }
}
