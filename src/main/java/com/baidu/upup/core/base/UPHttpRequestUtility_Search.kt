/*
 * Adds two search requests to the companion of UPHttpRequestUtility. Each hands UPRequest a lambda
 * that calls the service, plus success and failure wrappers that re-post the outcome through
 * dispatchMainLoopWork.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.SearchHotQueryResult
import com.baidu.hatch.bean.SearchResult
import com.baidu.hatch.utils.async.dispatchMainLoopWork

fun UPHttpRequestUtility.Companion.reqSearchHotQuery(
    callback: ((SearchHotQueryResult.Data?) -> Unit),
    failCallback: ((ErrorInfo) -> Unit)? = null) {
    // Only the data part of the hot-query result is passed on, so a null result reaches callback
    // as null.
    val cb: ((SearchHotQueryResult?) -> Unit) = { result: SearchHotQueryResult? ->
        dispatchMainLoopWork {
            callback(result?.data)
        }
    }
    val failCb: ((ErrorInfo) -> Unit) = { lr ->
        dispatchMainLoopWork {
            // failCallback defaults to null, so without one a failure is dropped after the
            // main-loop hop.
            failCallback?.invoke(lr)
        }
    }
    UPRequest({getService().reqSearchHotQuery()}, cb, failCb)
}

/**
 * base defaults to an empty string and is forwarded unchanged to reqSearchResult.
 */
fun UPHttpRequestUtility.Companion.reqSearchList(
    query: String,
    searchType: Int,
    base: String = "",
    callback: ((SearchResult?) -> Unit),
    failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: ((SearchResult?) -> Unit) = { result: SearchResult? ->
        dispatchMainLoopWork {
            callback(result)
        }
    }
    val failCb: ((ErrorInfo) -> Unit) = { lr ->
        dispatchMainLoopWork {
            failCallback?.invoke(lr)
        }
    }
    UPRequest(
        { getService().reqSearchResult(query, searchType, base) },
        cb,
        failCb
    )
}
