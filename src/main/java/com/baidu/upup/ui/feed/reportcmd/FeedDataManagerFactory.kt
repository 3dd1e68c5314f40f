/*
 * Caches one DuplicateProcessorManager per non-empty assignId in a concurrent map until
 * destroyController drops it; null or empty ids get a new default manager on every call, which is
 * never stored.
 */
package com.baidu.upup.ui.feed.reportcmd

import java.util.concurrent.ConcurrentHashMap

object FeedDataManagerFactory {

    private val managers = ConcurrentHashMap<String, DuplicateProcessorManager>(INIT_SIZE)

    /**
     * 移除对应 assignId 的管理器（默认 assignId 除外）
     */
    fun destroyController(assignId: String?, isDeleteAllData: Boolean = true) {
        if (assignId != null && assignId != DEFAULT_ASSIGN_ID) {
            if (managers.containsKey(assignId)) {
                managers.remove(assignId)
            }
        }
    }

    fun getManager(assignId: String?): DuplicateProcessorManager {
        if (assignId.isNullOrEmpty()) {
            return DuplicateProcessorManager(DEFAULT_ASSIGN_ID)
        } else {
            var manager = managers[assignId]
            if (manager == null) {
                manager = DuplicateProcessorManager(assignId)
                // On a race, putIfAbsent returns the instance another thread stored first, so all
                // callers share it.
                manager = managers.putIfAbsent(assignId, manager) ?: manager
            }
            return manager
        }
    }
}
