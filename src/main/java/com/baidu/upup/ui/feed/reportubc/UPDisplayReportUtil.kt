/*
 * Decides when feed cards' display events go to the UBC manager and packs them into batched JSON
 * events. reportFeedDisplay lets a call through only if it is the first stick-top call, 60 seconds
 * have passed since the last sent report (unless the caller ignores the interval), the network is
 * connected and no task is unfinished. It then hands reportFeedDisplayAction to
 * dispatchSerialWork. That action reports each displayed, not yet recorded card once, in chunks of
 * at most 15 items. The timestamps and the finished flag are shared between the caller and that
 * block.
 */
package com.baidu.upup.ui.feed.reportubc

import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UPReportInfo
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.feed.UPFeedAdapter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

/**
 * feed Display 统上传
 */
class UPDisplayReportUtil(channelId: String?) {

    var mFrom: String = "yoopu"

    private val reportTimeInterval: Long = DEFAULT_SCROLL_FEEDBACK_INTERVAL //60s
    private val displayFeedbackLimit: Int = DEFAULT_DISPLAY_FEEDBACK_LIMIT //一次display上传上限
    private var lastReportTimeStamp: Long = 0
    private var lastCheckReportedTimeStamp: Long = 0
    /**
     * Cleared before dispatching and restored when the block ends, so calls that arrive meanwhile
     * return without reporting.
     */
    private var mLastReportTaskFinished = true
    private var hasReportedStickTopState = false
    private var mFeedAdapter: UPFeedAdapter? = null
    private var mTag = "DisplayReport"
    var mChannelId = channelId


    /**
     * Flags a displayed, unrecorded info as recorded and returns true, so each card is accepted at
     * most once until that flag is cleared.
     */
    private fun accept(data: UPReportInfo?): Boolean {
        if (data != null && data.hasDisplayed && !data.hasRecorded) {
            data.hasRecorded = true
            return true
        }
        return false
    }

    /**
     * lastCheckReportedTimeStamp is the latest call. For example, a last report at 10000 ms and a
     * call at 55000 ms give 45000, which is under 60000, so the call returns.
     */
    private fun calculateTimeInterval(): Long {
        return lastCheckReportedTimeStamp - lastReportTimeStamp
    }


    /**
     * id and layout fall back to an empty string, and original_pos falls back to "-1". A
     * JSONException leaves only the keys put before it.
     */
    private fun createReportJson(feed: FeedTable, count: Int): JSONObject {
        return JSONObject().apply {
            try {
                val reportInfo = feed.reportInfo
                val entity = feed.data?.entity as? CardEntity
                val id = reportInfo.nid
                put("id", id ?: "")
                val idClass = reportInfo.layout
                put("layout", idClass ?: "")
                feed.feedbackExt?.let { put("ext", it) }
                put("pos", count)
                put("timestamp", reportInfo.displayTimestamp)
                put("na_meddled", "0")
                put("original_pos", (feed.data?.entity as? CardEntity)?.position ?: "-1")

                val extJson = JSONObject()
                extJson.put("height", 0)
                if (reportInfo.isDisplayedOnce) {
                    if (reportInfo.showDuration != 0.0 || reportInfo.attachedTimestamp != 0L) {
                        // DispatchQueue 中上传 UBC，showDuration 不能即时反应展示时长
                        val showDuration = if (reportInfo.attachedTimestamp == 0L) {
                            reportInfo.showDuration
                        } else {
                            Math.max(reportInfo.showDuration, (System.currentTimeMillis() - reportInfo.attachedTimestamp).toDouble() / 1000)
                        }
                        // keep two digits after decimal point
                        val opt = BigDecimal(showDuration).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toDouble()
                        // Rounding half up to two places turns 0.004 into 0.0, so no show_dur is
                        // written, but focus_dur below is still added.
                        if (opt > 0) {
                            extJson.put("show_dur", opt)
                            extJson.put("show_ht", 0)
                        }
                    }
                    extJson.put("focus_dur", 0)
                }
                put("c_ext", extJson)
            } catch (e: JSONException) {
            }
        }
    }

