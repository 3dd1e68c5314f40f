/*
 * Helpers for sharing a local file or image with other apps: from the Android API level and an
 * installed-app check they decide whether to hand over a FileProvider content URI, a plain path or
 * a file URI, and they turn a local image into JPEG bytes. getFileContentPath is the shared step
 * for both prepare functions, and it always grants read access to the WeChat package, whichever
 * caller used it.
 */
package com.baidu.hatch.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.baidu.searchbox.common.runtime.AppRuntime
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

const val PACKAGE_NAME_INFOFLOW = "com.baidu.hi"
const val PACKAGE_NAME_QQ = "com.tencent.mobileqq"
const val PACKAGE_NAME_WECHAT = "com.tencent.mm"
const val PACKAGE_NAME_SINA = "com.sina.weibo"
const val AUTHORITY_FILE_PROVIDER = "com.baidu.yoopu.fileProvider"

/**
 * True from API 30 upward; API 29 itself gives false.
 */
fun isAndroidHigherThanQ(): Boolean {
    return Build.VERSION.SDK_INT > 29
}


private fun isAndroidNotBelowN(): Boolean {
    return Build.VERSION.SDK_INT >= 24
}

/**
 * Builds a WeChat API object with the application context, then compares the supported API level
 * it reports against a fixed threshold.
 */
private fun isWechatVersionValid(): Boolean {
    val api = WXAPIFactory.createWXAPI(AppRuntime.getAppContext().applicationContext,
            "YOUR_WECHAT_APP_ID", false)
    return api.wxAppSupportAPI >= 654314752
}

/**
 * Returns true on every call, so the Infoflow branch depends only on the API level.
 */
private fun isInfoflowVersionValid(): Boolean {
    return true
}

fun getFileContentPath(filePath: String?): Uri? {
    if (filePath.isNullOrEmpty()) {
        return null
    }
    val file = File(filePath)
    // FileProvider maps the file to a content URI under this authority. It throws
    // IllegalArgumentException when the file lies outside the paths configured for it.
    val uri = FileProvider.getUriForFile(
            AppRuntime.getAppContext().applicationContext,
            AUTHORITY_FILE_PROVIDER,
            file
    )
    // Read access goes to the WeChat package only, even when the Infoflow path calls this.
    AppRuntime.getAppContext().applicationContext.grantUriPermission(
            PACKAGE_NAME_WECHAT,
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
    )
    return uri
}

/**
 * Gives a content URI string when both WeChat and the device are new enough, and otherwise the
 * path unchanged. On the URI branch, a null or empty path yields null.
 */
fun prepareFilePathForWechat(filePath: String?): String? {
    if (isWechatVersionValid() && isAndroidNotBelowN()) {
        return getFileContentPath(filePath)?.toString()
    }
    return filePath
}

fun prepareFilePathForInfoflow(filePath: String?): Uri? {
    if (filePath.isNullOrEmpty()) {
        return null
    }
    return if (isInfoflowVersionValid() && isAndroidNotBelowN()) {
        getFileContentPath(filePath)
    } else {
        Uri.fromFile(File(filePath))
    }
}

@Throws(IOException::class)
fun parseImageDataFromLocalPath(filePath: String?): ByteArray? {
    if (filePath.isNullOrEmpty()) {
        return null
    }
    val baos = ByteArrayOutputStream()
    val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
    // A file that cannot be decoded leaves the stream empty, so the result is an empty array
    // rather than null.
    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    val byteArray = baos.toByteArray()
    // Recycling comes after toByteArray, which has already copied the encoded bytes out of the
    // stream.
    bitmap?.recycle()
    baos.close()
    return byteArray
}
