/*
 * getItemOffsets reserves space after each item and onDraw paints the drawable into that space.
 * Both ask hasDivider first, so a null drawable, or the last item when hideLast is set, gets
 * neither space nor paint.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线。orientation 为 RecyclerView.VERTICAL（1）时画在每项下方、左侧缩进 margin 像素；
 * HORIZONTAL（0）时画在每项右侧、上方缩进 margin 像素。hideLast 为 true 时最后一项后不画。
 */
class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    private val orientation: Int,
    private val divider: Drawable?,
    private val margin: Int = 0,
    private val hideLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * The position is compared with the adapter's item count, not the child count, so hideLast
     * skips only the real final item even when it is off screen; a null adapter counts as 0.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        if (divider == null) return false
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return !(hideLast && position == count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider!!.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val d = divider!!
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the rounded translation keeps the line on a child that is moving during
                // an item animation; e.g. bottom 200 with translationY -10.4 draws from 190.
                val top = child.bottom + Math.round(child.translationY)
                d.setBounds(parent.paddingLeft + margin, top, parent.width - parent.paddingRight, top + d.intrinsicHeight)
            } else {
                val left = child.right + Math.round(child.translationX)
                d.setBounds(left, parent.paddingTop + margin, left + d.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}
