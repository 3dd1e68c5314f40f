/*
 * Draws a filled curve that bulges out from the right edge of the view as the user drags, with a
 * short vertical label inside it. Callers pass the drag distance to updateDragOffset, which clamps
 * it, moves the curve's control point left by that amount and turns drawing on. restore animates
 * the offset back to zero and turns drawing off when it reaches zero. onMeasure pins the curve's
 * ends to the top-right and bottom-right corners, so the measured size must exist before any drag
 * is shown. Until the first drag, onDraw paints nothing.
 */
package com.baidu.upup.ui.feed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PointF
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import kotlin.math.abs

/**
 * 拖动加载更多自定义View
 */
class DragLoadMoreView : View {
    private val mPaint = Paint()
    private val mPath = Path()
    private val mTextPaint = TextPaint()
    private var mTextTransX = 0f
    private var mTextTransY = 0f

    /** 默认文本大小 **/
    private val mTextSize = 9.dp2px()

    /** 最终展示文本 **/
    private var mText = "更多"

    /**
     * Adds anti-aliasing and bitmap filtering to every paint drawn through the canvas in onDraw,
     * clearing no flags.
     */
    private val paintFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** 贝塞尔曲线起始点 **/
    private var startPoint = PointF(0f, 0f)

    /** 贝塞尔曲线辅助点 **/
    private var assistPoint = PointF(0f, 0f)

    /** 贝塞尔曲线终结点 **/
    private var endPoint = PointF(0f, 0f)

    /**
     * Set on the first measure; the start and end points follow later size changes.
     */
    private var isPointInit = false

    /** 拖动偏移量 **/
    private var mDragOffset = 0

    /** 是否绘制贝塞尔 **/
    private var canDrawQuad = false

    /** 取消Dismiss 动画 **/
    private var dismissAnimator: ValueAnimator? = null


    /**
     * Both constructors configure the paints at once, so they are ready before the first draw.
     */
    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun drawQuad(canvas: Canvas) {
        // reset wipes color, stroke and style, so setupViews must run next to restore them before
        // the path is drawn.
        mPaint.reset()
        setupViews()
        mPath.reset()
        mPath.moveTo(startPoint.x, startPoint.y)
        // Starts at the top-right corner, bends toward assistPoint and ends at the bottom-right
        // corner; the fill closes the shape along the right edge.
        mPath.quadTo(assistPoint.x, assistPoint.y, endPoint.x, endPoint.y)
        canvas.drawPath(mPath, mPaint)
    }

    private fun drawText(canvas: Canvas) {
        // The curve's apex lies at width - offset/2, so the label sits halfway between it and the
        // edge: width 400 and offset 300 give an apex at 250 and x = 325.
        mTextTransX = measuredWidth - (mDragOffset / 4f)
        // Assumes each character takes one line of mTextSize height, then centers that block;
        // ascent is negative, so adding half of it moves the block up.
        mTextTransY = (measuredHeight - (mText.length * mTextSize)) / 2f +
                (mTextPaint.fontMetrics.ascent / 2)
        canvas.translate(
            mTextTransX,
            mTextTransY
        )
        // A layout width equal to the text size lets only about one glyph fit per line, which
        // stacks the label vertically.
        val textLayout = StaticLayout.Builder.obtain(mText, 0, mText.length, mTextPaint, mTextSize)
            .build()
        textLayout.draw(canvas)
        // Undoes the translation so later drawing on this canvas is not shifted.
        canvas.translate(-mTextTransX, -mTextTransY)
    }

    private fun setMDragOffset(value: Int) {
        mDragOffset = value
        // The control point sits |value| left of the right edge at mid-height, for example (100,
        // h/2) for width 400 and value 300.
        assistPoint = PointF(
            measuredWidth.toFloat() - abs(value),
            measuredHeight.toFloat() / 2
        )
    }

    private fun setupViews() {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.color = context.resources.getColor(R.color.color_222222)
        mPaint.strokeWidth = 1.dp2px().toFloat()
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mTextPaint.isAntiAlias = true
        mTextPaint.isDither = true
        mTextPaint.color = context.resources.getColor(R.color.color_white)
        mTextPaint.strokeWidth = 1.dp2px().toFloat()
        mTextPaint.textSize = mTextSize.toFloat()
        mTextPaint.textAlign = Paint.Align.CENTER
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawFilter = paintFilter
        canvas.save()
        // canDrawQuad is false before the first drag and after restore reaches zero, and in those
        // states nothing is drawn.
        if (canDrawQuad) {
            canvas.restore()
            drawQuad(canvas)
            drawText(canvas)
        } else {
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs again whenever the measured width or height changes, so the curve's ends keep
        // following the view's right corners.
        if (!isPointInit || startPoint.x != measuredWidth.toFloat() ||
            endPoint.y != measuredHeight.toFloat()
        ) {
            startPoint = PointF(measuredWidth.toFloat(), 0f)
            endPoint = PointF(measuredWidth.toFloat(), measuredHeight.toFloat())
            isPointInit = true
        }
    }

    /**
     * 恢复
     */
    fun restore() {
        // Counts down from the current offset, for example 300 to 0 over 200 ms, and redraws a
        // smaller curve on each frame.
        dismissAnimator = ValueAnimator.ofInt(mDragOffset, 0)
        dismissAnimator?.duration = 200
        dismissAnimator?.addUpdateListener { animator ->
            setMDragOffset(animator.animatedValue as Int)
            // Drawing stops only on the final zero frame; frames in between still show the
            // shrinking curve.
            if (mDragOffset == 0) {
                canDrawQuad = false
            }
            invalidate()
        }
        dismissAnimator?.start()
    }

    /**
     * 更新拖动距离
     */
    fun updateDragOffset(offset: Int, canLoadMore: Boolean) {
        // 最大为控件宽度的3/4
        setMDragOffset(
            if (abs(offset) > measuredWidth / 4 * 3) {
                // Integer division rounds the limit down: width 401 gives 401 / 4 * 3 = 300.
                measuredWidth / 4 * 3
            } else {
                abs(offset)
            }
        )
        // Stops a running restore so its later frames cannot overwrite the offset that was just
        // set.
        if (dismissAnimator != null && dismissAnimator!!.isRunning) {
            dismissAnimator?.cancel()
        }
        // Any call turns drawing on, even one with an offset of zero.
        canDrawQuad = true
        mText = if (canLoadMore) {
            "释放查看"
        } else {
            "更多"
        }
        invalidate()
    }

}
