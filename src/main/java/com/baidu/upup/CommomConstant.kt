/*
 * Shared app-wide constants: network timeouts and disk cache size, the publisher image limit, an
 * app identifier, placeholder drawables and the app title read from resources, and the string keys
 * used to pass extras between screens.
 */
package com.baidu.upup

import android.graphics.drawable.Drawable
import com.baidu.searchbox.common.runtime.AppRuntime
import kotlin.LazyThreadSafetyMode

const val NET_CONNECT_TIMEOUT_MILLIS = 10000
const val NET_READ_TIMEOUT_MILLIS = 10000
/**
 * The value is in bytes: 1024 * 1024 * 20 = 20,971,520.
 */
const val NET_DISK_CACHE_SIZE = 1024 * 1024 * 20 // 20MB

const val PUBLISHER_MAX_IMAGE_COUNT = 9

const val APP_IDENTIFY = "yoopu"

/**
 * This is computed on every access rather than stored, so each read calls getDrawable again
 * through the app context.
 */
val COMMON_IMAGE_PLACEHOLDER_DRAWABLE: Drawable
    get() {
        val context = AppRuntime.getAppContext()
        return context.resources.getDrawable(R.color.image_view_placeholder_color)
    }

val USER_AVATAR_PLACEHOLDER_DRAWABLE: Drawable
    get() {
        val context = AppRuntime.getAppContext()
        return context.resources.getDrawable(R.mipmap.user_default_icon)
    }

/**
 * This is resolved once, on first access; NONE mode adds no locking, so it is meant for use from a
 * single thread.
 */
val APP_TITLE: String by lazy(LazyThreadSafetyMode.NONE) {
    AppRuntime.getAppContext().getString(R.string.app_name)
}

// 二级页面公共参数（一般以 INTENT_PARAM 为前缀命名）
const val INTENT_PARAM_TITLE = "title"
const val INTENT_PARAM_ID = "id"
const val INTENT_PARAM_FROM = "from"
const val INTENT_PARAM_TYPE = "type"
const val INTENT_PARAM_ROLE_TYPE = "role_type"
const val INTENT_PARAM_USER_ID = "user_id"
const val INTENT_PARAM_SHOW_DELETE = "show_delete"
const val INTENT_PARAM_PROVINCE_ID = "provinceId"
const val INTENT_PARAM_CITY_CODE = "cityCode"
const val INTENT_PARAM_CITY_ID = "cityId"
const val INTENT_PARAM_VERIFY = "verify"
const val INTENT_PARAM_ENTITY = "entity"
const val INTENT_PARAM_CARD_ENTITY = "card_entity"
const val INTENT_PARAM_USER_ENTITY = "user_entity"
const val INTENT_PARAM_CHALLENGE_CARD = "challenge_card"
const val INTENT_PARAM_CHALLENGE_ID = "challenge_id"
const val INTENT_PARAM_PARENT_CHALLENGE_ID = "parent_challenge_id"
const val INTENT_PARAM_COMMENT_COUNT = "commentCount"
const val INTENT_PARAM_DETAIL_TO_ANCHOR = "detail_to_anchor"
const val INTENT_PARAM_UBC_TYPE = "ubc_from_type"
const val INTENT_PARAM_CARD_VERSION = "cardVersion"
const val INTENT_PARAM_COVER_IMG = "cover_img"
const val INTENT_PARAM_COMMENT_ID = "commentId"
// 标识直播标示
const val INTENT_PARAM_LIVE_ID = "live_id"
/**
 * Unlike most keys here, this value is upper case and repeats the constant's own name.
 */
const val INTENT_PARAM_CHECK_FROM_MAIN_ACTIVITY = "CHECK_FROM_MAIN_ACTIVITY"
const val INTENT_PARAM_IDENTIFY_PAGE_FROM = "identify_page_from"

const val INTENT_PARAM_AVATAR_URL= "avatar_url"
const val INTENT_PARAM_PLAYBACK_ENTRY= "playback_entry"

const val INTENT_PARAM_SCHEME = "scheme"
