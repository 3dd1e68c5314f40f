/*
 * Turns feed rows into a JSON array of upload items. getUBCUploadIds maps each row to its report
 * info and builds an item with the nid, the info's feedbackExt and a client_option object.
 * collectCommonReportInfo fills that object with click and display flags, timestamps and a rounded
 * show duration.
 */
package com.baidu.upup.ui.feed.reportubc

import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.UPReportInfo
import com.baidu.hatch.utils.extensions.toInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

object UPReportInfoUploadManager {
    private const val TAG = "UploadReportInfoManager"

    private fun collectCommonReportInfo(info: UPReportInfo?, data: JSONObject?) {
        if (info != null && data != null) {
            try {
                data.put("clk", info.hasClicked.toInt())
                data.put("show", info.hasDisplayed.toInt())
                // Integer division turns millisecond timestamps into seconds, so 12345 becomes 12.
                data.put("show_ts", info.displayTimestamp / 1000)
                data.put("clk_ts", info.clickTimestamp / 1000)
                if (info.hasDisplayed) {
                    // Duration is written only for displayed cards that have a stored duration or
                    // an attach time, and only if it rounds above zero.
                    if (info.showDuration == 0.0 && info.attachedTimestamp == 0L) {
                        // do nothing
                    } else {
                        val showDuration = info.calculateShowDuration()
                        // keep 2 decimal
                        var opt = BigDecimal(showDuration).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                        if (opt > 0) {
                            data.put("show_dur", opt)
                            data.put("show_ht", 0)
                            data.put("ht", 0)
                        }
                    }
                }
                info.extInfo?.let { data.put("ext", it.toJson()) }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun getUBCUploadIds(dataList: List<FeedTable>): JSONArray {
        val result = JSONArray()
        val validData = dataList.map { it.reportInfo }
        try {
            for (item in validData) {
                val data = JSONObject()
                data.put("id", item.nid)
                val clientOption = JSONObject()
                collectCommonReportInfo(item, clientOption)
                data.put("client_option", clientOption)
                data.put("ext", item.feedbackExt)
                result.put(data)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }
}
