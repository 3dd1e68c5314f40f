/*
 * Fetches a tab's challenge feed over the network on a serial worker, tags each item with the tab
 * and "challenge", stores it through the feed DAO and reports on the main loop.
 * fetchChallengeFeedFromDB reads those stored rows back the same way.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.ui.feed.fillFeedData
import org.json.JSONObject

fun UPHttpRequestUtility.Companion.fetchChallengeFeed(
    tabId: String,
    isRefresh: Boolean = false,
    ext: String? = null,
    uploadIds: String = "",
    callback: (FeedListResult?) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null
) {
    // A null result or missing list inserts an empty list and still passes null to callback.
    val endCallback: (FeedListResult?) -> Unit = { feedListResult ->
        val insertList = arrayListOf<FeedTable>()
        feedListResult?.data?.list?.apply {
            forEach {
                it.tabId = tabId
                it.mainTab = "challenge"
                insertList.add(it)
            }
        }
        if (isRefresh) {
            // Deleting before inserting makes a refresh replace the tab's stored rows instead of
            // appending to them.
            getFeedDao().deleteByTab(tabId, "challenge")
        }
        getFeedDao().insertAllData(insertList)
        dispatchMainLoopWork { callback(feedListResult) }
    }

    val failCb: (ErrorInfo) -> Unit = { errorInfo ->
        dispatchMainLoopWork { failCallback?.invoke(errorInfo) }
    }

    dispatchSerialWork {
        val jsonObject = JSONObject()
        jsonObject.put("tab_id", tabId)
        // With org.json, putting a null ext omits the business_ext key.
        jsonObject.put("business_ext", ext)
        UPRequest({ getService().reqChallengeFeed(jsonObject.toString(), uploadIds) }, endCallback, failCb)
    }
}

fun UPHttpRequestUtility.Companion.fetchChallengeFeedFromDB(
    tabId: String, callback: (FeedListResult) -> Unit
) {
    dispatchSerialWork {
        val insertList = fillFeedData(getFeedDao().queryByTab(tabId, "challenge"))
        dispatchMainLoopWork { callback(insertList) }
    }
}
