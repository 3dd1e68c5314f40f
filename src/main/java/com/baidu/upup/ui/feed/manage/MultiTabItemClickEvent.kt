/*
 * Event message carrying the clicked tab's position and id.
 */
package com.baidu.upup.ui.feed.manage

import com.baidu.searchbox.config.eventmessage.CommonEventMessage

class MultiTabItemClickEvent(
    val index: Int,
    val tabId: String
) : CommonEventMessage(0)
