/*
 * By default returns an empty controller view; subclasses override the method to supply their own.
 */
package com.baidu.hatch.baseui.imagecrop.view

import android.content.Context

/**
 * 提供选图/裁剪页面可替换的视图
 */
open class PickerUiProvider {
    open fun getSingleCropControllerView(context: Context): SingleCropControllerView = SingleCropControllerView(context)
}
