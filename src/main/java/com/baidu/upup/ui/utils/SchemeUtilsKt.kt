/*
 * Routes incoming deep-link intents to app screens. parseSchemeIntentData accepts only the schemes
 * in supportedScheme. An http or https link opens the whole URI as an H5 page. The invokeh5 host
 * opens the url taken from the decoded JSON payload. Other allowed hosts read the numeric "type"
 * query parameter and hand the payload to dispatchSchemeInvoke, which reads fields through the
 * queryParam helpers. For the share host, launch data is reported to UPUbcUtils first, and the
 * clipboard is blanked after handling when parseFrom is "clip".
 */
package com.baidu.upup.ui.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.android.imsdk.chatuser.db.IMUserManager
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.utils.extensions.urlDecode
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.startH5DetailPage
import com.baidu.upup.ui.startMainActivity
import com.baidu.upup.ui.message.queryParamLong
import com.baidu.upup.ui.passport.getCachedUserInfo
import org.json.JSONObject
import java.util.Locale

//============ 外部调用入口 ==============
const val APP_SCHEME = "yoopu"

private const val H5_HTTPS_HOST = "https"
private const val H5_HTTP_HOST = "http"
private const val INVOKE_APP_HOST_OLD = "share"
private const val INVOKE_APP_HOST = "invoke"
private const val INVOKE_H5_HOST = "invokeh5"
private const val INVOKE_BANNER = "banner"

/**
 * http and https are compared with the URI scheme, not the host.
 */
private val supportedScheme = arrayOf(APP_SCHEME, H5_HTTPS_HOST, H5_HTTP_HOST)
/**
 * Hosts are compared after lowercasing.
 */
private val supportedSchemeHost = arrayOf(INVOKE_APP_HOST_OLD, INVOKE_APP_HOST, INVOKE_H5_HOST, INVOKE_BANNER)

/**
 * The payload is a URL-encoded JSON string carried in this query parameter.
 */
const val SCHEME_PARAMS_KEY = "info"
const val SCHEME_UBC_EXT_PARAMS_KEY = "ubc_ext"
/**
 * These codes arrive in the "type" query parameter and are matched in dispatchSchemeInvoke.
 */
const val INVOKE_TYPE_MAIN: Int = 0
const val INVOKE_TYPE_KEEP: Int = 2
const val INVOKE_TYPE_SHARE_DETAIL: Int = 1
const val INVOKE_TYPE_COMMENT_DETAIL = 3
const val INVOKE_TYPE_MSG_TAB = 4
const val INVOKE_TYPE_CHAT = 5
const val INVOKE_TYPE_CHALLENGE_DETAIL = 6
const val INVOKE_TYPE_USER_DETAIL = 7
const val INVOKE_TYPE_H5 = 8
const val INVOKE_TYPE_FANS_MSG_LIST = 9
const val INVOKE_TYPE_MY_CHALLENGES = 10

const val INVOKE_TYPE_POST_PUBLISHER = 13
/**
 * Passed as parseFrom or from when the link was read from the clipboard.
 */
const val PARSE_SCHEMA_FROM_CLIP = "clip"

private const val TAG_SCHEME_PROCESS = "UP_SCHEME"


/**
 * Replaces the primary clip with empty plain text, and only for clipboard-sourced links. Any
 * exception is printed and swallowed.
 */
