package com.baidu.upup.ui.message.event

/**
 * The total of unread messages, for the count on the main Message tab.
 */
class UpdateMainTabMessageCountEvent(var count: Int) {
}
