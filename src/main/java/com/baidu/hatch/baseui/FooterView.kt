/*
 * A horizontal, centred row of a 16dp spinner and a grey label, switched between loading, complete
 * and empty states by the IFooterView calls. Each state call also makes the row visible again. Two
 * flags set beforehand decide whether loading shows the spinner and whether complete shows its
 * text.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.hatch.utils.extensions.dip

/**
 * 列表底部：加载中显示转圈与文字，加载完显示“没有更多了”，空列表显示“暂无内容”
 */
open class FooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IFooterView {

    private val progressBar = ProgressBar(context)
    private val textView = TextView(context)
    private var loadingVisible = true
    private var showCompleteView = true
    private var completeText = "没有更多了"

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val padding = context.dip(15)
        setPadding(0, padding, 0, padding)
        val size = context.dip(16)
        // The 8dp right margin is the gap between spinner and label.
        addView(progressBar, LayoutParams(size, size).apply { rightMargin = size / 2 })
        textView.setTextColor(Color.parseColor("#9CA0AE"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(textView)
    }

    override fun loading() {
        visibility = View.VISIBLE
        progressBar.visibility = if (loadingVisible) View.VISIBLE else View.GONE
        textView.text = "正在加载..."
    }

    /** showCompleteView 为 false 时加载完只留空白 */
    override fun complete() {
        visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        textView.text = if (showCompleteView) completeText else ""
    }

    override fun empty() {
        visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        textView.text = "暂无内容"
    }

    override fun invisible() {
        visibility = View.INVISIBLE
    }

    override fun gone() {
        visibility = View.GONE
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingVisible = visible
        // Hiding takes effect at once, but turning the spinner back on shows it only at the next
        // loading() call.
        if (!visible) progressBar.visibility = View.GONE
    }

    fun setShowCompleteView(show: Boolean) {
        showCompleteView = show
    }

    /** 加载完的提示改为空白 */
    fun setFooterCompleteTextEmpty() {
        // Clears the label only if it shows the complete text right now, so a loading or empty
        // label stays as it is.
        if (textView.text == completeText) textView.text = ""
        completeText = ""
    }
}
