/*
 * Plain holder; the crop screen fills path and cropUrl and leaves uri null.
 */
package com.baidu.hatch.baseui.imagecrop.bean

import android.net.Uri

/**
 * 选图/裁剪的一张图片：原图路径或 uri，裁剪后的文件路径
 */
class ImageItem {
    var path: String? = null
    var uri: Uri? = null
    var cropUrl: String? = null
}
