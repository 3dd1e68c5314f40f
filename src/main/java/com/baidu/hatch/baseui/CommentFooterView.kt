package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet

/**
 * 评论列表底部
 */
class CommentFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FooterView(context, attrs)
