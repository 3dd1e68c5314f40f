/*
 * A row whose properties push their values straight into the inflated views: an optional left
 * icon, a title, a numeric badge and an optional arrow. Property initializers do not call the
 * setters, so until a property is assigned the views show whatever the layout defines. setupView
 * inflates the layout in each constructor, before any setter can touch the views.
 */
package com.baidu.upup.ui.message.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.baidu.upup.R
import kotlinx.android.synthetic.main.message_normal_item_view.view.*

class MessageNormalItemView : LinearLayout {
    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    var leftIcon: Drawable? = null
        set(value) {
            // A null icon is stored but leaves the previous drawable and visibility on screen.
            if (value != null) {
                item_icon.setImageDrawable(value)
                item_icon.visibility = View.VISIBLE
            }
            field = value
        }

    var title: String? = null
        set(value) {
            item_title.text = value
            field = value
        }

    var tips: Int? = null
        set(value) {
            // Null throws here; 0 hides the badge but keeps its space, 1 to 99 show the number,
            // and anything above 99, e.g. 150, shows 99 +.
            value!!.let {
                if (it == 0) item_tips.visibility = View.INVISIBLE
                else {
                    item_tips.text = if (99 < it) "99 +" else "$it"
                    item_tips.visibility = View.VISIBLE
                }
            }
            field = value
        }

    var showArrow: Boolean = true
        set(value) {
            item_arrow.visibility = if (value) View.VISIBLE else View.GONE
            // Without the arrow, the description is pinned to the parent's end; setting true again
            // shows the arrow but does not remove that rule.
            if (!value) {
                val param: RelativeLayout.LayoutParams? =
                        item_desc.layoutParams as? RelativeLayout.LayoutParams
                if (param != null) {
                    param.addRule(RelativeLayout.ALIGN_PARENT_END)
                    item_desc.layoutParams = param
                }
            }
            field = value
        }

    private fun setupView() {
        View.inflate(context, R.layout.message_normal_item_view, this)
    }
}
