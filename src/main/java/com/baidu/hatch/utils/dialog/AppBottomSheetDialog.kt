/*
 * Builds the whole sheet in code as a vertical white LinearLayout. It holds one centred 55 dp row
 * per item, then an 8 dp grey gap, then a cancel row. Every row comes from itemView, so they all
 * look the same. Each row's click behaviour is supplied as a lambda.
 */
package com.baidu.hatch.utils.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.utils.extensions.dip
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部选项列表弹框：每个选项一行，最后一行为“取消”。点选项先关闭弹框再回调 (位置, 文字)，点取消只关闭。
 */
class AppBottomSheetDialog(context: Context, private val items: List<String>) : BottomSheetDialog(context) {

    /**
     * Read at click time rather than captured in init, so a listener set after construction still
     * takes effect. While it is null, item rows only dismiss.
     */
    private var onItemClickListener: ((Int, String) -> Unit)? = null

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // Each row captures its own index and text, so clicking the second entry reports 1 and
        // that entry's string.
        items.forEachIndexed { index, text ->
            content.addView(itemView(text) {
                dismiss()
                onItemClickListener?.invoke(index, text)
            })
        }
        // The gap and the cancel row are added even when items is empty.
        content.addView(View(context).apply { setBackgroundColor(Color.parseColor("#F5F5F6")) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dip(8)))
        content.addView(itemView("取消") { dismiss() })
        setContentView(content)
    }

    fun setOnItemClickListener(listener: (Int, String) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Shared by the item rows and the cancel row; only onClick differs between them.
     */
    private fun itemView(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#222222"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // dip truncates, so 55 dp at density 2.75 gives 151.25 and becomes 151 px.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dip(55))
        setOnClickListener { onClick() }
    }
}
