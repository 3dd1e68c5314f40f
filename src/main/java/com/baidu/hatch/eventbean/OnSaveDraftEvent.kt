/*
 * Wraps a uid held as a String, unlike EditChatUserEvent's Long uid.
 */
package com.baidu.hatch.eventbean

data class OnSaveDraftEvent(val uid: String)
