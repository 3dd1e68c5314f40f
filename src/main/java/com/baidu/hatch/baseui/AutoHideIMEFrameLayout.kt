/*
 * On each ACTION_DOWN seen at this layout's intercept step, passes the event, the focused
 * descendant and the hosting activity to hideKeyboardByClick, then intercepts exactly as a plain
 * FrameLayout would.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.baidu.hatch.utils.extensions.getActivity

/**
 * 按下点落在获得焦点的输入框之外时收起软键盘（见 hideKeyboardByClick），事件照常向下分发
 */
class AutoHideIMEFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardByClick(ev, findFocus(), context.getActivity())
        }
        return super.onInterceptTouchEvent(ev)
    }
}
