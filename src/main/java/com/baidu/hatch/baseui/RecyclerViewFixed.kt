/*
 * Says it should consume while it can still scroll back toward its start; SlidingBackLayout checks
 * this before intercepting a drag.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表：还能向左滚动时自己消费横向滑动，外层侧滑返回不拦截
 */
open class RecyclerViewFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle), IShouldConsumeEvent {

    override fun shouldConsume(): Boolean = canScrollHorizontally(-1)
}
