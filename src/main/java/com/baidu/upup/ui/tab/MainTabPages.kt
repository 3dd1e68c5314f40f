/*
 * Identifies the tab bar pages; PAGE_UNKNOWN has no config entry and is MainTabView's starting
 * page.
 */
package com.baidu.upup.ui.tab

import java.io.Serializable

enum class MainTabPages : Serializable {
    PAGE_HOME,          // 发现
    PAGE_CHALLENGE,     // 挑战
    PAGE_PUBLISHER,     // 发布（不是实际页面，仅用作点击事件拦截）
    PAGE_MESSAGE,       // 消息
    PAGE_MINE,          // 我的
    PAGE_UNKNOWN
}
