/*
 * Builds the upload payload of a channel's displayed and clicked feeds from an UPDupDataMemCache
 * and drives that cache's lifecycle. markFeed and updateInsertFeedList record feeds.
 * getUploadDupDataList turns every record into a JSON object and stamps mLastRefreshTime.
 * requestSuccess then removes records marked at or before that stamp, so it has to follow the
 * upload call. storage persists whatever remains.
 */
package com.baidu.upup.ui.feed.reportcmd

import android.text.TextUtils
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.utils.extensions.toInt
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UPDataDuplicateProcessor(private val channelId: String = "home_1") {


    /**
     * Created on first use, which loads any persisted records from disk.
     */
    private val mDupDataMemCache : UPDupDataMemCache by lazy {
        UPDupDataMemCache(channelId)
    }


    /**
     * cs 不为空且不为 "0 0" 时需要判重
     */
    private fun isNeedCsDup(cs: String?): Boolean{
        return !TextUtils.isEmpty(cs) && !TextUtils.equals(cs, "0 0")
    }


    fun onSaveLastRefreshTime(channelId : String?, lastRefreshTime : Long){
    }

    private var mLastRefreshTime = 0L

    private fun setLastRefreshTime(time: Long) {
        // Non-positive times are stored as 0.
        mLastRefreshTime = if (time > 0) {
            time
        } else {
            0
        }
        onSaveLastRefreshTime(channelId, mLastRefreshTime)
    }

    /**
     * 存储刷新状态
     */
    private fun storeRefreshStatus() {
        setLastRefreshTime(System.currentTimeMillis())
    }

    fun getUploadDupDataList(): JSONArray {
        val uploadList = JSONArray()
        val dupDatas : Collection<UPDupDataMemCache.DupDataInfo> = mDupDataMemCache.getDupDatas()

        // A JSONException ends the loop early; objects already put stay in uploadList and the
        // refresh time is still stamped.
        try {
            for (upUpDupInfo in dupDatas) {
                val feedObject = JSONObject()
                feedObject.put(KEY_FEED_ID, upUpDupInfo.nid)
                feedObject.put(KEY_SHOW, upUpDupInfo.isDisplay.toInt())
                feedObject.put(KEY_CLICK, upUpDupInfo.isRead.toInt())
                // Milliseconds become whole seconds by integer division, e.g. 12345 becomes 12.
                feedObject.put(KEY_SHOW_TIME, upUpDupInfo.displayTime / 1000)
                feedObject.put(KEY_CLICK_TIME, upUpDupInfo.readTime / 1000)

                if (upUpDupInfo.isDisplay) {
                    val showDu = upUpDupInfo.showDur
                    val showHt = upUpDupInfo.showHt
                    var viewDur = 0.0
                    // 有挂载时间时，取记录时长与实际展现时长中的较大值
                    if (showDu != 0.0 || upUpDupInfo.attachTime != 0L) {

                        // Example: showDur 3.0 with an attach 5.5 s ago gives max(3.0, 5.5) = 5.5;
                        // without attachTime, showDur is used as is.
                        viewDur = if (upUpDupInfo.attachTime == 0L) {
                            showDu
                        } else {
                            Math.max(
                                showDu,
                                (System.currentTimeMillis() - upUpDupInfo.attachTime) / 1000.0
                            );
                        }

                        val bd = BigDecimal(viewDur)
                        // Rounds half-up to two decimals, e.g. 5.456 becomes 5.46.
                        viewDur = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    }

                    // Duration and height fields are sent only when a positive duration results.
                    if (viewDur > 0.0) {
                        feedObject.put(KEY_SHOW_DUR, viewDur)
                        feedObject.put(KEY_SHOW_HT, showHt)
                        feedObject.put(KEY_HT, upUpDupInfo.viewHeight)
                    }
                }
                uploadList.put(feedObject)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        /*
         * 标记这次刷新的时间
         */
        storeRefreshStatus()
        return uploadList
    }

    fun markFeed(table: FeedTable) {
        mDupDataMemCache.put(table)
    }

    fun requestSuccess(){
        // Uses the time stamped by the last getUploadDupDataList, so records marked after that
        // call survive for the next upload.
        mDupDataMemCache.clear(mLastRefreshTime)
    }

    fun storage(){
        mDupDataMemCache.storage()
    }

    fun updateInsertFeedList(list: List<FeedTable>?) {
        if(list!=null) {
            mDupDataMemCache.updateInsertFeedList(list)
        }
    }

}
