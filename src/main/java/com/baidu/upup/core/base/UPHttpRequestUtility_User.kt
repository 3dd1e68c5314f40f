/*
 * Extension functions on the UPHttpRequestUtility companion that send user-related requests:
 * random names, profile updates, a user's challenge, share, fan, follow and like lists, user info,
 * login, interest tabs, record detail and watermarked images. Each function wraps the caller's
 * success and failure callbacks so they run inside dispatchMainLoopWork, then passes a
 * service-call lambda and both wrappers to UPRequest. Some wrappers unwrap a nested field
 * (randomName, resultData, entity, tabsData) before calling back, so the caller gets null when
 * either the result or that field is missing. Most uid parameters default to PassportManager.uid,
 * and most base parameters default to an empty string.
 */
package com.baidu.upup.core.base

import android.text.TextUtils
import com.baidu.hatch.bean.CardListResult
import com.baidu.hatch.bean.CommonDetailResult
import com.baidu.hatch.bean.CommonListResult
import com.baidu.hatch.bean.CommonResult
import com.baidu.hatch.bean.InterestListResult
import com.baidu.hatch.bean.RandomNameResult
import com.baidu.hatch.bean.RecordDetailResult
import com.baidu.hatch.bean.WaterMarkImageResult
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.urlEncode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The caller receives only the randomName string, not the RandomNameResult, and receives null when
 * the result itself is null.
 */
fun UPHttpRequestUtility.Companion.reqRandomName(callback: (String?) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (RandomNameResult?) -> Unit = { result ->
        dispatchMainLoopWork {
            callback(result?.randomName)
        }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork {
            // failCallback is optional; when it is null, a failure is still dispatched but nothing
            // handles it.
            failCallback?.invoke(it)
        }
    }
    // The service call is passed as a lambda, so UPRequest runs it and chooses whether cb or
    // failCb receives the outcome.
    UPRequest({
        service.reqRandomName()
    }, cb, failCb)
}

/**
 * Sends a JSON body that holds info_type plus only the fields given as non-null, so omitted fields
 * are left out of the request entirely. For example, nickName "a", gender 1 and isCreateUser false
 * produce {"info_type":1,"nick_name":"a","gender":1}.
 */
fun UPHttpRequestUtility.Companion.reqUpdateUserInfo(nickName: String? = null,
                                                     sign: String? = null,
                                                     icon: String? = null,
                                                     gender: Int? = null,
                                                     birth: String? = null,
                                                     interests: String?=null,
                                                     isCreateUser: Boolean = false,
                                                     callback: (CommonResult?) -> Unit,
                                                     failCallback: ((ErrorInfo) -> Unit)? = null) {
    // json stays null if building the body throws, and the guard below then skips the request.
    var json: RequestBody? = null
    try {
        val params = JSONObject()
        // info_type is 0 when isCreateUser is true and 1 otherwise.
        params.put("info_type", if (isCreateUser) 0 else 1)
        if(nickName!=null){
            params.put("nick_name", nickName)
        }
        if(sign!=null){
            // Only sign is URL-encoded before it is put into the JSON; the other string fields are
            // sent as given.
            params.put("sign",sign.urlEncode())
        }
        if(icon!=null){
            params.put("user_icon",icon)
        }
        if(gender!=null){
            params.put("gender",gender)
        }
        if(birth!=null){
            params.put("birth",birth.toString())
        }
        if(interests!=null){
            params.put("interests",interests)
        }
        // The body is declared as UTF-8 JSON.
        json = params.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
    } catch (e: Exception) {
        // The exception is only printed; the caller is not told that the body could not be built.
        e.printStackTrace()
    }

    val cb: (CommonResult?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    // When the body could not be built, no request is sent and neither callback is ever invoked.
    json?.let {
        UPRequest({
            service.reqUpdateUserInfo(json)
        }, cb, failCb)
    }
}

/**
 * uid is forwarded as is, so it can be null when PassportManager.uid is null, and base is also
 * passed through unchanged.
 */
fun UPHttpRequestUtility.Companion.reqUserCreatedChallengeList(uid: String? = PassportManager.uid,
                                                               base: String = "",
                                                               callback: (CardListResult?) -> Unit,
                                                               failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (CardListResult?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqUserCreatedChallengeList(uid, base)
    }, cb, failCb)
}

/**
 * Same flow as reqUserCreatedChallengeList, but it calls the share-list endpoint.
 */
