/*
 * Adds a default-size ProgressBar centred in the frame when created; it has no other state or
 * methods.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * feed 视频加载中的提示：居中的转圈。
 */
class FeedVideoLoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
