/*
 * Draws a translucent black circle centred in the view, with radius half the width, clipped so
 * only the part in the bottom quarter of the height shows. onMeasure stores the spec sizes that
 * onDraw uses for both the clip and the circle.
 */
package com.baidu.upup.ui.me

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class UserIconCoverView : View {
  private val paint: Paint = Paint()
  private var viewWidth: Int = 0
  private var viewHeight: Int = 0

  constructor(context: Context) : super(context) {
    paint.isAntiAlias = true
    paint.color = Color.parseColor("#4D000000") // 约 30% 不透明度的黑色
  }

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    paint.isAntiAlias = true
    paint.color = Color.parseColor("#4D000000")
  }

  override fun onDraw(canvas: Canvas) {
    canvas.save()
    canvas.clipRect(0f, viewHeight / 4f * 3, viewWidth.toFloat(), viewHeight.toFloat()) // 只保留底部四分之一的区域.
    canvas.drawCircle(
        (viewWidth / 2).toFloat(),
        (viewHeight / 2).toFloat(),
        (viewWidth / 2).toFloat(),
        paint
    )
    canvas.restore()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Takes the raw spec sizes; e.g. a 100x100 view clips to y 75..100 and draws radius 50 at
    // (50,50).
    viewWidth = MeasureSpec.getSize(widthMeasureSpec)
    viewHeight = MeasureSpec.getSize(heightMeasureSpec)
  }

}
