/*
 * A looping loading spinner drawn as an arc. Each onDraw call draws one frame, moves the arc's
 * start and sweep angles, and then calls invalidate to request the next frame while isAnimate is
 * true. onMeasure sets center and radius from the measured width, so onDraw depends on a measure
 * pass having run first. Colors and the optional background circle come from defaults in init and
 * are overridden by XML attributes in the two-argument constructor.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.baidu.hatch.utils.R

private const val defaultCircleColor = "#ffffff"

private const val defaultLineColor = "#ff0000"

private const val defaultCircleVisible = false

class RotatingView : View {
    private var linePaint: Paint
    private var circlePaint: Paint

    /**
     * 开始的角度
     */
    private var startAngle = -90

    /**
     * 扫过的角度
     */
    private var sweepAngle = 10

    /**
     * 每次刷新增加的角度
     */
    private val startSpeed = 6

    /**
     * Degrees the start angle advances per frame in the second phase, when the arc shrinks.
     */
    private val endSpeed = 8

    /**
     * 绘制的弧形
     */
    private var rect: RectF

    /**
     * Only stops the self-scheduled invalidate chain; the frame already being drawn still
     * finishes.
     */
    private var isAnimate = true

    private var radius = 0f

    private var center = 0f

    // 弧形离边缘的距离
    private val margin = resources.getDimensionPixelOffset(R.dimen.dimens_6dp)

    // 弧形粗细
    private val lineCoarseness = resources.getDimensionPixelOffset(R.dimen.dimens_2dp)

    // 一个周期所转过的角度,ొ(●ˇ∀ˇ●)〃
    private val angleOfRotation = 360 * 3 + 180

    // 背景圆是否可见
    private var circleVisible:Boolean = false

    /**
     * The init block runs before any secondary constructor body, so initData can overwrite these
     * defaults.
     */
    init {
        linePaint = Paint()
        circlePaint = Paint()
        rect = RectF()

        circlePaint.color = Color.parseColor(defaultCircleColor)
        circlePaint.isAntiAlias = true
        circleVisible =  defaultCircleVisible

        linePaint.color = Color.parseColor(defaultLineColor)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = lineCoarseness.toFloat()
        linePaint.isAntiAlias = true
    }

    constructor(context: Context?) : super(context)

    /**
     * Only this constructor reads attributes; the one-argument constructor keeps the defaults.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initData(context, attrs)
    }

    private fun initData(context: Context?, attributeSet: AttributeSet?) {
        if (context == null || attributeSet == null) {
            return
        }
        // Each attribute is applied only if the XML sets it, so a missing one leaves the init
        // default in place.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RotatingView)
        // 圆圈颜色
        if (array.hasValue(R.styleable.RotatingView_loading_rotary_circle_color)) {
            circlePaint.color = array.getColor(
                R.styleable.RotatingView_loading_rotary_circle_color,
                Color.parseColor(defaultCircleColor)
            )
        }

        // 圆圈 是否可见
        if (array.hasValue(R.styleable.RotatingView_loading_rotary_circle_visible)) {
            circleVisible = array.getBoolean(
                R.styleable.RotatingView_loading_rotary_circle_visible,
                defaultCircleVisible
            )
        }

        // 转圈颜色
        if (array.hasValue(R.styleable.RotatingView_loading_rotary_line_color)) {
            linePaint.color = array.getColor(
                R.styleable.RotatingView_loading_rotary_line_color,
                Color.parseColor(defaultLineColor)
            )
        }
        array.recycle()
    }

    /**
     * Each call both draws and advances the animation, so the speeds are per frame, not per unit
     * of time.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val margin = margin.toFloat()
        //定义的圆弧的形状和大小的界限
        rect[center - radius + margin, center - radius + margin, center + radius - margin] =
            center + radius - margin
        // The circle is centered at (radius, radius), both taken from the width, so it fills only
        // a square view.
        if (circleVisible){
            canvas.drawCircle(radius, radius, radius, circlePaint)
        }
        canvas.drawArc(rect, startAngle.toFloat(), sweepAngle.toFloat(), false, linePaint)

        //绘制一个周期
        if (startAngle + sweepAngle < angleOfRotation) {
            startAngle += startSpeed
            // 每次增加的应为起始角度增加的角度与结束角度之差
            sweepAngle += 2
        } else if (startAngle < angleOfRotation) {
            startAngle += endSpeed
            sweepAngle -= endSpeed - 2 // 相减是因为：每次扫过的角度应该减掉下次刷新后的起始角度
        } else {
            //一个周期完了,重新绘制
            startAngle = -90
            sweepAngle = 10
        }
        //重绘 实现动画
        if (isAnimate) {
            invalidate()
        }
    }

    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is ignored: center and radius both come from the width.
        center = measuredWidth.toFloat() / 2f //圆弧的中心
        radius = measuredWidth / 2f //圆弧的半径
    }

    fun setRotaryLineColor(@ColorInt color: Int) {
        linePaint.color = color
    }

    fun startAnimate() {
        // The invalidate call restarts the frame chain only when it was stopped; calling this
        // while already animating does nothing.
        if (!isAnimate) {
            invalidate()
            isAnimate = true
        }
    }

    fun stopAnimate() {
        isAnimate = false
    }
}
