/*
 * Builds a title bar by inflating toolbar_layout into this RelativeLayout. Each property setter
 * looks up its child view by id, pushes the value into it and then stores it in the backing field.
 * Clicks on the back icon, left text, right icon and right text all pass through the single
 * onClick, which forwards them to nullable callbacks. The setters keep the right icon and right
 * text from showing together. Setters need the views to be inflated already, so both constructors
 * call setupViews first.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes

import com.baidu.hatch.utils.R
import com.baidu.hatch.utils.extensions.textColor

/**
 * Property initializers below assign the backing fields directly and never run the custom setters.
 * The views therefore show whatever the layout declares until a setter is first called.
 */
class TitleBarView : RelativeLayout, View.OnClickListener {
    /**
     * The JvmName renames the generated setter so it does not clash on the JVM with the explicit
     * setOnClickLeftIconCallback function further down. Every property marked assign… follows the
     * same pattern.
     */
    @set:JvmName("assignOnClickLeftIconCallback")
    var onClickLeftIconCallback: (() -> Unit)? = null

    @set:JvmName("assignOnClickRightIconCallback")
    var onClickRightIconCallback: (() -> Unit)? = null

    @set:JvmName("assignOnClickRightTextCallback")
    var onClickRightTextCallback: (() -> Unit)? = null

    @set:JvmName("assignOnClickLeftTextCallback")
    var onClickLeftTextCallback: (() -> Unit)? = null

    /**
     * Showing the icon also hides the right text, but hiding the icon leaves the text alone. The
     * getter returns the last value assigned here, not the current visibility, because
     * showRightText and rightIcon can also change the icon.
     */
    var showRightIcon: Boolean = false
        set(show) {
            (findViewById<ImageButton>(R.id.title_bar_right_icon)).visibility = if (show) {
                (findViewById<TextView>(R.id.title_bar_right_text)).visibility = View.GONE
                View.VISIBLE
            } else {
                View.GONE
            }
            field = show
        }

    /**
     * Works the other way round from showRightIcon: true shows the text and hides the icon, and
     * false only hides the text.
     */
    var showRightText: Boolean = false
        set(show) {

            (findViewById<TextView>(R.id.title_bar_right_text)).visibility = if (show) {
                (findViewById<ImageButton>(R.id.title_bar_right_icon)).visibility = View.GONE
                View.VISIBLE
            } else {
                View.GONE
            }
            field = show
        }

    @set:JvmName("assignShowBottomDivider")
    var showBottomDivider: Boolean = true
        set(value) {
            findViewById<View>(R.id.title_bar_divider).visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * The size is applied in raw pixels, so 48f on a 3x-density screen renders as large as 16dp.
     */
    @set:JvmName("assignTextSize")
    var textSize: Float = 0f
        set(textSize) {
            (findViewById<TextView>(R.id.title_bar_title)).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize)
            field = textSize
        }

    var titleAlpha: Float = 1.0f
        set(alpha) {
            (findViewById<TextView>(R.id.title_bar_title)).alpha = alpha
            field = alpha
        }

    @set:JvmName("assignTitle")
    var title: String? = null
        set(title) {
            (findViewById<TextView>(R.id.title_bar_title)).text = title
            field = title
        }

    @set:JvmName("assignTitleColor")
    var titleColor: Int = 0
        set(titleColor) {
            (findViewById(R.id.title_bar_title) as TextView).textColor = titleColor
            field = titleColor
        }

    @set:JvmName("assignLeftText")
    var leftText: String? = null
        set(leftText) {
            (findViewById<TextView>(R.id.title_bar_left_text)).apply {
                // Null or empty text hides the left label. Any other value is set and the label is
                // shown, so assigning an empty string is how the label is removed.
                visibility = if (TextUtils.isEmpty(leftText)) View.GONE else {
                    setText(leftText)
                    View.VISIBLE
                }
            }
            field = leftText
        }

    @set:JvmName("assignLeftIcon")
    var leftIcon: Drawable? = null
        set(leftIcon) {
            (findViewById<ImageButton>(R.id.title_bar_back)).setImageDrawable(leftIcon)
            field = leftIcon
        }

    @set:JvmName("assignRightText")
    var rightText: String? = null
        set(rightText) {
            (findViewById<TextView>(R.id.title_bar_right_text)).apply {
                visibility = if (TextUtils.isEmpty(rightText)) View.GONE else {
                    setText(rightText)
                    View.VISIBLE
                }
            }
            field = rightText
        }

    @ColorRes
    var rightTextColorId: Int = 0
        set(colorId) {
            (findViewById<TextView>(R.id.title_bar_right_text)).apply {
                // The color is resolved through resources, so colorId must name a real color
                // resource. Zero or an unknown id fails at lookup.
                textColor = resources.getColor(colorId)
            }

            field = colorId
        }

