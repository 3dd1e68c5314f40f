/*
 * Extension functions on UPHttpRequestUtility's companion publish a challenge, publish a share
 * post and search challenge tags. Each one builds its request, hands a service call to UPRequest
 * with a success and a failure lambda, and those lambdas use dispatchMainLoopWork to move the
 * result onto the main loop before calling the caller's callbacks. The private helpers turn card
 * entities into JSON. challengeParam and makePublishJSON pick an images or a videos array by card
 * subtype, filled by imageInfos and videoInfos.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.CommonListResult
import com.baidu.hatch.bean.PublishChallengeResult
import com.baidu.hatch.bean.PublishShareResult
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeTagEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.hatch.utils.extensions.urlEncode
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.ui.skilltree.SkillUnlockEvent
import com.baidu.upup.ui.skilltree.UnlockSkillDialogActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * The challenge fields are nested under a "data" key and posted as UTF-8 JSON, and the callback
 * may receive a null result.
 */
fun UPHttpRequestUtility.Companion.publishChallenge(challengeCard: CardEntity,
                                                    callback: ((challengeResult: PublishChallengeResult?) -> Unit),
                                                    failCallback: ((error: ErrorInfo) -> Unit)? = null) {
    // Both wrappers run the caller's code on the main loop, and because failCallback is optional,
    // a null one means errors are dropped without notice.
    val mainCallBack: ((challengeResult: PublishChallengeResult?) -> Unit) = {
        dispatchMainLoopWork { callback.invoke(it) }
    }
    val mainFailBack: ((error: ErrorInfo) -> Unit) = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }

    val params = JSONObject()
    params.put("data", challengeParam(challengeCard))
    val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    UPRequest({ service.reqPublishChallenge(body) }, mainCallBack, mainFailBack)
}

/**
 * The callback runs on the main loop after any skill-unlock side effects have been triggered.
 */
fun UPHttpRequestUtility.Companion.publishShare(challengeId: String, shareType: Int,
                                                card: CardEntity,
                                                callback: ((challengeResult: PublishShareResult?) -> Unit),
                                                failCallback: ((error: ErrorInfo) -> Unit)? = null) {
    val mainCallBack: ((shareResult: PublishShareResult?) -> Unit) = {
        dispatchMainLoopWork {
            // A share response that carries interestInfo also posts SkillUnlockEvent and opens
            // UnlockSkillDialogActivity with that entity under "interest_entity"; without it, only
            // the callback runs.
            val interestEntity = it?.interestInfo
            interestEntity?.let {
                EventBus.getDefault().post(SkillUnlockEvent())
                AppRuntime.getAppContext().internalStartActivity(
                    UnlockSkillDialogActivity::class.java,
                    "interest_entity" to it
                )
            }
            // Here `it` is the whole share result again, because the inner `it` is scoped to the
            // let block above.
            callback.invoke(it)
        }

    }
    val mainFailBack: ((error: ErrorInfo) -> Unit) = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }

    val body = makePublishJSON(challengeId, shareType, card)
        .toRequestBody("application/json; charset=utf-8".toMediaType())
    UPRequest({ service.reqSharePost(body)}, mainCallBack, mainFailBack)
}

/**
 * A null keyword is passed to the service as it is.
 */
fun UPHttpRequestUtility.Companion.reqSearchTagList(keyword: String?,
                                                    callback: ((challengeResult: CommonListResult.Data<ChallengeTagEntity>?) -> Unit),
                                                    failCallback: ((error: ErrorInfo) -> Unit)? = null) {
    // The callback gets only resultData, so a null response or null data both arrive as null.
    val mainCallBack: ((shareResult: CommonListResult<ChallengeTagEntity>?) -> Unit) = {
        dispatchMainLoopWork { callback.invoke(it?.resultData) }
    }
    val mainFailBack: ((error: ErrorInfo) -> Unit) = {
        dispatchMainLoopWork { failCallback?.invoke(it) }
    }
    UPRequest({ service.reqSearchTagList(keyword)}, mainCallBack, mainFailBack)
}

/**
 * Title, description and tag names are URL-encoded, while the icon URL and the numeric challenge
 * fields go in raw. For org.json, putting a null value removes the key, so absent fields are left
 * out rather than sent as null.
 */
private fun challengeParam(challenge: CardEntity): JSONObject {
    val param = JSONObject()
    with (param) {
        put("challenge_name", challenge.title?.urlEncode())
        put("desc", challenge.des?.urlEncode())
        put("challenge_icon", challenge.cover?.imageUrl)
        put("challenge_type", challenge.challengeInfo?.challengeType)
        put("challenge_level", challenge.challengeInfo?.challengeLevel)
        put("share_type", challenge.challengeInfo?.checkType)
        put("clockin_num", challenge.challengeInfo?.totalCheckNum)
        // tag_list is always present and is an empty array when challengeInfo or its tagList is
        // null.
        val allTagName = JSONArray()
        challenge.challengeInfo?.tagList?.forEach {
            allTagName.put(it.name?.urlEncode())
        }
        put("tag_list",allTagName)

        // Forum cards send images, and video cards send a one-element videos array built from the
        // card itself; any other card sends neither.
        if (challenge is ForumCardEntity) {
            put("images", imageInfos(challenge.images))
        } else if (challenge is VideoCardEntity) {
            put("videos", videoInfos(listOf((challenge))))
        }
    }
    return param
}

/**
 * Unlike challengeParam, desc is not URL-encoded here. An exception while filling is only printed,
 * and whatever fields were already set are still returned under "data".
 */
private fun makePublishJSON(challengeId: String, shareType: Int, card: CardEntity): String {
    val sharePost = JSONObject()
    try {
        sharePost.put("challenge_id", challengeId)
        sharePost.put("share_type", shareType)
        sharePost.put("desc", card.des)
        if (card is ForumCardEntity) {
            sharePost.put("images", imageInfos(card.images))
        } else if (card is VideoCardEntity) {
            sharePost.put("videos", videoInfos(listOf(card)))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val param = JSONObject().apply {
        put("data", sharePost)
    }
    return param.toString()
}


/**
 * A null list yields an empty array, and each image becomes an object with image_url, width and
 * height.
 */
private fun imageInfos(imageEntities: List<ImageEntity>?): JSONArray {
    val imageArr = JSONArray()
    imageEntities?.forEach {
        val imageJson = JSONObject()
        imageJson.put("image_url", it.imageUrl)
        imageJson.put("width", it.width)
        imageJson.put("height", it.height)
        imageArr.put(imageJson)
    }
    return imageArr
}

private fun videoInfos(videos: List<VideoCardEntity>?): JSONArray {
    val json = JSONArray()
    videos?.forEach {
        val param = JSONObject()
        param.put("video_url", it.videoUrl)
        // The cover_* keys are added only when the video has a cover, and video_url is always
        // attempted.
        it.videoCardCover?.let {
            param.put("cover_url", it.imageUrl)
            param.put("cover_height", it.height)
            param.put("cover_width", it.width)
        }
        json.put(param)
    }
    return json
}
