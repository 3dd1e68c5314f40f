/*
 * A settings row view that inflates its own layout and exposes properties whose setters push each
 * value straight onto a child view: title, description text and colour, icons, divider, and
 * whether a switch or an arrow is shown. Property initializers do not run the setters, so the
 * inflated layout keeps its own defaults until a property is assigned. Some properties touch the
 * same child: showSwitch and showArrow both set the arrow's visibility, and desc and showTextDes
 * both set the description's, so the last assignment wins. Tapping the switch flips its state and
 * reports the new state through onSwitchChangedCallback.
 */
package com.baidu.upup.ui.settings.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.hatch.baseui.HAImageView
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.utils.extensions.dip2px
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.upup.R

class MySettingItemView : LinearLayout {
    /**
     * Both paddings are converted from dip once, on first read, without locking.
     */
    private val rightPadding: Int by lazy(LazyThreadSafetyMode.NONE) { dip2px(14f).toInt() }
    private val leftPadding: Int by lazy(LazyThreadSafetyMode.NONE) { dip2px(12f).toInt() }
    var title: String? = null
        set(value) {
            (findViewById(R.id.item_title) as TextView).text = value
            field = value
        }

    var desc: String? = null
        set(value) {
            // Null or empty text hides the description but keeps its previous text. For example,
            // desc = "" sets it to GONE.
            if (!TextUtils.isEmpty(value)) {
                (findViewById(R.id.item_desc) as TextView).text = value
                (findViewById(R.id.item_desc) as TextView).visibility = View.VISIBLE
            } else {
                (findViewById(R.id.item_desc) as TextView).visibility = View.GONE
            }
            field = value
        }
    var descColor = 0
        set(value) {
            (findViewById(R.id.item_desc) as TextView).textColor = value
            field = value
        }
    var showSwitch = false
        set(value) {
            // The switch and the arrow are shown as alternatives, so showSwitch = true hides the
            // arrow.
            findViewById<SettingsSwitchButton>(R.id.switch_btn).visibility = if (value) View.VISIBLE else View.GONE
            findViewById<HAImageView>(R.id.item_arrow).visibility = if (value) View.GONE else View.VISIBLE
            field = value
        }

    var showTextDes: Boolean = false
        set(value) {
            // This overrides the visibility that the desc setter chose.
            if (value) {
                (findViewById(R.id.item_desc) as TextView).visibility = View.VISIBLE
            } else {
                (findViewById(R.id.item_desc) as TextView).visibility = View.GONE
            }
            field = value
        }

    var showArrow: Boolean = true
        set(value) {
            // When value is false, the description is pinned to the parent's end and its START_OF
            // and END_OF rules are dropped. Those rules stay the same when value is true.
            findViewById<HAImageView>(R.id.item_arrow).visibility = if (value) View.VISIBLE else {
                // Without the arrow, the description moves to the end of the row
                ((findViewById(R.id.item_desc) as TextView).layoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.addRule(RelativeLayout.ALIGN_PARENT_END)
                    it.removeRule(RelativeLayout.START_OF)
                    it.removeRule(RelativeLayout.END_OF)
                    (findViewById(R.id.item_desc) as TextView).layoutParams = it
                }
                View.GONE

            }
            field = value
        }

    var showTopDivider: Boolean = true
        set(value) {
            findViewById<View>(R.id.item_divider).visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var leftIcon: Drawable? = null
        set(value) {
            // A null drawable leaves the icon view as it was, so only a non-null value shows it.
            if (value != null) {
                findViewById<HAImageView>(R.id.item_icon).setImageDrawable(value)
                findViewById<HAImageView>(R.id.item_icon).visibility = View.VISIBLE
            }
            field = value
        }
    /**
     * The view is looked up on every read rather than cached.
     */
    val rightImageView
        get() = (findViewById(R.id.right_icon) as NetImgView)
    var rightIcon: Drawable? = null
        set(value) {
            if (value != null) {
                rightImageView.setImageDrawable(value)
                rightImageView.visibility = View.VISIBLE
            }
            field = value
        }

    /**
     * Receives the switch's state after a tap has toggled it.
     */
    var onSwitchChangedCallback: ((isOn: Boolean) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    /**
     * Inflating with this as the root adds the layout's views as children, so the setters'
     * findViewById calls depend on this running in both constructors.
     */
    private fun setupViews() {
        inflate(context, R.layout.setting_item_view, this)
        orientation = VERTICAL
        // Each tap negates isEnable, which recolours and redraws the switch, then passes the new
        // value on. For example, a tap while on invokes the callback with false.
        findViewById<SettingsSwitchButton>(R.id.switch_btn).setOnClickListener {
            findViewById<SettingsSwitchButton>(R.id.switch_btn).isEnable = !findViewById<SettingsSwitchButton>(R.id.switch_btn).isEnable
            onSwitchChangedCallback?.invoke(findViewById<SettingsSwitchButton>(R.id.switch_btn).isEnable)
        }

    }
}
