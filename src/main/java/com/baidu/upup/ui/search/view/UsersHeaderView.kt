/*
 * Header for the user results: it inflates search_result_users_header_view into itself and routes
 * taps on its tvMore text to onMoreClick. showMoreButton shows or hides tvMore; its initial true
 * does not go through the setter, so tvMore starts as the layout defines it.
 */
package com.baidu.upup.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.upup.R

class UsersHeaderView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var showMoreButton: Boolean = true
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvMore)?.apply {
                visibility = if (showMoreButton) View.VISIBLE else View.GONE
            }
        }

    var onMoreClick: (() -> Unit)? = null

    private fun setupViews(attrs: AttributeSet?) {
        inflate(context, R.layout.search_result_users_header_view, this)
        findViewById<TextView>(R.id.tvMore)?.apply {
            // onMoreClick is read at tap time, so it may be assigned after construction.
            setOnClickListener { onMoreClick?.invoke() }
        }
    }

    init {
        setupViews(attrs)
    }
}
