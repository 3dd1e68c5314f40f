/*
 * Draws a half-ring gauge: a translucent lower semicircle with a primary-coloured arc over it
 * whose length follows progress. onMeasure sizes the view, onLayout fits the arc bounds inside it,
 * and setting progress triggers a redraw.
 */
package com.baidu.upup.ui.challenge.mychallenge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R

/**
 * 我的计划菜单页面我的挑战tab 页面挑战卡片的进度view
 * */
class MyChallengeProgressView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * 3dp stroke, also used as the inset that keeps the stroke inside the view.
     */
    val lineWidth = 3.dp2px().toFloat()
    /**
     * Expected in 0..1. Out-of-range values are kept but clamped when drawn.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }


    /** 背景画笔. */
    private val bgPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.parseColor("#99FFFFFF")
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            // 抗锯齿;
            isAntiAlias = true
            // 圆角连接点;
            strokeJoin = Paint.Join.ROUND
            // 圆角的线帽;
            strokeCap = Paint.Cap.ROUND
            pathEffect = CornerPathEffect(lineWidth)
            isAntiAlias = true
            isDither = true
        }
    }
    /** 进度条画笔. */
    private val progressPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = resources.getColor(R.color.colorPrimary, null)
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            // 抗锯齿;
            isAntiAlias = true
            // 圆角连接点;
            strokeJoin = Paint.Join.ROUND
            // 圆角的线帽;
            strokeCap = Paint.Cap.ROUND
            pathEffect = CornerPathEffect(lineWidth)
            isAntiAlias = true
            isDither = true
        }
    }


    /** 进度条矩形. */
    private val rectF = RectF()

    /**
     * Starting at -180° (the left end) and sweeping negatively traces the lower half of the oval
     * toward the right. The progress arc overlays the same path from the left, e.g. 0.5 sweeps
     * -90° to the bottom point.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.let {

            // 进度条背景圆圈;
            it.drawArc(rectF, -180f, -180f, false, bgPaint)

            val curProgress = when {
                progress < 0 -> 0f
                progress > 1.0f -> 1.0f
                else -> progress
            }
            it.drawArc(rectF, -180f, -180 * curProgress, false, progressPaint)

        }
    }

    /**
     * The sides and bottom are inset by the stroke width so the round caps are not clipped. The
     * top is not inset since only the lower half is painted.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rectF.left = lineWidth
        rectF.top = 0f
        rectF.right = measuredWidth - lineWidth
        rectF.bottom = measuredHeight - lineWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions are measured from the width spec, so the height follows the width
        // constraint and the height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
