/*
 * A text view with a rounded, solid-colored background. The background is a GradientDrawable built
 * once from XML attributes during construction: a fill color list, a shared corner radius, and
 * optional radii for each corner.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.baidu.hatch.utils.R

class RoundCornerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    /**
     * These public fields are read only in setupViews, which runs only from init, so changing them
     * later does not update the background.
     */
    var bgColor: ColorStateList = ColorStateList.valueOf(0x00000000)
    var radius: Float = 0f
    var leftTopRadius = 0f
    var leftBottomRadius = 0f
    var rightTopRadius = 0f
    var rightBottomRadius = 0f

    /**
     * readAttr must run before setupViews, because setupViews builds the drawable from the fields
     * that readAttr fills.
     */
    init {
        readAttr(context, attrs, defStyle)
        setupViews()
    }

    private fun readAttr(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HARoundCornerButton, defStyle, 0)
        radius = typedArray.getDimension(R.styleable.HARoundCornerButton_cornerRadius, 0f)
        leftTopRadius = typedArray.getDimension(R.styleable.HARoundCornerButton_leftTopRadius, 0f)
        leftBottomRadius = typedArray.getDimension(R.styleable.HARoundCornerButton_leftBottomRadius, 0f)
        rightTopRadius = typedArray.getDimension(R.styleable.HARoundCornerButton_rightTopRadius, 0f)
        rightBottomRadius = typedArray.getDimension(R.styleable.HARoundCornerButton_rightBottomRadius, 0f)

        // If the attribute is missing, the fill is color 0, which is fully transparent.
        bgColor = typedArray.getColorStateList(R.styleable.HARoundCornerButton_bg_color)?: ColorStateList.valueOf(0)

        typedArray.recycle()
    }

    private fun setupViews() {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(bgColor)
        // The corners go in pairs of x and y radii, in the order top-left, top-right,
        // bottom-right, bottom-left. A per-corner value of 0 falls back to radius. For example,
        // radius 8 with rightTop 4 gives [8,8,4,4,8,8,8,8], so one corner cannot be made square
        // while radius is positive.
        gradientDrawable.cornerRadii = floatArrayOf(
            if (leftTopRadius == 0f) radius else leftTopRadius,
            if (leftTopRadius == 0f) radius else leftTopRadius,

            if (rightTopRadius == 0f) radius else rightTopRadius,
            if (rightTopRadius == 0f) radius else rightTopRadius,

            if (rightBottomRadius == 0f) radius else rightBottomRadius,
            if (rightBottomRadius == 0f) radius else rightBottomRadius,

            if (leftBottomRadius == 0f) radius else leftBottomRadius,
            if (leftBottomRadius == 0f) radius else leftBottomRadius
        )
        // Replaces any background set in XML with the built drawable.
        setBackgroundDrawable(gradientDrawable)
    }
}
