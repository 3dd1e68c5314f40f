/*
 * A ConstraintLayout that shows a title TextView and a small dot image beside its top-right
 * corner, with the dot shown only while showRedDot is true. All constructors lead to the
 * three-argument one, which calls setupView to add both children and constrain them. Callers style
 * the title through the public textView.
 */
package com.baidu.upup.ui.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.setImageResource
import com.baidu.upup.R

class RedDotPagerTitle : ConstraintLayout {
    var showRedDot = false
        set(value) {
            field = value
            // INVISIBLE keeps the dot in the layout, so toggling it changes only whether it is
            // drawn.
            redDot.visibility = if (field) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    val textView: TextView by lazy {
        TextView(context).apply {
            // ConstraintSet.clone throws if any child lacks an id, so both children get generated
            // ids.
            id = View.generateViewId()
        }
    }
    private val redDot: UPImageView by lazy {
        UPImageView(context).apply {
            id = View.generateViewId()
            visibility = View.INVISIBLE
            setImageResource(R.drawable.tag_focus_red_dot)
            // The negative offset raises the dot slightly above the text's top edge.
            translationY = -3.dp2px().toFloat()
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setupView()
    }

    private fun setupView() {
        id = View.generateViewId()
        addView(textView)
        addView(redDot, LayoutParams(9.dp2px(), 9.dp2px()))

        val constraintSet = ConstraintSet()
        // The clone must come after both addView calls so the set includes both children.
        constraintSet.clone(this)
        // 0 is ConstraintSet.PARENT_ID, so the text is centered between the parent's edges, with
        // 14.dp2px() margins on the left and right.
        constraintSet.connect(textView.id, ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 14.dp2px())
        constraintSet.connect(textView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(textView.id, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT, 14.dp2px())
        constraintSet.connect(textView.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
        // The dot is placed 3.dp2px() right of the text and aligned with the text's top.
        constraintSet.connect(redDot.id, ConstraintSet.LEFT, textView.id, ConstraintSet.RIGHT, 3.dp2px())
        constraintSet.connect(redDot.id, ConstraintSet.TOP, textView.id, ConstraintSet.TOP)
        constraintSet.applyTo(this)
    }
}
