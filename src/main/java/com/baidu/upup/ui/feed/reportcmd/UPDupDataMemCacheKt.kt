/*
 * Keeps a per-channel map from feed nid to display and click state, backed by a JSON file in the
 * app files directory. The file is loaded at construction; put and updateInsertFeedList fill the
 * map, getDupDatas snapshots it, clear prunes it and storage writes it back. Every public method
 * synchronizes on the instance.
 */
@file:JvmName("UPDupDataMemCacheKt")

package com.baidu.upup.ui.feed.reportcmd

import android.util.Log
import com.baidu.hatch.db.table.FeedTable
import com.baidu.searchbox.common.runtime.AppRuntime
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "DupDataMemCache"

private const val DUP_FILE = "_list_dup_data.json"

/**
 * 每个频道已展现/点击过的 feed，随下一次刷新请求上报给服务端判重；上报成功后清掉已上报的部分。
 */
class UPDupDataMemCache(private val channelId: String) {

    /**
     * Once true, the flags stay true through put; markTime records when put last touched the
     * entry.
     */
    class DupDataInfo(val nid: String) {
        var isDisplay = false
        var isRead = false
        var displayTime = 0L
        var readTime = 0L
        var showDur = 0.0
        var showHt = 0
        var attachTime = 0L
        var viewHeight = 0
        var markTime = 0L
    }

    /**
     * Keyed by nid and kept in insertion order, so uploads list feeds in first-marked order.
     */
    private val dupDatas = LinkedHashMap<String, DupDataInfo>()

    private val file: File
        get() = File(AppRuntime.getAppContext().filesDir, channelId + DUP_FILE)

    init {
        load()
    }

    /**
     * Returns a copy so callers can iterate without holding the lock.
     */
    @Synchronized
    fun getDupDatas(): Collection<DupDataInfo> = ArrayList(dupDatas.values)

    @Synchronized
    fun put(table: FeedTable) {
        // Prefers the report info's nid and falls back to the table's; with neither, the feed is
        // skipped.
        val nid = table.reportInfo.nid ?: table.nid ?: return
        val report = table.reportInfo
        dupDatas.getOrPut(nid) { DupDataInfo(nid) }.apply {
            isDisplay = isDisplay || report.isDisplayedOnce
            isRead = isRead || report.hasClicked
            // Zero timestamps do not overwrite earlier ones, while the fields below always take
            // the latest values.
            if (report.displayTimestamp != 0L) displayTime = report.displayTimestamp
            if (report.clickTimestamp != 0L) readTime = report.clickTimestamp
            showDur = report.showDuration
            showHt = report.showHt
            attachTime = report.attachedTimestamp
            viewHeight = report.height
            markTime = System.currentTimeMillis()
        }
    }

    /**
     * 去掉在 [lastRefreshTime] 之前标记、已随请求上报的数据
     */
    @Synchronized
    fun clear(lastRefreshTime: Long) {
        // Example: a stamp of 1000 removes entries marked at 900 and 1000 and keeps one marked at
        // 1100.
        dupDatas.values.removeAll { it.markTime <= lastRefreshTime }
    }

    @Synchronized
    fun updateInsertFeedList(list: List<FeedTable>) {
        list.forEach { table ->
            val nid = table.reportInfo.nid ?: table.nid
            // Only feeds already recorded are refreshed; new nids are not added.
            if (nid != null && dupDatas.containsKey(nid)) {
                put(table)
            }
        }
    }

    @Synchronized
    fun storage() {
        val array = JSONArray()
        dupDatas.values.forEach {
            array.put(JSONObject().apply {
                put("nid", it.nid)
                put("display", it.isDisplay)
                put("read", it.isRead)
                put("display_time", it.displayTime)
                put("read_time", it.readTime)
                put("show_dur", it.showDur)
                put("show_ht", it.showHt)
                put("view_height", it.viewHeight)
                put("mark_time", it.markTime)
            })
        }
        try {
            // A failed write is logged and the map stays unchanged.
            file.writeText(array.toString())
        } catch (e: Exception) {
            Log.e(TAG, "storage failed", e)
        }
    }

    private fun load() {
        try {
            // A missing file leaves the map empty; a malformed one is logged, keeping the entries
            // read before the error.
            if (!file.exists()) return
            val array = JSONArray(file.readText())
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val info = DupDataInfo(obj.getString("nid")).apply {
                    isDisplay = obj.optBoolean("display")
                    isRead = obj.optBoolean("read")
                    displayTime = obj.optLong("display_time")
                    readTime = obj.optLong("read_time")
                    showDur = obj.optDouble("show_dur", 0.0)
                    showHt = obj.optInt("show_ht")
                    viewHeight = obj.optInt("view_height")
                    markTime = obj.optLong("mark_time")
                }
                dupDatas[info.nid] = info
            }
        } catch (e: Exception) {
            Log.e(TAG, "load failed", e)
        }
    }
}
