/*
 * Top-level helpers for choosing and previewing images: keeping only paths that are existing files
 * or start with http, detecting rapid repeat clicks, and opening the photo preview screen.
 * startPreview registers its callback with PreviewManager and replaces SelectUtil's selected
 * images before starting PhotoPreviewActivity. sLastClickTime is file-level state shared by every
 * isFastClick caller.
 */
package com.baidu.yimei.publisher

import android.app.Activity

import com.baidu.android.util.io.FileUtils
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.yimei.publisher.preview.PhotoPreviewActivity

/**
 * Milliseconds. isFastClick treats a gap of this length or shorter as a fast click.
 */
const val SPACE_TIME = 500

private var sLastClickTime: Long = 0

fun getSelectedImagesPath(): ArrayList<String> {
    val imagePaths = ArrayList<String>()
    val selectedImages = SelectUtil.getSeletedImages()
    for (struct in selectedImages) {
        // Paths that start with http are kept without any existence check. Null structs and null
        // paths fail both tests and are skipped.
        if (FileUtils.isExistFile(struct?.path) || struct?.path?.startsWith("http") == true) {
            imagePaths.add(struct.path)
        }
    }
    return imagePaths
}

/**
 * The timestamp is updated on every call, even one reported as fast, so clicks every 400 ms keep
 * returning true. On the first call sLastClickTime is 0, so the gap is huge and the result is
 * false.
 */
fun isFastClick(): Boolean {
    val time = System.currentTimeMillis()
    val timeD = time - sLastClickTime
    sLastClickTime = time
    return timeD <= SPACE_TIME
}

fun startPreview(
    ctx: Activity?,
    imageList: List<String?>?,
    startPosition: Int,
    onFinishedCallback: ((images: List<String>?) -> Unit)?
) {
    // Returns silently when either is null, and the callback is then neither registered nor
    // invoked.
    if (ctx == null || imageList == null) {
        return
    }
    val imageStructList = ArrayList<ImageStruct>()
    // Null paths and local paths that do not exist are dropped, so positions in the filtered list
    // can differ from those in imageList.
    for (imagePath in imageList) {
        if (imagePath?.startsWith("http") == true) {
            imageStructList.add(ImageStruct(imagePath))
        } else if (FileUtils.isExistFile(imagePath)) {
            imageStructList.add(ImageStruct(imagePath))
        }
    }
    // The callback and the selection are set before launch, because the intent itself carries only
    // the position, the bottomPreview source and can_del set to false.
    PreviewManager.setOnFinishedCallback(onFinishedCallback)
    SelectUtil.setSeletedImages(imageStructList)
    internalStartActivity(ctx, PhotoPreviewActivity::class.java,
        "position" to startPosition,
        "from" to "bottomPreview",
        "can_del" to false)
}
