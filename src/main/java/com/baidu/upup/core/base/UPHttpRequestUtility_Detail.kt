/*
 * Defines three request helpers on the UPHttpRequestUtility companion. Each one runs a service
 * call through UPRequest and wraps the success and failure callbacks so they are posted through
 * dispatchMainLoopWork. The two detail requests unwrap the entity from the nested result. The
 * share list returns its Job and also passes that Job to each callback. Failure callbacks are
 * optional and do nothing when null.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.CardDetailResult
import com.baidu.hatch.bean.CardListResult
import com.baidu.hatch.bean.CommonListResult
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import kotlinx.coroutines.Job

/**
 * UPUP 挑战赛卡片相关请求接口
 */

/**
 * 挑战赛卡片详情
 */
fun UPHttpRequestUtility.Companion.reqChallengeDetail(
    challengeId: String,
    callback: (CardEntity?) -> Unit,
    failCallback: ((ErrorInfo) -> Unit)? = null
) {
    // A null result or a missing detailData still reaches the callback, as a null entity.
    val cb = { result: CardDetailResult? ->
        dispatchMainLoopWork { // 直接回调到主线程里去
            val entity = result?.detailData?.entity
            callback(entity)
        }
    }
    val failCb = { lr: ErrorInfo ->
        dispatchMainLoopWork { // 直接回调到主线程里去
            failCallback?.invoke(lr)
        }
    }
    // uid 在发起请求前取值
    val uid = PassportManager.uid ?: ""

    UPRequest({
        // When there is no logged-in uid, it is sent as an empty string.
        service.reqChallengeDetail(
             uid = uid,
             challengeId = challengeId
        )
    }, cb, failCb)
}

/**
 * 获取挑战赛页面的挑战赛作品列表
 * @param challengeId challengeId
 * @param orderType 排序方式
 * @param base basePosition
 */
fun UPHttpRequestUtility.Companion.reqChallengeShareList(
    challengeId: String,
    orderType: Int = 0,
    base: String = "",
    callback: (CommonListResult.Data<CardEntity>?, Job?) -> Unit,
    failCallback: ((ErrorInfo, Job?) -> Unit)? = null
): Job {
    // 请求发起后才赋值，回调里读取
    var job: Job? = null
    // The callback gets whatever job holds when it runs, which is null if it runs before the
    // assignment in also below.
    val cb = { result: CardListResult? ->
        dispatchMainLoopWork {
            callback(result?.listData, job)
        }
    }
    val failCb = { lr: ErrorInfo ->
        dispatchMainLoopWork {
            failCallback?.invoke(lr, job)
        }
    }

    // The same Job is returned to the caller and stored in job for the callbacks.
    return UPRequest({
        service.reqChallengeShareList(
             challengeId = challengeId,
             orderType = orderType,
             base = base
        )
    }, cb, failCb).also { job = it }
}

/**
 * 获取卡片详情
 */
fun UPHttpRequestUtility.Companion.reqShareDetail(
    shareId: String,
    callback: (CardEntity?) -> Unit,
    failCallback: ((ErrorInfo) -> Unit)? = null
) {
    // This unwraps the entity the same way as reqChallengeDetail, but it sends no uid.
    val cb = { result: CardDetailResult? ->
        dispatchMainLoopWork { // 直接回调到主线程里去
            val entity = result?.detailData?.entity
            callback(entity)
        }
    }
    val failCb = { lr: ErrorInfo ->
        dispatchMainLoopWork { // 直接回调到主线程里去
            failCallback?.invoke(lr)
        }
    }

    UPRequest({
        service.reqShareDetail(
             shareId = shareId
        )
    }, cb, failCb)
}
