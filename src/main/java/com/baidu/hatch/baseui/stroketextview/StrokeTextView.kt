/*
 * Draws text with an outline by painting the laid-out text once in stroke style, then letting the
 * normal draw fill it on top.
 */
package com.baidu.hatch.baseui.stroketextview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带描边的文字：先按描边色与描边宽度画一遍文字轮廓，再正常画文字
 */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    var strokeColor: Int = Color.WHITE
    /**
     * Defaults to 2 dp in pixels, so density 3.0 gives 6 px; a value of 0 or less skips the
     * outline pass.
     */
    var strokeWidth: Float = 2 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (strokeWidth > 0 && textLayout != null) {
            val oldColor = paint.color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.save()
            // Shifted by the total padding so the outline lands where the text view draws its own
            // layout.
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // Fill style and the original color are restored so super.onDraw paints normally over
            // the outline.
            paint.style = Paint.Style.FILL
            paint.color = oldColor
        }
        super.onDraw(canvas)
    }
}
