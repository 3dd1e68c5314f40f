/*
 * Gets the resulting items; the crop screen passes null when the image cannot be read.
 */
package com.baidu.hatch.baseui.imagecrop.data

import com.baidu.hatch.baseui.imagecrop.bean.ImageItem
import java.util.ArrayList

/**
 * 选图/裁剪完成的回调
 */
interface OnImagePickCompleteListener {
    fun onImagePickComplete(items: ArrayList<ImageItem>?)
}
