package com.baidu.hatch

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 随软键盘调整大小的根布局
 */
class SoftKeyboardRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle)
