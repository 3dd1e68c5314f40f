/*
 * A base dialog whose constructor removes the title, gives the window a transparent background and
 * a 0.2 dim, inflates the subclass layout and then calls initView. The public setters change the
 * window's animation, offset, gravity, size and dim after that. onTouchEvent tells
 * onOutsideClickListener about touches that land beyond the decor bounds plus the touch slop.
 * initView runs from the base init block, before subclass property initializers, so subclasses
 * cannot rely on those properties inside it.
 */
package com.baidu.hatch.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import com.baidu.hatch.utils.R

/**
 *
 * dialog弹框基类 用来统一所有弹框
 *
 */


abstract class UPBaseDialog(context: Context) : Dialog(context) {
    var onOutsideClickListener: OnOutsideClickListener? = null



    var rootView: View

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added.
     */
    init {
        //标题头不显示
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        //背景透明
        val drawable = GradientDrawable()
        drawable.setColor(Color.TRANSPARENT)
        window?.setBackgroundDrawable(drawable)
        //背景变暗程度
        dimAmount(0.2f)
        rootView =  LayoutInflater.from(context).inflate(inflateLayout(),null)
        setContentView(rootView)
        initView(context)
    }

    abstract fun initView(context: Context)


    abstract fun inflateLayout(): Int

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window!!.decorView
        // Coordinates are relative to the dialog window. For example, with a slop of 16 and a
        // decor width of 300, x = -20 or x = 320 counts as outside, but x = -10 does not.
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    fun animType(animInType: AnimInType) {
        // The match is on intType, and each enum value picks one animation style.
        when (animInType.intType) {
            AnimInType.CENTER.intType -> window?.setWindowAnimations(R.style.dialog_zoom)
            AnimInType.BOTTOM.intType -> window?.setWindowAnimations(R.style.dialog_anim_bottom)
            AnimInType.LEFT.intType -> window?.setWindowAnimations(R.style.dialog_anim_left)
            AnimInType.RIGHT.intType -> window?.setWindowAnimations(R.style.dialog_anim_right)
            AnimInType.TOP.intType -> window?.setWindowAnimations(R.style.dialog_anim_top)
        }

    }

    fun offset(x: Int, y: Int) {
        // This writes into the window's attribute object; x and y are offsets from the position
        // that gravity chooses.
        val attr = window?.attributes
        attr?.x = x
        attr?.y = y
    }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun dimAmount(dimAmount: Float) {
        val attr = window?.attributes
        attr?.dimAmount = dimAmount
    }

    fun gravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    fun layoutParams(width: Int, height: Int) {
        window?.setLayout(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isOutOfBounds(context, event)) {
            onOutsideClickListener?.onOutsideClick()
        }
        // The listener fires before the default handling, which can still cancel the dialog if it
        // is set to cancel on outside touch.
        return super.onTouchEvent(event)
    }



    interface OnOutsideClickListener {
        fun onOutsideClick()
    }

    enum class AnimInType(val intType: Int) {
        CENTER(0),
        LEFT(1),
        TOP(2),
        RIGHT(3),
        BOTTOM(4)
    }
}
