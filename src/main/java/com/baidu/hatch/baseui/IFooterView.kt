/*
 * Implemented by FooterView; each call switches the footer to one state.
 */
package com.baidu.hatch.baseui

/**
 * 列表底部加载状态
 */
interface IFooterView {
    fun loading()

    fun complete()

    fun empty()

    fun invisible()

    fun gone()
}
