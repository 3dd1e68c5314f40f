/*
 * Loads challenge and interest lists from the server, and keeps a local card cache for the current
 * user's first page of each page type. The public functions pick a page type and a feed type, then
 * pass them to fetchChallengeDataWithType. That function may first post cached rows from cardDao,
 * then always sends the network request through reqUserChallengeList. It rewrites that cache page
 * when the request succeeds. Every callback is dispatched to the main loop, so one call can
 * deliver data twice: once with fromDb true and once with fromDb false.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.ChallengeSubscribeListResult
import com.baidu.hatch.bean.InterestListResult
import com.baidu.hatch.db.table.CardTable
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork

/**
 * These values are sent as feed_type; reqMyChallengeList chooses among them by owner and page
 * type.
 */
private const val TYPE_CHECKED = "tab_shared"
private const val TYPE_UNCHECKED = "tab_unshared"
private const val  TYPE_OTHER_PEOPLE = "user_cha"

fun UPHttpRequestUtility.Companion.reqChallengeFeedHeader(callback: (data: ChallengeSubscribeListResult.Data?, fromDb :Boolean) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    // Because uid is null, the cache condition fails and only the network result arrives.
    fetchChallengeDataWithType(null, 1, "new_plan", null,callback, failCallback)
}

fun UPHttpRequestUtility.Companion.reqChallengeFeedTabs(
    callback: (data: InterestListResult.Data?) -> Unit,
    failCallback: ((ErrorInfo) -> Unit)? = null
) {
    UPRequest(
        suspendFunc = { service.reqInterestList() },
        cb = { result ->
            dispatchMainLoopWork {
                // Delivers null when either the result or its tabsData is null.
                callback(result?.tabsData)
            }
        },
        failCb = { lr ->
            dispatchMainLoopWork {
                failCallback?.invoke(lr)
            }
        })
}

fun UPHttpRequestUtility.Companion.reqCreatePostChallengeList(base: String? = null, callback: (data: ChallengeSubscribeListResult.Data?, fromDb :Boolean) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    fetchChallengeDataWithType(null,4, null, base, callback, failCallback)
}

// 本人的列表先回调db缓存，再回调网络数据；只接受pageType为2或3
fun UPHttpRequestUtility.Companion.reqMyChallengeList(uid: String? = PassportManager.getUid(),
                                                      pageType: Int, base: String? = null,
                                                      callback: (data: ChallengeSubscribeListResult.Data?, fromDb :Boolean) -> Unit,
                                                      failCallback: ((ErrorInfo) -> Unit)? = null) {
    // Any other pageType returns without invoking callback or failCallback.
    if (pageType != 2 && pageType != 3) {
        return
    }
    // For the current uid, page 2 gives "tab_shared" and page 3 gives "tab_unshared". Any other
    // uid, including null, gives "user_cha".
    fetchChallengeDataWithType(uid, pageType,
        if (uid == PassportManager.getUid()) {
            if (pageType == 2) { TYPE_CHECKED }
            else { TYPE_UNCHECKED }
        }
        else { TYPE_OTHER_PEOPLE }, base, callback, failCallback)
}

// 仅拉取网络
private fun UPHttpRequestUtility.Companion.reqUserChallengeList(uid: String?,type: String?,base: String? = null, callback: (data: ChallengeSubscribeListResult.Data?) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    UPRequest(
        suspendFunc = {
            val map = HashMap<String, String>()
            type?.let {
                map["feed_type"] = it
            }
            base?.let {
                map["base"] = it
            }
            uid?.let {
                map["user_id"] = it
            }
            service.reqChallengeSubscribe(map)
        },
        cb = { result ->
            dispatchMainLoopWork {
                callback(result?.data)
            }
        },
        failCb = { lr ->
            dispatchMainLoopWork {
                failCallback?.invoke(lr)
            }
        })
}

// 根据不同的页面取拉取相应数据
private fun fetchChallengeDataWithType(uid: String? = PassportManager.getUid(), pageType: Int, type: String?, base: String?,
                                       callback: (data: ChallengeSubscribeListResult.Data?, fromDb :Boolean) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {

    // The cache is read only for the logged-in user's first page; a non-empty base marks a later
    // page and skips it.
    if (!uid.isNullOrEmpty() && uid == PassportManager.getUid() && base.isNullOrEmpty()) {
        // 首先查询缓存
        dispatchSerialWork {
            val records = cardDao.queryCardByPage(pageType, uid)
            val responseBean = ChallengeSubscribeListResult()
            // The cached result reports no further pages and keeps only records whose card is
            // non-null.
            responseBean.data.hasMore = false
            responseBean.data.unify = records.mapNotNull { it.card }
            dispatchMainLoopWork { callback(responseBean.data, true) }
        }
    }
    UPHttpRequestUtility.reqUserChallengeList(uid, type, base, { data ->
        if (!uid.isNullOrEmpty() && uid == PassportManager.getUid() && base.isNullOrEmpty()) {
            dispatchSerialWork {
                // Delete and insert run in one serial block, so the page is replaced as a whole. A
                // null unify leaves the page empty.
                cardDao.deleteCardByPage(pageType, uid)
                cardDao.insertAllData(data?.unify?.map { CardTable(pageType, uid, it) } ?: emptyList())
            }
        }
        // This is dispatched without waiting for the cache write above.
        dispatchMainLoopWork {
            callback(data, false)
        }
    }, failCallback)
}
