package com.baidu.upup.ui.feed

/**
 * Main tab中事件
 */
class OnHomeTabClickEvent constructor(
    var tabId: String
) {
}
