/*
 * The crop screen uses getUiConfig for its background and controller view, and tip for the
 * unreadable-image message.
 */
package com.baidu.hatch.baseui.imagecrop.presenter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.baidu.hatch.baseui.imagecrop.bean.ImageItem
import com.baidu.hatch.baseui.imagecrop.config.PickerUiConfig
import com.baidu.hatch.baseui.imagecrop.data.ProgressSceneEnum

/**
 * 选图/裁剪页面交给宿主实现的部分：图片加载、进度框、界面配置、提示
 */
interface IPickerPresenter {
    fun displayImage(view: View, item: ImageItem, size: Int, isThumbnail: Boolean)

    /**
     * The return type is nullable, so callers must handle getting no dialog back.
     */
    fun showProgressDialog(activity: Activity?, progressSceneEnum: ProgressSceneEnum): DialogInterface?

    fun getUiConfig(context: Context?): PickerUiConfig

    fun tip(context: Context?, msg: String)
}
