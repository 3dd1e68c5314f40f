/*
 * Extension functions on the UPHttpRequestUtility companion that send interaction requests: like,
 * delete, follow and join challenge. Each one passes UPRequest a service call, a success lambda
 * and a failure lambda, and both lambdas move to the main loop with dispatchMainLoopWork before
 * calling back. Each boolean flag becomes 0 for the action and 1 for its reverse. Following also
 * logs a click event, changes the locally saved follow count and posts EventBus events.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.CommonResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.me.CancelFollowSuccessEvent
import com.baidu.upup.ui.me.FollowNumChangeEvent
import com.baidu.upup.ui.me.FollowSuccessEvent
import com.baidu.upup.ui.me.InteractionManager
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * isToLike true sends 0 and false sends 1; when failCallback is null, a failure does nothing.
 */
fun UPHttpRequestUtility.Companion.reqCardLike(cardId: String,
                                               isToLike: Boolean,
                                               authorID: String,
                                               callback: (data: CommonResult?) -> Unit,
                                               failCallback: ((ErrorInfo) -> Unit)? = null) {
    UPRequest({
        service.reqCardLike(cardId, if (isToLike) 0 else 1, authorID)
    }, { result ->
        dispatchMainLoopWork {
            // Runs on the main loop, so the callback may touch UI; result may be null.
            callback(result)
        }
    }, {
        dispatchMainLoopWork {
            failCallback?.invoke(it)
        }
    })
}

fun UPHttpRequestUtility.Companion.reqDelContent(cardEntity: CardEntity,
                                                 callback: (data: CommonResult?) -> Unit,
                                                 failCallback: ((ErrorInfo) -> Unit)? = null) {
    UPRequest({
        // isChallenge picks the delete endpoint; a null cardID is sent as an empty string.
        if (cardEntity.isChallenge) {
            service.reqDelChallenge(cardEntity.cardID ?: "")
        } else {
            service.reqDelShare(cardEntity.cardID ?: "")
        }
    }, { result ->
        dispatchMainLoopWork {
            callback(result)
        }
    }, {
        dispatchMainLoopWork {
            failCallback?.invoke(it)
        }
    })
}

fun UPHttpRequestUtility.Companion.reqFollowUser(uid: String,
                                                 isToFollow: Boolean,
                                                 callback: (relationType: Int) -> Unit,
                                                 failCallback: ((ErrorInfo) -> Unit)? = null) {
    val act = if (isToFollow) "follow" else "unfollow"
    val obj = JSONObject()
    // If putOpt throws, the trace is printed and the event is still logged, without the uid.
    try {
        obj.putOpt("uid", uid)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The click event is logged before the request, so it is recorded whether or not the follow
    // succeeds.
    UPUbcUtils.mInstance.clickEvent("3305", "", value = act, ext = obj.toString())
    UPRequest({
        service.reqFollowUser(uid, if (isToFollow) 0 else 1)
    }, { result ->
        // Falls back to 0 when the response carries no data
        var relationType = 0
        // relation_type is read from the response data with JsonUtil.getInt.
        result?.data?.let { relationType = JsonUtil.getInt(it, "relation_type") }
        dispatchMainLoopWork {
            callback(relationType)
            // The callback runs before the saved count changes by one, so a count of 5 becomes 6
            // on follow and 4 on unfollow.
            if (isToFollow) {
                InteractionManager.saveFollowNum(InteractionManager.getFollowNum() + 1)
                // Posted after saveFollowNum, so subscribers that read getFollowNum see the new
                // count.
                EventBus.getDefault().post(FollowNumChangeEvent())
                EventBus.getDefault().post(FollowSuccessEvent(uid, relationType))
            } else {
                InteractionManager.saveFollowNum(InteractionManager.getFollowNum() - 1)
                EventBus.getDefault().post(FollowNumChangeEvent())
                EventBus.getDefault().post(CancelFollowSuccessEvent(uid, relationType))
            }
        }
    }, {
        dispatchMainLoopWork {
            failCallback?.invoke(it)
        }
    })
}

fun UPHttpRequestUtility.Companion.reqJoinChallenge(challengeId: String,
                                                    isToJoin: Boolean,
                                                    callback: (data: CommonResult?) -> Unit,
                                                    failCallback: ((ErrorInfo) -> Unit)? = null) {
    UPRequest({
        // isToJoin true sends 0 and false sends 1, the same convention as the like and follow
        // requests.
        service.reqJoinChallenge(challengeId, if (isToJoin) 0 else 1)
    }, { result ->
        dispatchMainLoopWork {
            callback(result)
        }
    }, {
        dispatchMainLoopWork {
            failCallback?.invoke(it)
        }
    })
}
