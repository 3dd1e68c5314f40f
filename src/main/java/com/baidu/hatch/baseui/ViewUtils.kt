/*
 * Top-level helpers for showing and hiding the soft keyboard and for wiring up a MagicIndicator
 * tab strip. setupMagicIndicator builds a CommonNavigator whose adapter creates one title view per
 * tab string through getCommonPagerTitleView and an indicator through getCommonPagerIndicator. Tab
 * clicks are forwarded by index.
 */
package com.baidu.hatch.baseui

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.hatch.utils.R
import com.baidu.hatch.utils.extensions.getOpaque
import com.baidu.hatch.utils.extensions.textColor

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 隐藏软键盘
 */
fun hideInputMethod(activity: Activity?) :Boolean {
    // Returns false without touching the keyboard when there is no activity or no focused view.
    // Otherwise it returns the result of the hide request.
    if (activity == null) {
        return false
    }
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val v: View? = activity.currentFocus
    if (v != null) {
        return imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
    return false
}

fun showInputMethod(context: Context, v : View ) {
    // Focus is requested first so the input method has a focused view to attach to.
    v.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * 判断屏幕点击时是否隐藏软键盘
 */
fun hideKeyboardByClick(event: MotionEvent, view: View?, activity: Activity?) :Boolean{
    try {
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val top = location[1]
            val bottom = top + view.getHeight()
            // Only the vertical band is tested. With the field's top at 300 and height 100, a
            // touch at rawY 450 is outside, so the keyboard is hidden and true is returned.
            // Horizontal position is ignored, and a view that is not an EditText always gives
            // false.
            if (event.rawY < top || event.rawY > bottom) {
                // 点击在EditText外部
                hideInputMethod(activity)
                return true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun setupMagicIndicator(
    indicator: MagicIndicator, tabs:Array<String>, padding: Int = 0,
    adjustMode: Boolean = false, itemCreateListener: ((Int, IPagerTitleView) -> IPagerTitleView)?= null,
    itemClickListener: ((Int) -> Unit)?
) {
    val commonNavigator = CommonNavigator(indicator.context)
    commonNavigator.setAdjustMode(adjustMode)
    val adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = tabs.size

        override fun getIndicator(context: Context): IPagerIndicator {
            return getCommonPagerIndicator(context)
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = getCommonPagerTitleView(context, tabs[index], padding)
            // The click listener is set on the default view before itemCreateListener runs. If
            // that listener returns a different view, the returned view does not carry this
            // handler.
            commonPagerTitleView.setOnClickListener {
                itemClickListener?.invoke(index)
            }
            // Without an itemCreateListener the default title view is returned unchanged.
            return itemCreateListener?.invoke(index, commonPagerTitleView) ?: commonPagerTitleView
        }
    }
    commonNavigator.adapter = adapter
    indicator.navigator = commonNavigator
}

fun getCommonPagerIndicator(context: Context): CommonPagerIndicator {
    return CommonPagerIndicator(context).apply {
        indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.bg_challenge_indicator)
    }
}

fun getCommonPagerTitleView(context: Context, title: String?, padding:Int) : CommonPagerTitleView{
    val resources = context.resources
    val commonPagerTitleView = CommonPagerTitleView(context)
    val textView = TextView(context).apply {
        this.gravity = Gravity.CENTER
        text = title
        setPadding(padding, 0, padding, 0)
        // getDimension already converts the dimension to pixels, hence the PX unit.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.dimens_16dp)
        )
    }

    commonPagerTitleView.addView(textView)
    commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
        // The selected and deselected states differ only in color, and both set fake bold.
        override fun onSelected(index: Int, totalCount: Int) {
            textView.textColor = getOpaque(0x222222)
            textView.paint.isFakeBoldText = true
        }
        override fun onDeselected(index: Int, totalCount: Int) {
            textView.textColor = getOpaque(0Xc9c9c9)
            textView.paint.isFakeBoldText = true
        }
        // Swipes are not interpolated, so the color changes at once when the selection changes.
        override fun onLeave(
            index: Int,
            totalCount: Int,
            leavePercent: Float,
            leftToRight: Boolean
        ) {
        }

        override fun onEnter(
            index: Int,
            totalCount: Int,
            enterPercent: Float,
            leftToRight: Boolean
        ) {
        }
    })
    return commonPagerTitleView
}
