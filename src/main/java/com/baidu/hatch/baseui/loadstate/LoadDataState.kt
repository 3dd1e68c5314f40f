/*
 * Four load phases that LoadDataLayout maps to the child it shows.
 */
package com.baidu.hatch.baseui.loadstate

/**
 * 加载状态：加载中、成功、无数据、网络失败
 */
enum class LoadDataState {
    LOADING,
    SUCCESS,
    EMPTY,
    NETWORK_FAILED
}
