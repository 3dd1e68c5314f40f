/*
 * A refresh header with no content of its own; its one setting is a minimum height of 60 dp, which
 * gives the list room to stretch when pulled.
 */
package com.baidu.upup.ui.refresh

import android.content.Context
import com.baidu.hatch.utils.extensions.dp2px
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 阻尼头：只给列表下拉回弹的手感，不显示内容
 */
class DampingHeader(context: Context?) : SimpleComponent(context, null, 0), RefreshHeader {
    init {
        minimumHeight = dp2px(60)
    }
}
