/*
 * Draws a line from the left end down to a point and another from that point back up to the right
 * end. The point's x follows progress and its depth is the slack, and the percentage is drawn
 * above it. Setting progress or slack redraws the view.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 绳子样式的进度条（0..100）：绳子在当前进度处下垂 slack 像素，左段主色、右段次色，下垂点上方显示百分比
 */
class RopeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 130 is stored as 100.
            field = value.coerceIn(0, 100)
            invalidate()
        }
    var primaryColor: Int = Color.BLACK
    var secondaryColor: Int = Color.LTGRAY
    var textColor: Int = Color.BLACK

    /** 为 false 时下垂量取控件高度的一半 */
    var isSlackSetByUser = false

    /**
     * Used only while isSlackSetByUser is true; setting slack does not set that flag.
     */
    var slack: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setSlack(slack: Int) {
        this.slack = slack.toFloat()
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        val sag = if (isSlackSetByUser) slack else height / 2f
        val top = textPaint.textSize + linePaint.strokeWidth
        val left = paddingLeft + linePaint.strokeWidth
        val right = width - paddingRight - linePaint.strokeWidth
        // With width 300, no padding and a 3px stroke at density 1, the ends sit at 3 and 297, so
        // progress 50 puts the point at x 150.
        val x = left + (right - left) * progress / 100f
        val y = top + sag
        linePaint.color = primaryColor
        canvas.drawLine(left, top, x, y, linePaint)
        linePaint.color = secondaryColor
        canvas.drawLine(x, y, right, top, linePaint)
        textPaint.color = textColor
        canvas.drawText("$progress%", x, y - linePaint.strokeWidth * 2, textPaint)
    }
}
