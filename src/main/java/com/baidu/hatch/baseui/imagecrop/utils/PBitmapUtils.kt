/*
 * One static helper around a single system broadcast; @JvmStatic makes it callable from Java.
 */
package com.baidu.hatch.baseui.imagecrop.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object PBitmapUtils {
    /** 通知媒体库扫描新文件，使其出现在相册中 */
    @JvmStatic
    fun refreshGalleryAddPic(context: Context, uri: Uri) {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }
}
