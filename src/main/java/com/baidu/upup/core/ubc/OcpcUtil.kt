/*
 * Reads device identifiers from the application context: the Android ID, its MD5 hash and the OAID
 * from Helios. Failures turn into an empty string instead of an exception.
 */
package com.baidu.upup.core.ubc

import android.os.Bundle
import android.provider.Settings
import com.baidu.fortunecat.im.util.BaseUtils
import com.baidu.helios.HeliosManager
import com.baidu.helios.OnGetIdResultCallback
import com.baidu.upup.UpUpApplication

fun getAndroidId(): String {
    // Any exception thrown by the settings lookup becomes an empty string.
    return runCatching {
        Settings.System.getString(UpUpApplication.context.contentResolver, Settings.Secure.ANDROID_ID)
    }.getOrDefault("")
}

fun getAndroidIdMd5():String{
    val androidId = getAndroidId()
    // An empty ID is returned unchanged instead of being hashed.
    return if (androidId.isNotEmpty()){
        BaseUtils.getMd5(androidId)
    } else ""
}

// Uses the cached OAID when available, otherwise requests it from Helios.
fun getOaid(onResult: (oaid: String?) -> Unit) {
    val helios = HeliosManager.getInstance(UpUpApplication.context)

    val oaid = helios.lastCachedOid

    if (oaid.isNullOrEmpty()) {
        // The callback delivers the result; onError reports an empty string, while onResult may
        // still pass null on.
        HeliosManager.getInstance(UpUpApplication.context).requestOid(object : OnGetIdResultCallback<String>() {
            override fun onError(errorCode: Int, ex: Throwable?, param: Bundle?) {
                onResult("")
            }

            override fun onResult(oaid: String?, param: Bundle?) {
                onResult(oaid)
            }
        })
    } else {
        onResult(oaid)
    }
}
