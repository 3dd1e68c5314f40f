/*
 * Clips this view and its children to a rounded rectangle the size of the view. The outline
 * provider reads radius each time it is asked, and clipToOutline applies that outline.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.baidu.hatch.utils.R

/**
 * 按圆角裁剪内容与背景的容器，圆角取 cornerRadius 属性
 */
class RoundCornerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    var radius: Float = 0f
        set(value) {
            field = value
            // The outline is rebuilt only when invalidated, so a new radius needs this call to
            // show.
            invalidateOutline()
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerView, defStyle, 0)
        // The radius is 0, meaning square corners, when the attribute is absent.
        radius = array.getDimension(R.styleable.RoundCornerView_cornerRadius, 0f)
        array.recycle()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
