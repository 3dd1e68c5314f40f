/*
 * Mutable crop settings. Ratio and the DCIM flag change only through their setter methods, with
 * defaults of 1:1 and not saving.
 */
package com.baidu.hatch.baseui.imagecrop.config

import android.graphics.Color

/**
 * 裁剪参数：宽高比、裁剪框边距、是否存入相册、圆形遮罩、是否显示裁剪框与网格线、裁剪样式、留白背景色
 */
class CropConfig {
    var cropRatioX = 1
        private set
    var cropRatioY = 1
        private set
    var cropRectMargin = 0
    var isSaveInDCIM = false
        private set
    var isCircleMask = false
    var isShowCropRectAndLine = true
    var cropStyle = 0
    var cropGapBackgroundColor = Color.WHITE

    /**
     * No check here; the crop screen treats a Y of 0 as 1.
     */
    fun setCropRatio(x: Int, y: Int) {
        cropRatioX = x
        cropRatioY = y
    }

    fun saveInDCIM(saveInDCIM: Boolean) {
        isSaveInDCIM = saveInDCIM
    }
}