fun UPHttpRequestUtility.Companion.reqUserCreatedShareList(uid: String? = PassportManager.uid,
                                               base: String = "",
                                               callback: (CardListResult?) -> Unit,
                                               failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (CardListResult?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqUserCreatedShareList(uid, base)
    }, cb, failCb)
}

/**
 * The caller receives only resultData from the list result, not the whole CommonListResult.
 */
fun UPHttpRequestUtility.Companion.reqUserFansList(uid: String? = PassportManager.uid,
                                               base: String = "",
                                               callback: (CommonListResult.Data<UserEntity>?) -> Unit,
                                               failCallback: ((ErrorInfo) -> Unit)? = null) {
    // The wrapper's parameter type is the full CommonListResult, while the caller's callback takes
    // only its Data part.
    val cb: (CommonListResult<UserEntity>?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result?.resultData) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqUserFansList(uid, base)
    }, cb, failCb)
}

/**
 * Same flow and unwrapping as reqUserFansList, but it calls the follow-list endpoint.
 */
fun UPHttpRequestUtility.Companion.reqUserFocusList(uid: String? = PassportManager.uid,
                                                   base: String = "",
                                                   callback: (CommonListResult.Data<UserEntity>?) -> Unit,
                                                   failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (CommonListResult<UserEntity>?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result?.resultData) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqUserFocusList(uid, base)
    }, cb, failCb)
}

/**
 * Returns only resultData.entity; a null at any level of that chain reaches the callback as null.
 */
fun UPHttpRequestUtility.Companion.reqUserInfo(uid: String? = PassportManager.uid,
                                                    callback: (UserEntity?) -> Unit,
                                                    failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (CommonDetailResult<UserEntity>?) -> Unit = { result ->
        dispatchMainLoopWork {
            val entity = result?.resultData?.entity
            callback(entity)
        }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqUserInfo(uid)
    }, cb, failCb)
}

/**
 * The endpoint is always called with the fixed argument "guide", and only tabsData is handed to
 * the caller.
 */
fun UPHttpRequestUtility.Companion.reqUserInterestList(callback: (InterestListResult.Data?) -> Unit,
                                               failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (InterestListResult?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result?.tabsData) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqInterestList("guide")
    }, cb, failCb)
}

/**
 * Same shape as the created-challenge and share lists: the whole CardListResult is passed through
 * without unwrapping.
 */
fun UPHttpRequestUtility.Companion.reqUserLikeList(uid: String? = PassportManager.uid,
                                                     base: String = "",
                                                     callback: (CardListResult?) -> Unit,
                                                     failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (CardListResult?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqUserLikeList(uid, base)
    }, cb, failCb)
}

/**
 * Takes no user arguments and unwraps resultData.entity in the same way as reqUserInfo.
 */
fun UPHttpRequestUtility.Companion.reqUserLogin(callback: (UserEntity?) -> Unit,
                                                failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (CommonDetailResult<UserEntity>?) -> Unit = { result ->
        dispatchMainLoopWork {
            val entity = result?.resultData?.entity
            callback(entity)
        }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqUserLogin()
    }, cb, failCb)
}

/**
 * Unlike the list requests, uid is non-null here: it falls back to an empty string when
 * PassportManager.uid is null.
 */
fun UPHttpRequestUtility.Companion.reqUserRecordDetail(uid: String = PassportManager.uid ?: "",
                                                       base: String = "",
                                                       callback: (RecordDetailResult?) -> Unit,
                                                       failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: (RecordDetailResult?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        service.reqRecordDetail(uid, base)
    }, cb, failCb)
}

/**
 * userId and yoopuUid both fall back to an empty string when PassportManager has no value for
 * them.
 */
fun UPHttpRequestUtility.Companion.reqWaterMarkPic(userId:String = PassportManager.uid ?: "",
                                                   yoopuUid: String = PassportManager.yoopuUid ?: "",
                                                   imageUrl: String = "",
                                                   callback: (WaterMarkImageResult?) -> Unit,
                                                   failCallback: ((ErrorInfo) -> Unit)? = null) {
   // An empty imageUrl, which is also the default, ends the call at once with no request and no
   // callback of either kind.
   if(TextUtils.isEmpty(imageUrl)){
       return
   }
    val cb: (WaterMarkImageResult?) -> Unit = { result ->
        dispatchMainLoopWork { callback(result) }
    }
    val failCb: (ErrorInfo) -> Unit = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({
        // The request carries the two ids and the image URL, and the WaterMarkImageResult is
        // passed to the caller unchanged.
        service.reqWaterMarkImageUrl(userId,yoopuUid,imageUrl)
    }, cb, failCb)
}