fun clearClipFirstItem(from: String?) {
    try {
        if (from == PARSE_SCHEMA_FROM_CLIP) {
            val manager =
                UpUpApplication.context.getSystemService(ClipboardManager::class.java)
            val clipData = ClipData.newPlainText("text", "")
            manager?.setPrimaryClip(clipData)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Type 0 opens the main screen even without a payload. Every other type needs a non-empty JSON
 * payload, and an unmatched type does nothing.
 */
fun Context.dispatchSchemeInvoke(type: Int, info: String?, isFromPush: Boolean = false) {
    if (type == INVOKE_TYPE_MAIN) {
        startMainActivity()
        return
    }
    if (info.isNullOrEmpty()) {
        return
    }
    when (type) {
        INVOKE_TYPE_SHARE_DETAIL -> {
            val card = CardEntity()
            card.cardID = info.queryParam("id")
            card.contentType = 2
            redirectDetailByCard(card)
        }
        INVOKE_TYPE_COMMENT_DETAIL -> startMessageListActivity(2, true)
        INVOKE_TYPE_MSG_TAB -> startMainActivity("tab_index" to 2)
        INVOKE_TYPE_CHAT -> {
            // Nothing opens when queryParamLong yields null. Otherwise the long is converted
            // through IMUserManager before redirectChat.
            queryParamLong(info, "from")?.let {
                redirectChat(null, IMUserManager.getInstance(this).getBuidByUK(it).toString())
            }
        }
        INVOKE_TYPE_CHALLENGE_DETAIL -> {
            val card = CardEntity()
            card.cardID = info.queryParam("challenge_id")
            val challenge = ChallengeEntity()
            val type = info.queryParamInt("challenge_type")
            // Types 1 to 3 are kept and anything else maps to 0. For example, challenge_type 5, a
            // missing key (null) or a non-JSON payload (0) all end as 0.
            challenge.challengeType = when (type) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
            card.contentType = 0
            card.challengeInfo = challenge
            redirectDetailByCard(card)
        }
        INVOKE_TYPE_USER_DETAIL -> {
            val uid = info.queryParam("user_id")
            // A payload without a user_id key opens nothing.
            if (uid != null) {
                redirectUserHome(uid)
            }
        }
        INVOKE_TYPE_H5 -> {
            // The payload itself is parsed as JSON, and invalid JSON is silently ignored.
            val data = try {
                JSONObject(info)
            } catch (e: Exception) {
                null
            }
            if (data != null) {
                val url = data.queryParam("url")
                val showTitleBar = data.optBoolean("show_nav_bar", true)
                // show_nav_bar defaults to true and is passed inverted as the hide flag, so
                // {"show_nav_bar":false} hides the bar.
                startH5DetailPage(url, data.queryParam("title"), !showTitleBar)
            }
        }
        INVOKE_TYPE_FANS_MSG_LIST -> startMessageListActivity(
            1,
            isFromPush
        )
        INVOKE_TYPE_MY_CHALLENGES -> {
            // A missing show_unstart becomes 0. Nothing opens unless the cached user has a userID.
            val disableShowTitleBar = info.queryParamInt("show_unstart") ?: 0
            getCachedUserInfo().userID?.let {
                redirectMyChallenges(it, disableShowTitleBar)
            }
        }
        INVOKE_TYPE_POST_PUBLISHER -> {
            // 跳转到创建
            val challengeId = info.queryParam("challenge_id")
            val challengeTitle = info.queryParam("challenge_title")
            val challengeCover = info.queryParam("cover")
            // All three fields are required, and if any key is absent no publisher opens.
            if (challengeId != null && challengeTitle != null && challengeCover != null) {
                val card = CardEntity()
                card.cardID = challengeId
                card.title = challengeTitle
                val coverImage = ImageEntity(challengeCover)
                card.cover = coverImage
                redirectPublishActivity(card, true, false)
            }
        }
        // Accepted, but no action is taken.
        INVOKE_TYPE_KEEP -> {
        }
    }

}

fun Context.parseSchemeIntentData(
    intent: Intent,
    h5Title: String? = null,
    parseFrom: String? = null,
    isFromPush: Boolean = false,
) {
    val uri = intent.data ?: return
    val scheme = uri.scheme
    val host = uri.host
    //check if scheme is supported
    if (scheme != null && supportedScheme.contains(scheme)) {
        // decode the info payload
        var uriStr: String? = ""
        try {
            val data = uri.getQueryParameter(SCHEME_PARAMS_KEY)
            // The "info" parameter is used, or else the whole raw query, URL-decoded. If the query
            // cannot be read, uriStr is null and later steps see no payload.
            uriStr = (data ?: uri.query)?.urlDecode() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            uriStr = null
        }
        val queryJSON: JSONObject? = try {
            // queryJSON is null for a non-JSON payload. Only the invokeh5 branch reads it.
            uriStr?.let { JSONObject(it) }
        } catch (e: Exception) {
            null
        }
        // Web links open the full URI, ignoring host and payload.
        if (scheme.isH5Scheme()) {
            startH5DetailPage(uri.toString(), h5Title)
            clearClipFirstItem(parseFrom)
        } else if (host.isInvokeH5Scheme()) { // invokeh5
            // With a null queryJSON, url and title are null and the nav bar stays visible.
            startH5DetailPage(
                queryJSON.queryParam("url"),
                queryJSON.queryParam("title"),
                hiddenNavbar = !(queryJSON?.optBoolean("show_nav_bar", true) ?: true)
            )
            clearClipFirstItem(parseFrom)

        } else {
            // invoke host
            val hostValue = host?.lowercase(Locale.CHINA)
            // Hosts outside the allow-list, or a null host, are dropped before any reporting.
            if (!supportedSchemeHost.contains(hostValue)) {
                return
            }
            try {
                // A null or empty payload stops here, before reporting and dispatch.
                if (TextUtils.isEmpty(uriStr)) {
                    return
                }
                // 切换为旧地址
                if (hostValue == INVOKE_APP_HOST_OLD) {
                    // For the share host, the decoded URI and the "ext" query parameter are
                    // recorded as startup parameters.
                    val schema = uri.toString().urlDecode() ?: ""
                    val ext = getParamsFromSchemeIntent(intent, "ext") ?: ""
                    var channelId = ""
                    var downChannelId = ""
                    try {
                        // If ext is empty or not JSON, the constructor throws and both channel ids
                        // stay empty strings.
                        val channelJSONData = JSONObject(ext)
                        channelId = channelJSONData.optString("channel_id")
                        try {
                            downChannelId = channelJSONData.optString("down_channel_id")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // 外部调起数据上报
                    UPUbcUtils.mInstance.updateAppStartUpParam("schema", schema)
                    UPUbcUtils.mInstance.updateAppStartUpParam("ext", ext)
                    UPUbcUtils.mInstance.updateAppStartUpParam("launch_ch", channelId)
                    UPUbcUtils.mInstance.updateAppStartUpParam("down_ch", downChannelId)

                    UPUbcUtils.mInstance.ocpcExt = ext
                    // 剪切板调起数据上报
                    if (parseFrom == PARSE_SCHEMA_FROM_CLIP) {
                        UPUbcUtils.mInstance
                            .clipBoardEvent(schema, ext, channelId, downChannelId)
                    }
                }

                // 外部动作调起
                var invokeType = 0
                try {
                    // A missing or non-numeric type falls back to 0, so the main screen opens.
                    invokeType = uri.getQueryParameter("type")?.toIntOrNull() ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // handler invoke event
                dispatchSchemeInvoke(invokeType, uriStr, isFromPush)
                // 如果成功消费后则把剪切板第一条清理掉
                clearClipFirstItem(parseFrom)
            } catch (e: Throwable) {
                // Any failure during dispatch is printed here, and in that case the clipboard is
                // not cleared.
                e.printStackTrace()
            }
        }
    }
}

/**
 * Returns the URL-decoded query parameter. It returns null for a null intent, missing data, a
 * missing key or an exception.
 */
fun getParamsFromSchemeIntent(intent: Intent?, key: String): String? {
    if (intent == null) {
        return null
    }
    val uri = intent.data ?: return null
    try {
        val data = uri.getQueryParameter(key)
        return data?.urlDecode()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * 从intent数据中获取 ubc上报相关字段
 */
fun getUBCExtStringForStat(intent: Intent): String? {
    // The ubc_ext parameter takes priority. Otherwise "ext" is read from the payload, which for
    // the share host is the whole query and for other hosts is the info parameter.
    val uri = intent.data ?: return null
    var ucbExt: String? = null
    try {
        ucbExt = uri.getQueryParameter(SCHEME_UBC_EXT_PARAMS_KEY)?.urlDecode()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    // An empty value counts as absent and triggers the fallback.
    if (ucbExt == null || ucbExt.isEmpty()) {
        try {
            val info = if (uri.host.equals(INVOKE_APP_HOST_OLD, true)) {
                uri.query?.urlDecode()
            } else {
                uri.getQueryParameter(SCHEME_PARAMS_KEY)?.urlDecode()
            }
            return info?.queryParam("ext")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
    }
    return ucbExt
}

//============ Helpers ==============
private fun String?.isInvokeH5Scheme(): Boolean {
    return this?.equals(INVOKE_H5_HOST, true) ?: false
}

/**
 * Matches the scheme ignoring case, so "HTTPS" counts.
 */
private fun String?.isH5Scheme(): Boolean {
    return this?.equals(H5_HTTPS_HOST, true) ?: false
            || this?.equals(H5_HTTP_HOST, true) ?: false
}

/**
 * Parses the receiver as JSON on every call. Returns null for non-JSON or a missing key, and
 * otherwise optString's text, so {"id":12} gives "12".
 */
fun String.queryParam(key: String): String? {
    return try {
        val json = JSONObject(this)
        if (!json.has(key)) null else {
            json.optString(key)
        }
    } catch (e: Exception) {
        null
    }
}


/**
 * A missing key gives null but a non-JSON receiver gives 0. optInt turns "3" into 3 and
 * non-numeric values into 0.
 */
fun String.queryParamInt(key: String): Int? {
    return try {
        val json = JSONObject(this)
        if (!json.has(key)) null else {
            json.optInt(key)
        }
    } catch (e: Exception) {
        0
    }
}

/**
 * Same lookup on an already parsed, possibly null object, where null yields null.
 */
fun JSONObject?.queryParam(key: String): String? {
    return try {
        if (this == null || !has(key)) {
            null
        } else {
            optString(key)
        }
    } catch (e: java.lang.Exception) {
        null
    }

}


/**
 * A null object or missing key gives null, and non-numeric values give 0 through optInt.
 */
fun JSONObject?.queryParamInt(key: String): Int? {
    return try {
        if (this == null || !has(key)) {
            null
        } else {
            optInt(key)
        }
    } catch (e: java.lang.Exception) {
        0
    }

}
