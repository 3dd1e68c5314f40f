/*
 * A notice summary row whose title, description, time and badge properties write directly into
 * views that setupView inflates in each constructor.
 */
package com.baidu.upup.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.baidu.upup.R
import kotlinx.android.synthetic.main.message_notice_item_view.view.*

class MessageNoticeItemView : LinearLayout {
    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }
    // The null initial values never reach the views; the text changes only when a property is
    // assigned.
    var title: String? = null
        set(value) {
            item_title.text = value
            field = value
        }
    var desc: String? = null
        set(value) {
            item_desc.text = value
            field = value
        }

    var time: String? = null
        set(value) {
            item_time.text = value
            field = value
        }

    var tips: Int? = null
        set(value) {
            // Null throws here; 0 leaves the badge invisible but in place, values over 99 such as
            // 100 show 99 +, and other values show the number.
            value!!.let {
                if (it == 0) item_tips.visibility = View.INVISIBLE
                else {
                    item_tips.text = if (99 < it) "99 +" else "$it"
                    item_tips.visibility = View.VISIBLE
                }
            }
            field = value
        }

    private fun setupView() {
        View.inflate(context, R.layout.message_notice_item_view, this)
    }
}
