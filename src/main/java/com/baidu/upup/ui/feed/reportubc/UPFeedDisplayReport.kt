/*
 * Caches one UPDisplayReportUtil per channel id, with null mapped to the empty-string key. getUtil
 * builds a new one if none is cached, setting its mFrom to type, or to "yoopu" when type is empty.
 */
package com.baidu.upup.ui.feed.reportubc

import android.text.TextUtils
import java.util.HashMap

/**
 * Feed关于 Display UBC上传的入口
 */
object UPFeedDisplayReport {
    private val sUtilsCache = HashMap<String, UPDisplayReportUtil>()

    fun getUtil(channelId: String?): UPDisplayReportUtil {
        return getUtil(channelId ?: "", "yoopu")
    }

    fun getUtil(channelId: String = "", type: String): UPDisplayReportUtil {
        var util = sUtilsCache[channelId]
        //VIEW复用的时候兼容此种情况
        if (util == null || !TextUtils.equals(channelId, util.mChannelId)) {
            util = UPDisplayReportUtil(channelId)
            if (!TextUtils.isEmpty(type)) {
                util.mFrom = type
            } else {
                util.mFrom = "yoopu"
            }
            sUtilsCache[channelId] = util
        }
        return util
    }
}
