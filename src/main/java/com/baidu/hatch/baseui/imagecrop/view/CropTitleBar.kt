/*
 * A SingleCropControllerView holding one centred white TextView that fills the width; a
 * PickerUiProvider override can return it as the crop screen's controller view.
 */
package com.baidu.hatch.baseui.imagecrop.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/**
 * 裁剪页标题栏：居中显示标题
 */
class CropTitleBar(context: Context) : SingleCropControllerView(context) {
    init {
        addView(TextView(context).apply {
            text = "裁剪"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
