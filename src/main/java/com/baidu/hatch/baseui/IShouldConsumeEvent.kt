package com.baidu.hatch.baseui

/**
 * 可横向滑动的子视图实现此接口：返回 true 时由它自己消费横向滑动，外层侧滑返回不拦截
 */
interface IShouldConsumeEvent {
    fun shouldConsume(): Boolean
}
