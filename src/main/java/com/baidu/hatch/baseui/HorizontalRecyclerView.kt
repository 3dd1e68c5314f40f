package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet

/**
 * 横向滚动的列表
 */
class HorizontalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerViewFixed(context, attrs, defStyle)
