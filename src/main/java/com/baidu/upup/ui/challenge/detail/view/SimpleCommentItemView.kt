/*
 * Inflates a one-line comment layout into a LinearLayout and exposes two properties whose setters
 * push text straight into child views. The name is shown with a trailing colon and space, and the
 * content is rendered through setEmotionText.
 */
package com.baidu.upup.ui.challenge.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.utils.extensions.setEmotionText
import com.baidu.upup.R

class SimpleCommentItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    var authorName: String = ""
        set(value) {
            field = value
            // For example, the value "abc" displays as "abc: "; the stored field keeps the bare
            // value.
            findViewById<TextView>(R.id.tvName)?.text = "$value: "
        }

    var content: String = ""
        set(value) {
            field = value
            // If the content view is not found, only the field is updated.
            findViewById<TextView>(R.id.tvContent)?.let {
                it.setEmotionText(value)
            }
        }

    init {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_simple_comment_item, this)
    }

}
