/*
 * Mutable colour, status bar and folder-list settings, plus the provider of replaceable views. The
 * single crop screen reads singleCropBackgroundColor and pickerUiProvider from it.
 */
package com.baidu.hatch.baseui.imagecrop.config

import android.graphics.Color
import com.baidu.hatch.baseui.imagecrop.view.PickerUiProvider

/**
 * 选图与裁剪页面的界面配置
 */
class PickerUiConfig {
    var themeColor = Color.BLACK
    var showStatusBar = false
    var statusBarColor = Color.TRANSPARENT
    var pickerBackgroundColor = Color.WHITE
    var singleCropBackgroundColor = Color.WHITE
    var previewBackgroundColor = Color.BLACK
    /** 文件夹列表展开方向 */
    var folderListOpenDirection = 0
    /** 文件夹列表展开后距屏幕边缘的最大距离（px） */
    var folderListOpenMaxMargin = 0
    var cropViewBackgroundColor = Color.BLACK
    var pickerUiProvider = PickerUiProvider()
}
