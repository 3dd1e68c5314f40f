/*
 * Sends one UBC event, id 1405, whose JSON holds the page, a fixed from, the type and, under
 * ext.item, the given array.
 */
package com.baidu.upup.ui.feed.reportubc

import com.baidu.upup.core.ubc.UPUbcUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object UPFeedStatisticCenter {

    /**
     * 上传需要上传的日志- type：app和ydj，sflow由外部提供
     */
    fun reportUploadIds(
        feedPage: String,
        channelId: String?,
        type: String?,
        uploadIds: JSONArray?
    ) {
        val dbReportExt = JSONObject()
        val feedExt = JSONObject()
        try {
            dbReportExt.put("page", feedPage)
            dbReportExt.put("from", "yoopu")
            dbReportExt.put("type", type)
            feedExt.put("item", uploadIds)
            // The flag is a constant true, so ext is always added. Since org.json's put drops a
            // key on null, a null type leaves out type, and a null uploadIds leaves ext empty.
            if (FEED_POLICY_NEED_UBC_DSP) {
                // 自定义UbcExt最终会 put 到此
                dbReportExt.put("ext", feedExt)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        //核心上传UBC
        UPUbcUtils.mInstance.ubcManager?.onEvent("1405", dbReportExt.toString())
    }
}
