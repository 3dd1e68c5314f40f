/*
 * Keeps app settings and one-off flags in a single SharedPrefsWrapper built from the app context's
 * package name, behind typed get and set calls keyed by the string constants in the companion.
 * Callers reach it only through getInstance, which builds the one instance lazily on first use, so
 * every caller reads and writes the same store. The one-argument getters fall back to false, 0 or
 * 0L for an absent key. The two-argument overloads let the caller pick that fallback, and isSet
 * tells an absent key apart from one stored with the default value.
 */
package com.baidu.hatch.data

import android.content.Context
import com.baidu.android.util.sp.SharedPrefsWrapper
import com.baidu.searchbox.common.runtime.AppRuntime

class KvStorge private constructor(context: Context) {

    /**
     * Every accessor below delegates to this one wrapper, so all keys share one namespace and
     * clear wipes all of them together.
     */
    private val mSharedPrefsWrapper: SharedPrefsWrapper = SharedPrefsWrapper(context.packageName)

    fun setBoolean(key: String, value: Boolean) {
        mSharedPrefsWrapper.putBoolean(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return mSharedPrefsWrapper.getBoolean(key, false)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mSharedPrefsWrapper.getBoolean(key, defValue)
    }

    fun setInt(key: String, value: Int) {
        mSharedPrefsWrapper.putInt(key, value)
    }

    fun getInt(key: String): Int {
        return mSharedPrefsWrapper.getInt(key, 0)
    }

    fun getInt(key: String, defValue: Int): Int {
        return mSharedPrefsWrapper.getInt(key, defValue)
    }

    fun setLong(key: String, value: Long) {
        mSharedPrefsWrapper.putLong(key, value)
    }

    fun getLong(key: String): Long {
        return mSharedPrefsWrapper.getLong(key, 0L)
    }

    fun getLong(key: String, defValue: Long): Long {
        return mSharedPrefsWrapper.getLong(key, defValue)
    }

    fun setString(key: String, value: String) {
        mSharedPrefsWrapper.putString(key, value)
    }

    /**
     * Passes an empty string as the fallback, so a caller cannot tell an absent key from a stored
     * empty string without isSet.
     */
    fun getString(key: String): String? {
        return mSharedPrefsWrapper.getString(key, "")
    }

    fun getString(key: String, defaultValue: String): String? {
        return mSharedPrefsWrapper.getString(key, defaultValue)
    }

    fun isSet(key: String): Boolean {
        return mSharedPrefsWrapper.contains(key)
    }

    /**
     * Removes every key in the wrapper's store, including any not listed among the constants
     * below; apply queues the write instead of blocking the caller.
     */
    fun clear() {
        mSharedPrefsWrapper.edit().clear().apply()
    }

    companion object {
        /**
         * SYNCHRONIZED lets only one thread run the initializer, so concurrent first calls still
         * share one instance; AppRuntime must already hold the app context by the first
         * getInstance call.
         */
        private val mInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KvStorge(AppRuntime.getAppContext())
        }

        fun getInstance(): KvStorge {
            return mInstance
        }

        const val KEY_IS_SHOWED_LOGIN_GUIDE = "login_guide_is_showed"
        const val KEY_LOGIN_GUIDE_LAST_SHOW_TIME = "login_guide_last_show_time"

        const val KEY_MY_CALENDAR_NEW = "key_my_calendar_new"

        const val KEY_MESSAGE_LIKE = "key_message_like"
        const val KEY_MESSAGE_COMMENT = "key_message_comment"
        const val KEY_MESSAGE_FANS = "key_message_fans"
        const val KEY_MESSAGE_SESSION = "key_message_session"
        const val KEY_MESSAGE_CHALLENGE = "key_message_chellenge"
        const val KEY_MESSAGE_NOTICE = "key_message_notice"

        const val KEY_HOT_SEARCH_KEYWORD = "key_hot_search_keyword"

        const val KEY_LAST_LOCATION = "key_last_location"
        const val KEY_LAST_LOCATION_TIME = "key_last_location_time"
        const val KEY_LAST_START_LOCATION_TIME = "key_last_start_location_time"

        const val KEY_POST_DETAIL_GUIDE = "key_post_detail_guide"
        const val KEY_PRIVACY_POLICY_AGREED = "key_privacy_policy_agreed"

        const val KEY_CHALLENGE_DETAIL_GUIDE_CHECK = "key_challenge_detail_guide_check"
        const val KEY_CHALLENGE_DETAIL_GUIDE_JOIN = "key_challenge_detail_guide_join"
        // 开关设置
        const val KEY_DEV_SWAN_SUFFIX = "key_dev_swan_suffix"
        const val KEY_DEV_SERVER_IM_ENV = "key_dev_server_im_env"
        const val KEY_DEV_CLOUD_CONTROL_ENV = "key_dev_cloud_control_env"
        const val KEY_DEV_SERVER_URL_INFO = "key_debug_url_info"
    }
}
