package com.baidu.upup.ui.feed.manage

import com.baidu.searchbox.config.eventmessage.CommonEventMessage

/**
 * 频道管理页改动了频道列表；messageId 为 1 时挑战页重新加载频道。
 */
class MultiTabUpdateEvent(messageId: Int) : CommonEventMessage(messageId)
