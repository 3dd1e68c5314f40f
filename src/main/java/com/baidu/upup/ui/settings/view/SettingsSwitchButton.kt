/*
 * Draws a pill-shaped toggle: a rounded track coloured by state, with a white circular knob at the
 * left when off and at the right when on. isEnable is its only state. Its setter recolours the
 * track paint, updates the accessibility description and requests a redraw, and onDraw reads it to
 * place the knob.
 */
package com.baidu.upup.ui.settings.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.baidu.hatch.utils.extensions.dip2px
import com.baidu.upup.R

class SettingsSwitchButton : View {
    /**
     * The gap in pixels between the knob and the track's border.
     */
    private val edge = dip2px(1.5f)
    /**
     * The constructors run this setter once with the initial value. It updates the track colour,
     * content description and redraw on every assignment.
     */
    var isEnable: Boolean = true
        set(value) {
            val color = resources.getColor(
                if (value) R.color.settings_item_on_switch_color
                else R.color.settings_item_off_switch_color)
            roundRectPaint.setColor(color)
            invalidate()
            // The two fixed strings let accessibility services announce the current state.
            contentDescription = if (value) "开关已打开" else "开关已关闭"
            field = value
        }
    /**
     * Property initializers run before the constructor bodies, so these paints exist by the time
     * the constructors call the isEnable setter.
     */
    private var roundRectPaint: Paint = Paint()
    private var roundRect: RectF = RectF()
    private var circlePaint: Paint = Paint()

    constructor(context: Context?) : super(context) {
        // Assigning the property to itself runs the setter, which applies the starting colour and
        // description.
        isEnable = isEnable
        roundRectPaint.isAntiAlias = true
        circlePaint.isAntiAlias = true
        circlePaint.setColor(Color.WHITE)
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        isEnable = isEnable
        roundRectPaint.isAntiAlias = true
        circlePaint.isAntiAlias = true
        circlePaint.setColor(Color.WHITE)
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        roundRect.top = 0f
        roundRect.left = 0f
        roundRect.right = measuredWidth.toFloat()
        roundRect.bottom = measuredHeight.toFloat()
        // A corner radius of half the height makes both ends semicircles. For example, a height of
        // 30 px gives a radius of 15 px.
        val round = measuredHeight / 2
        canvas?.drawRoundRect(
            roundRect, round.toFloat(), round.toFloat(),
            roundRectPaint
        )
        // The knob fills the height minus edge on each side. For example, a height of 30 and an
        // edge of 3 give cr = 12 and y = 15, and when on, x = width − 15.
        val cr: Float = (measuredHeight - edge * 2) / 2
        var x = 0F
        x = if (!isEnable) {
            0 + edge + cr
        } else {
            measuredWidth - edge - cr
        }
        val y: Float = 0 + edge + cr
        canvas?.drawCircle(x, y, cr, circlePaint)
    }
}
