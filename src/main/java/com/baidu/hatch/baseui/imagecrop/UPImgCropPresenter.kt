/*
 * Supplies the image picker and cropper with image loading, a blocking progress dialog and UI
 * styling through the IPickerPresenter callbacks. displayImage decodes a bitmap from the item's
 * uri or file path and sets it once loading succeeds. showProgressDialog hands back a dialog that
 * stays up until the caller dismisses it. getUiConfig builds a new config on every call, with
 * black backgrounds and a custom single-crop controller view, and tip does nothing.
 */
package com.baidu.hatch.baseui.imagecrop

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.baidu.hatch.baseui.imagecrop.bean.ImageItem
import com.baidu.hatch.baseui.imagecrop.config.PickerUiConfig
import com.baidu.hatch.baseui.imagecrop.data.ProgressSceneEnum
import com.baidu.hatch.baseui.imagecrop.presenter.IPickerPresenter
import com.baidu.hatch.baseui.imagecrop.utils.PViewSizeUtils
import com.baidu.hatch.baseui.imagecrop.view.CropTitleBar
import com.baidu.hatch.baseui.imagecrop.view.PickerUiProvider
import com.baidu.hatch.baseui.imagecrop.view.SingleCropControllerView
import com.baidu.hatch.utils.R
import com.baidu.hatch.utils.dialog.AppLoadingDialog
import com.baidu.hatch.utils.getBitmapByUri
import com.facebook.common.util.UriUtil
import java.io.File

class UPImgCropPresenter : IPickerPresenter {
    override fun displayImage(view: View, item: ImageItem, size: Int, isThumbnail: Boolean) {
        // The item's own uri wins; only when it is null is a file uri built from the item's path.
        val uri = item.uri ?: UriUtil.getUriForFile(File(item.path))
        // The success callback casts the view to ImageView, so callers must pass an ImageView or
        // the cast throws when the bitmap arrives.
        getBitmapByUri(uri.toString(), {
            (view as ImageView).setImageBitmap(it)
        }, {

        })
    }

    override fun showProgressDialog(
        activity: Activity?,
        progressSceneEnum: ProgressSceneEnum
    ): DialogInterface? {
        // With no activity, no dialog is created and null is returned.
        return activity?.let {
            AppLoadingDialog(it).also {
                // The dialog cannot be dismissed by the user, so the caller must close it through
                // the returned DialogInterface.
                it.setDialogCancelable(false)
                // The crop scene gets a cropping message, and every other scene gets a loading
                // message.
                it.setContent(if (progressSceneEnum == ProgressSceneEnum.crop) "正在剪裁..." else "正在加载...")
                it.show()
            }
        }

    }

    override fun getUiConfig(context: Context?): PickerUiConfig {
        return PickerUiConfig().also {
            // Without a context, the colour is parsed from a hex literal instead of read from
            // resources.
            it.themeColor =
                context?.getColor(R.color.color_D5FE00) ?: Color.parseColor("#D5FE00")
            it.showStatusBar = true
            // The alpha byte is zero, so the status bar is fully transparent.
            it.statusBarColor = Color.parseColor("#00000000")
            it.pickerBackgroundColor = Color.BLACK
            it.singleCropBackgroundColor = Color.BLACK
            it.previewBackgroundColor = Color.BLACK
            it.folderListOpenDirection = 2
            it.folderListOpenMaxMargin = 0
            it.cropViewBackgroundColor = Color.BLACK
            // With a context, the zero margin set above is replaced by 100dp converted to pixels.
            context?.let { ctx ->
                it.folderListOpenMaxMargin =
                    PViewSizeUtils.dp(ctx, 100F)
            }
            // Only the single-crop controller view is overridden, with CropTitleBar in its place.
            it.pickerUiProvider = object : PickerUiProvider() {
                override fun getSingleCropControllerView(context: Context): SingleCropControllerView {
                    return CropTitleBar(context)
                }
            }
        }
    }

    override fun tip(context: Context?, msg: String) {
    }

}
