package com.baidu.hatch.baseui.imagecrop.view

import android.content.Context
import android.widget.FrameLayout

/**
 * 单图裁剪页的操作栏
 */
open class SingleCropControllerView(context: Context) : FrameLayout(context)
