/*
 * Draws a spinning loading indicator: a faint full ring with a brighter 100-degree arc that a
 * repeating animator turns once per second. onMeasure sets the square drawing area from the
 * smaller measured side. The animator's update listener stores the current angle and invalidates
 * the view, and onDraw paints both shapes from that state. startAnim and stopAnim are the public
 * controls. The attach and detach callbacks stop the animation while the view is off-window and
 * restart it on return if it was running.
 */
package com.baidu.hatch.ui.passport

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class LoginLoadingView : View {

    /**
     * Side of the square drawing area, set in onMeasure to the smaller of the measured width and
     * height.
     */
    private var mWidth: Float = 0F
    /**
     * Inset from the edges; at 5 it equals half the 10-pixel stroke, so the ring's outer edge just
     * touches the border of the square.
     */
    private var mPadding: Float = 5F
    /**
     * White with alpha 100 of 255, so the background ring is translucent under the solid white
     * arc.
     */
    private var circleColor = Color.argb(100, 255, 255, 255)
    private lateinit var mRectF: RectF

    //背景圆环的画笔
    private var mCirclePaint: Paint = Paint()
    //圆弧
    private var mArcPaint: Paint = Paint()

    private var mValueAnimator: ValueAnimator? = null
    /**
     * Set on detach when the animator was running, so onAttachedToWindow knows to restart it.
     */
    private var mResumeOnAttach = false
    /**
     * Arc start in degrees, from 0 up to 360, written by the animator and read by onDraw.
     */
    private var startAngle = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    private fun initPaint() {
        mCirclePaint.isAntiAlias = true
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.color = circleColor
        mCirclePaint.strokeWidth = 10f

        mArcPaint.isAntiAlias = true
        mArcPaint.style = Paint.Style.STROKE
        mArcPaint.color = Color.WHITE
        mArcPaint.strokeWidth = 10f
    }


    /**
     * Builds a new animator on each call; startAnim stops the previous one first so an old
     * animator does not keep driving startAngle.
     */
    private fun startViewAnim() {
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        mValueAnimator?.apply {
            duration = 1000
            interpolator = LinearInterpolator()
            //无限循环
            repeatCount = ValueAnimator.INFINITE
            //每次从头开始
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                // Maps progress to degrees: an animated value of 0.25 gives a start angle of 90,
                // so the 100-degree arc spans 90 to 190.
                startAngle = mValueAnimator?.animatedValue as Float * 360
                invalidate()
            }
            // The animator was just created and is not running yet, so this starts it.
            takeIf { !isRunning }?.also {
                start()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 120-pixel side, the ring is centred at (60, 60) with radius 55.
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth / 2 - mPadding, mCirclePaint)
        // mRectF is created in onMeasure, which runs before drawing; the arc sweeps 100 degrees
        // clockwise from startAngle.
        canvas.drawArc(mRectF, startAngle, 100f, false, mArcPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taking the smaller side keeps the ring inside a non-square view: a 200 by 120 view gives
        // mWidth 120 and a rectangle from 5 to 115.
        mWidth = (if (measuredWidth > measuredHeight) measuredHeight else measuredWidth).toFloat()
        mRectF = RectF(mPadding, mPadding, mWidth - mPadding, mWidth - mPadding)
    }

    fun startAnim() {
        stopAnim()
        startViewAnim()
    }

    fun stopAnim() {
        mValueAnimator?.also {
            clearAnimation()
            // Drops the infinite repeat, then cancels and ends the animator so its update listener
            // stops invalidating the view.
            it.repeatCount = 1
            it.cancel()
            it.end()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mResumeOnAttach) {
            mResumeOnAttach = false
            startAnim()
        }
    }

    override fun onDetachedFromWindow() {
        // Read before stopAnim, because stopping the animator would make isRunning false.
        mResumeOnAttach = mValueAnimator?.isRunning == true
        stopAnim()
        super.onDetachedFromWindow()
    }
}
