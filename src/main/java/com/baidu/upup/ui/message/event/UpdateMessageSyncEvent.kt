package com.baidu.upup.ui.message.event

/**
 * Messages of this type ("like", "comment"...) were synced from the server; their lists reload.
 */
class UpdateMessageSyncEvent(var type: String) {
}