    @set:JvmName("assignRightTextColor")
    var rightTextColor: Int = 0
        set(color) {
            (findViewById<TextView>(R.id.title_bar_right_text)).apply {
                textColor = color
            }

            field = color
        }

    @set:JvmName("assignLeftTextColor")
    var leftTextColor: Int = 0
        set(color) {
            (findViewById<TextView>(R.id.title_bar_left_text)).apply {
                textColor = color
            }

            field = color
        }

    @set:JvmName("assignRightIcon")
    var rightIcon: Drawable? = null
        set(value) {
            (findViewById<ImageButton>(R.id.title_bar_right_icon)).apply {
                setImageDrawable(value)
            }
            // A non-null icon replaces the right text with the icon. Null clears the image but
            // leaves visibility unchanged.
            if (value != null) {
                (findViewById<TextView>(R.id.title_bar_right_text)).visibility = View.GONE
                (findViewById<ImageButton>(R.id.title_bar_right_icon)).visibility = View.VISIBLE
            }
            field = value
        }

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun setupViews() {
        // The layout is inflated with this as root, so its children attach directly to the title
        // bar. The listener registrations that follow depend on those ids being present.
        View.inflate(context, R.layout.toolbar_layout, this)
        (findViewById<ImageButton>(R.id.title_bar_back)).setOnClickListener(this)
        (findViewById<ImageButton>(R.id.title_bar_right_icon)).setOnClickListener(this)
        (findViewById<TextView>(R.id.title_bar_right_text)).setOnClickListener(this)
        (findViewById<TextView>(R.id.title_bar_left_text)).setOnClickListener(this)
    }

    // Callers also use Java-style setters on these properties, and property syntax on the getters.
    val leftBackIcon: ImageButton
        /**
         * The getter is renamed for the JVM so it does not clash with getLeftBackIcon() below.
         * Kotlin callers still read leftBackIcon.
         */
        @JvmName("leftBackIconView") get() = getLeftBackIcon()

    val leftTextView: TextView?
        @JvmName("leftTextViewView") get() = getLeftTextView()

    val rightBtn: TextView
        @JvmName("rightBtnView") get() = getRightBtn()

    fun setOnClickLeftIconCallback(value: (() -> Unit)?) {
        onClickLeftIconCallback = value
    }

    fun setOnClickRightIconCallback(value: (() -> Unit)?) {
        onClickRightIconCallback = value
    }

    fun setOnClickRightTextCallback(value: (() -> Unit)?) {
        onClickRightTextCallback = value
    }

    fun setOnClickLeftTextCallback(value: (() -> Unit)?) {
        onClickLeftTextCallback = value
    }

    fun setShowBottomDivider(value: Boolean) {
        showBottomDivider = value
    }

    fun setTitle(value: String?) {
        title = value
    }

    fun setTitleColor(value: Int) {
        titleColor = value
    }

    fun setLeftText(value: String?) {
        leftText = value
    }

    fun setLeftIcon(value: Drawable?) {
        leftIcon = value
    }

    fun setRightText(value: String?) {
        rightText = value
    }

    fun setRightTextColor(value: Int) {
        rightTextColor = value
    }

    fun setLeftTextColor(value: Int) {
        leftTextColor = value
    }

    fun setRightIcon(value: Drawable?) {
        rightIcon = value
    }

    fun setTextSize(value: Float) {
        textSize = value
    }

    fun getLeftBackIcon(): ImageButton {
        return findViewById(R.id.title_bar_back)
    }

    fun getLeftTextView(): TextView? {
        return findViewById(R.id.title_bar_left_text)
    }

    fun getRightBtn(): TextView {
        return findViewById(R.id.title_bar_right_text)
    }

    fun getRightImageButton(): ImageButton {
        return findViewById(R.id.title_bar_right_icon)
    }

    override fun onClick(v: View?) {
        // A null view, or an id outside these four, matches no branch, and an unset callback is
        // skipped.
        when (v?.id) {
            R.id.title_bar_back -> onClickLeftIconCallback?.invoke()
            R.id.title_bar_right_icon -> onClickRightIconCallback?.invoke()
            R.id.title_bar_right_text -> onClickRightTextCallback?.invoke()
            R.id.title_bar_left_text -> onClickLeftTextCallback?.invoke()
        }
    }

    /**
     * Changes only the back icon, title color and divider. The right-side views and the left text
     * keep their current colors.
     */
    fun setDarkTheme() {
        leftIcon = resources.getDrawable(R.drawable.ic_white_back)
        titleColor = Color.WHITE
        showBottomDivider = false
    }
}
