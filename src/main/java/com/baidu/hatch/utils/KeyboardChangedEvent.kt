package com.baidu.hatch.utils

/**
 * 键盘状态变化事件，由 UPActivity 发出。
 * type: 0 显示，1 关闭，2 显示中高度变化；keyboardHeight 关闭时为 -1；pageHashCode 为发出页面的 hashCode。
 */
data class KeyboardChangedEvent(val type: Int, val keyboardHeight: Int, val pageHashCode: Int)
