/*
 * Counts the lines text would wrap to inside a TextView's content width, using the view's paint
 * and line spacing. It reports through the callback whether that count is above the limit, and
 * writes the count into the caller's array.
 */
package com.baidu.hatch.baseui

import android.text.Layout
import android.text.StaticLayout
import android.widget.TextView

object RichTextFormatter {

    fun interface IsExceedMaxLineCallback {
        /** result：是否超过最大行数；arr[0] 为文字在该宽度下的行数 */
        fun doSomething(result: Boolean, arr: IntArray?)
    }

    /**
     * 按 textView 的宽度与画笔排版 text，判断是否超过 maxLine 行；textView 尚未布局（宽度为 0）时等布局后再判断
     */
    @JvmStatic
    fun isExceedMaxLineAsyncIfNeeded(textView: TextView?, text: CharSequence?, maxLine: Int, arr: IntArray, callback: IsExceedMaxLineCallback) {
        if (textView == null) return
        // Width 0 means no layout yet, so the measuring is posted to the view's queue and the
        // callback comes after this method returns.
        if (textView.width == 0) {
            textView.post { measure(textView, text, maxLine, arr, callback) }
        } else {
            measure(textView, text, maxLine, arr, callback)
        }
    }

    private fun measure(textView: TextView, text: CharSequence?, maxLine: Int, arr: IntArray, callback: IsExceedMaxLineCallback) {
        val content = text ?: ""
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        // A zero or negative content width counts as 0 lines, so the result is false for any
        // maxLine of 0 or more.
        val lines = if (width <= 0) 0 else StaticLayout(content, textView.paint, width, Layout.Alignment.ALIGN_NORMAL,
            textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding).lineCount
        if (arr.isNotEmpty()) arr[0] = lines
        callback.doSomething(lines > maxLine, arr)
    }
}
