/*
 * A TextView that sets each line of text to exactly its text size in height. setCustomText wraps
 * the text in a SpannableStringBuilder and puts one LineHeightSpan over all of it. During layout
 * that span rescales each line's font metrics so that descent minus ascent equals textSize.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 用于去掉多行文本中每行上下的空白padding,以解决布局高度问题
 */
class NoPaddingTextView : AppCompatTextView {
    /**
     * The !! means a null context throws a NullPointerException here, even though the parameter
     * type allows null.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)


    constructor(
        context: Context?, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr)

    /**
     * A null text returns early and leaves the current text in place. A SpannableStringBuilder
     * argument gets the span added to it directly, so the caller's object is changed.
     */
    fun setCustomText(text: CharSequence?) {
        if (text == null) {
            return
        }
        // Text size in pixels, truncated to an int; this becomes the target line height.
        val size = textSize.toInt()
        val builder: SpannableStringBuilder
        builder = if (text is SpannableStringBuilder) {
            text
        } else {
            SpannableStringBuilder(text)
        }
        val lineHeightSpan = ExcludeInnerPaddingSpan(size)
        // The span covers the whole text, so every line gets the same height.
        builder.setSpan(lineHeightSpan, 0, text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(builder)
    }

    /**
     * Keeps each line's descent-to-ascent ratio but scales the total to mHeight. Example with
     * mHeight 40, ascent -44 and descent 12: the font height is 56 and the ratio 0.714. Descent
     * becomes round(8.57) = 9, and ascent becomes 9 - 40 = -31.
     */
    inner class ExcludeInnerPaddingSpan(private val mHeight: Int) :
        LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence,
            start: Int,
            end: Int,
            spanstartv: Int,
            lineHeight: Int,
            fm: Paint.FontMetricsInt
        ) {
            val fontHeight = fm.descent - fm.ascent
            // Avoids dividing by zero, or by a negative height, when the font metrics are empty.
            if (fontHeight <= 0) {
                return
            }
            val ratio = mHeight * 1.0f / fontHeight
            fm.descent = Math.round(fm.descent * ratio)
            fm.ascent = fm.descent - mHeight
        }

    }
}
