/*
 * Resolves the API and H5 base URLs. A debug override, stored as JSON under "key_debug_url_info",
 * replaces the constants when its fields are non-empty. The single lazily built instance reads
 * storage once, at construction. setDebugInfo updates memory and storage together, and restartApp
 * relaunches the process so a fresh instance rereads the saved value.
 */
package com.baidu.hatch.utils

import android.content.Context
import android.content.Intent
import android.os.Process

import com.baidu.hatch.data.KvStorge

import kotlin.LazyThreadSafetyMode

class BaseUrlUtils private constructor() {
    private var info: DebugInfo? = null

    init {
        init()
    }

    private fun init() {
        info = DebugInfo(KvStorge.getInstance().getString("key_debug_url_info"))
    }

    /**
     * get base url
     */
    fun getUrl(): String {
        // A null or empty override url falls back to BASE_URL.
        return info?.url?.takeIf { it.isNotEmpty() } ?: BASE_URL
    }

    fun getH5Url(): String {
        return info?.h5Url?.takeIf { it.isNotEmpty() } ?: BASE_H5_URL
    }

    fun getName(): String? {
        return this.info?.name
    }

    /**
     * 内容库日历h5页面
     * @param challengeId 挑战id
     * @param userId 用户id
     * @param selfUid 记录者id
     * @return String
     */
    fun getH5CalendarUrl(challengeId: String, userId:String, selfUid: String):String {
        return "${getH5Url()}/app/h5calendar?from_fe=1&challenge_id=$challengeId&user_id=${userId}&self_uid=${selfUid}"
    }

    /**
     * 更新并保存调试信息
     */
    fun setDebugInfo(setInfo: DebugInfo) {
        info = setInfo
        // Saved as JSON text so that init can rebuild the DebugInfo in the next process.
        KvStorge.getInstance().setString("key_debug_url_info", setInfo.toJson().toString())
    }

    fun restartApp(context: Context) {
        //重启app
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.run {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
        // The process is killed even when no launch intent exists.
        Process.killProcess(Process.myPid())
    }


    companion object{
        /**
         * SYNCHRONIZED lets only one thread build the instance.
         */
        val mInstance: BaseUrlUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BaseUrlUtils()
        }
    }
}