    private fun reportFeedDisplayAction(feedPage: String, feedList: List<FeedTable>?, actionId: String = "display") {
        if(feedList.isNullOrEmpty()) return
        var id = 0
        var safeList: MutableList<FeedTable>? = ArrayList(feedList)
        var feedArray = JSONArray()
        var updateReportFeedList = arrayListOf<FeedTable>()
        safeList?.forEach {
            if (accept(it.reportInfo)) {
                feedArray.put(createReportJson(it, id))
                updateReportFeedList.add(it)
            }
            // Counts every card, accepted or not, so pos is the card's index in feedList rather
            // than its place within the batch.
            id++
            // 达到单次上报上限时分段上报
            if (feedArray.length() == displayFeedbackLimit) {
                updateReportFeedListData(feedPage, actionId, feedArray, updateReportFeedList)
                feedArray = JSONArray()
                updateReportFeedList = arrayListOf()
            }
        }
        safeList = null
        if (feedArray.length() > 0) {
            updateReportFeedListData(feedPage, actionId, feedArray, updateReportFeedList)
        }
    }

    /**
     * Nests the items, with the action id, the session and click ids and mFrom, inside an outer
     * object with type display and the page. Nothing is sent if ubcManager is null.
     */
    private fun reportSegmentData(feedPage: String, actionId: String, feedArray: JSONArray): Boolean {
        val ubcJsonExt = JSONObject().apply {
            try {
                put("action_id", actionId)
                put("item", feedArray)
                put("session_id", FeedSessionManager.getInstance().getSessionId())
                put("click_id", FeedSessionManager.getInstance().getClickId())
                put("from", mFrom)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val aUBCJson = JSONObject().apply {
            try {
                put("ext", ubcJsonExt)
                put("type", "display")
                put("from", "yoopu")
                put("page", feedPage)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        //核心上传UBC
        UPUbcUtils.mInstance.ubcManager?.onEvent("1064", aUBCJson.toString())
        return true
    }

    private fun updateReportFeedListData(feedPage: String, actionId: String, feedArray: JSONArray,
                                         updateReportFeedList: ArrayList<FeedTable>) {
        val isUploadSuccess = reportSegmentData(feedPage, actionId, feedArray)
        //为了保证数据的准确,ubc上传成功后,上报标记才会被更新
        if (!isUploadSuccess) {
            updateReportFeedList.forEach {
                it?.reportInfo?.hasRecorded = false
                it?.reportInfo?.isDirty = true
            }
        }
    }

    /**
     * Feed ubc，以FeedFlowView为单位标识,
     * 例如 mViewId+"-"+pageHash，或者 feedParentPageName+"-"+pageHash
     * @param feedPage p+uuid+c魔方:  "p66f0700f-6ba1-4805-a4fc-514c6246f534-c"，硬广：hardad，福利：welfare
     * @param feedList 数据集合
     * @param reportType 上报type，stickTop（onResume时调用）、scroll、onPause时调用
     * @param ignoreTimeInterval 忽略间隔时间
     */
    fun reportFeedDisplay(feedPage: String, feedList: List<FeedTable>?, reportType: Int, ignoreTimeInterval: Boolean) {
        // The stick-top flag is set before the other gates, so a stick-top call later rejected by
        // the interval, network or busy check is not retried.
        if (reportType == REPORT_TYPE_STICK_TOP) {
            if (hasReportedStickTopState) return
            hasReportedStickTopState = true
        }
        lastCheckReportedTimeStamp = System.currentTimeMillis()
        if (!ignoreTimeInterval && calculateTimeInterval() < reportTimeInterval) return
        if (!NetWorkUtils.isNetworkConnected(AppRuntime.getAppContext())) return
        if (!mLastReportTaskFinished) return

        lastReportTimeStamp = lastCheckReportedTimeStamp
        mLastReportTaskFinished = false
        dispatchSerialWork {
            reportFeedDisplayAction(feedPage, feedList)
            mLastReportTaskFinished = true
        }
    }
}
