/*
 * Swaps the paint's typeface for a fixed Typeface when text is both drawn and measured, so
 * measured widths match what is rendered. Styles the earlier typeface had but the new one lacks
 * are imitated with fake bold and a negative skew.
 */
package com.baidu.hatch.baseui.stroketextview

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class StrokeTypefaceSpan : TypefaceSpan {
    private val newType: Typeface

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(type: Typeface) : super("") {
        newType = type
    }

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(family: String?, type: Typeface) : super(family) {
        newType = type
    }

    companion object {
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface?) {
            if (tf == null) return
            val old = paint.typeface
            // A paint with no typeface counts as plain style 0, so nothing gets faked.
            val oldStyle = old?.style ?: 0
            // Styles the previous typeface had but the new one lacks are faked on the paint
            val need = oldStyle and tf.style.inv()
            // For example, old BOLD_ITALIC (3) and new ITALIC (2) give need = 3 and not 2 = 1, so
            // only fake bold is set.
            if (need and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (need and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyCustomTypeFace(textPaint, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }
}
