package com.baidu.upup.core.base

import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.bean.FeedStatusResult
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.ui.feed.fillFeedData
import org.json.JSONObject

// 关注Tab
const val FEED_STATUS_TAB_FOCUS = "focus"


// 首页feed
fun UPHttpRequestUtility.Companion.fetchHomeFeed(
        tabId: String,
        isRefresh: Boolean = false,
        ext: String? = null,
        uploadIds: String = "",
        callback: (result: FeedListResult?) -> Unit,
        failCallback: ((lr: ErrorInfo) -> Unit)? = null,
) {
    // Stores the fetched page locally before handing it on, so the cached rows already match what
    // the caller receives when its callback runs.
    val cb: (lr: FeedListResult?) -> Unit = {
        val insertData = mutableListOf<FeedTable>()
        it?.data?.list?.forEach { feed ->
            feed.tabId = tabId
            // The "home" tag must match the filter used by deleteByTab and queryByTab, or
            // fetchHomeFeedFromDB won't read these rows back.
            feed.mainTab = "home"
            insertData.add(feed)
        }
        if (isRefresh) {
            // Deleting before inserting makes a refresh replace the tab's cached rows; with a null
            // result the tab is left empty.
            feedDao.deleteByTab(tabId, "home")
        }
        feedDao.insertAllData(insertData)
        dispatchMainLoopWork {
            // Passes the result through unchanged, null included.
            callback(it)
        }
    }
    val failCb: (lr: ErrorInfo) -> Unit = {
        dispatchMainLoopWork {
            // With no failCallback, the error is dropped.
            failCallback?.invoke(it)
        }
    }
    dispatchSerialWork {
        val reqJson = JSONObject().apply {
            put("tab_id", tabId)
            // org.json removes the key when the value is null, so a null ext omits business_ext.
            put("business_ext", ext)
        }
        UPRequest({ service.reqHomeFeed(reqJson.toString(), uploadIds) }, cb, failCb)
    }
}

fun UPHttpRequestUtility.Companion.fetchHomeFeedFromDB(
        tabId: String,
        callback: (result: FeedListResult) -> Unit,
) {
    dispatchSerialWork {
        // Reads the rows that fetchHomeFeed saved under the same tabId and "home" tag.
        val ret = fillFeedData(feedDao.queryByTab(tabId, "home"))
        dispatchMainLoopWork {
            callback(ret)
        }
    }
}

// feed-status
fun UPHttpRequestUtility.Companion.getFeedStatus(tabName: String,
                                    callback: (result: FeedStatusResult?) -> Unit,
                                    failCallback: ((lr: ErrorInfo) -> Unit)? = null) {
    // Unlike fetchHomeFeed, the status result isn't stored; it is only forwarded.
    val cb: (lr: FeedStatusResult?) -> Unit = {
        dispatchMainLoopWork {
            callback(it)
        }
    }
    val failCb: (lr: ErrorInfo) -> Unit = {
        dispatchMainLoopWork {
            failCallback?.invoke(it)
        }
    }
    dispatchSerialWork {
        UPRequest({ service.reqFeedStatus(tabName) }, cb, failCb)
    }
}
