/*
 * Wraps one mutable ImageItem, and equality, hashing and copy follow that item.
 */
package com.baidu.hatch.baseui.imagecrop.utils

import com.baidu.hatch.baseui.imagecrop.bean.ImageItem

data class CropImageResultEvent(
    var imageItem: ImageItem
)
