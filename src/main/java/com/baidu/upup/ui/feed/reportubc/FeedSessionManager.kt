/*
 * A single lazily created instance keeps the ids, with every accessor synchronized on it;
 * updateSessionIdInterval decides on renewal from the time since its own previous call.
 */
package com.baidu.upup.ui.feed.reportubc

import java.util.UUID

/**
 * feed 展现上报用的会话：离开超过 [SESSION_INTERVAL] 回到 feed 时换新的 session id；每次点击换新的 click id。
 */
class FeedSessionManager private constructor() {

    private var sessionId: String = newId()
    private var clickId: String = ""
    private var lastActiveTime = System.currentTimeMillis()

    @Synchronized
    fun getSessionId(): String = sessionId

    @Synchronized
    fun getClickId(): String = clickId

    @Synchronized
    fun generateNewClickId() {
        clickId = newId()
    }

    @Synchronized
    fun updateSessionIdInterval() {
        val now = System.currentTimeMillis()
        // SESSION_INTERVAL is 1,800,000 ms, so a gap of exactly that keeps the session, while one
        // more millisecond renews it and clears the click id.
        if (now - lastActiveTime > SESSION_INTERVAL) {
            sessionId = newId()
            clickId = ""
        }
        lastActiveTime = now
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "")

    companion object {
        private const val SESSION_INTERVAL = 30 * 60 * 1000L

        private val sInstance by lazy { FeedSessionManager() }

        @JvmStatic
        fun getInstance() = sInstance
    }
}
