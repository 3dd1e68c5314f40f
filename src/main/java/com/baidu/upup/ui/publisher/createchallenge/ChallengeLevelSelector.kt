/*
 * Shows a horizontally scrollable row of four level buttons and tracks which one is selected.
 * Either constructor runs setupViews, which builds the row once and stores each button in
 * buttonMap under the same number as its position in the row. A tap looks up the button's position
 * with indexOfChild and assigns it to selectedLevel, whose setter restyles every button. Callers
 * can also assign the level directly.
 */
package com.baidu.upup.ui.publisher.createchallenge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getOpaque

class ChallengeLevelSelector : HorizontalScrollView, View.OnClickListener {

    /**
     * This is the scroll view's only child, and the order of its children sets the level numbers.
     */
    private var buttonParent: ViewGroup? = null
    /**
     * Keys 0 to 3 match the buttons' positions in buttonParent, and the selectedLevel setter walks
     * this map rather than the views.
     */
    private val buttonMap = HashMap<Int, TextView>()

    // Highlights the button of the chosen level and resets all others
    var selectedLevel = 0
        set(value) {
            // The initial 0 does not run this setter, so no button is highlighted until a value is
            // assigned. A value outside 0 to 3 leaves every button unhighlighted.
            field = value
            buttonMap.forEach {
                if (it.key == value) {
                    it.value.setBackgroundDrawable(bgOnSelected)
                    it.value.setTextColor(Color.WHITE)
                } else {
                    it.value.setBackgroundDrawable(null)
                    it.value.setTextColor(getOpaque(0x73757E))
                }
            }
        }

    /**
     * This is built on the first selection, and one drawable instance moves to whichever button is
     * selected.
     */
    private val bgOnSelected: GradientDrawable by lazy(LazyThreadSafetyMode.NONE) {
        GradientDrawable().apply {
            color = ColorStateList.valueOf(getOpaque(0x222222))
            cornerRadius = dp2px(15).toFloat()
        }
    }

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun createLevelButton(text: String): TextView {
        return TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(getOpaque(0x73757E))
            this.text = text
            gravity = Gravity.CENTER
            setPadding(dp2px(15), dp2px(0), dp2px(15), dp2px(0))
            setOnClickListener(this@ChallengeLevelSelector)
        }
    }

    private fun setupViews() {
        buttonParent = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            buttonMap[0] = createLevelButton("零基础").also {
                addView(it, FrameLayout.LayoutParams(-2, -1))
            }
            buttonMap[1] = createLevelButton("初级").also {
                addView(it, FrameLayout.LayoutParams(-2, -1))
            }
            buttonMap[2] = createLevelButton("进阶").also {
                addView(it, FrameLayout.LayoutParams(-2, -1))
            }
            buttonMap[3] = createLevelButton("高阶").also {
                addView(it, FrameLayout.LayoutParams(-2, -1))
            }
        }
        addView(buttonParent, FrameLayout.LayoutParams(-2, -1))
    }

    override fun onClick(v: View?) {
        v ?: return
        // Only level buttons get this listener, so the index falls between 0 and 3.
        val index = buttonParent?.indexOfChild(v) ?: return
        selectedLevel = index
    }
}
