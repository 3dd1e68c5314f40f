/*
 * Opens the picture viewer from a list of ImageEntity or a single URL by converting each entry
 * into a PictureInfo that carries the image URL, with des passed as both the second and third
 * arguments. The Activity overloads build a PicViewerFragment and lay it over the UPActivity's
 * android.R.id.content container. They hand it the start position and any enter-animation inputs,
 * and give it a close callback that removes it again. The Context overload does not build a
 * fragment: it fills the shared PicViewerDataManager and then starts PicViewerActivity. Every
 * overload does nothing when it has no usable input.
 */
package com.baidu.upup.ui.atlas

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle

import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.searchbox.picture.model.PictureInfo

/** 从任意地方打开图片查看器 */
fun openPicViewer(
        imgList: List<ImageEntity>?,
        activity: Activity?,
        initPos: Int,
        enterBitmap: Bitmap?,
        rectList: List<Rect>,
        author: UserEntity? = null,
        enterAnimationFinishCallback: (() -> Unit)? = null,
        onSelectionChangedCallBack: ((position: Int) -> Unit)? = null
) {
    // A null or empty list, or an activity that is null or not a UPActivity, falls through with no
    // viewer shown and no error.
    if (imgList != null && imgList.isNotEmpty() && activity is UPActivity) {
        val pictureFragment = PicViewerFragment()
        if (null != author) {
            val bundle = Bundle()
            bundle.putSerializable("user_entity", author)
            pictureFragment.arguments = bundle
        }
        pictureFragment.apply {
            this.initPos = initPos
            this.enterBitmap = enterBitmap
            // The enter rect is only taken when initPos indexes into rectList; for example,
            // initPos 3 with two rects gives null.
            val enterPositionRect = if (initPos < rectList.size) rectList[initPos] else null
            this.enterPositionRect = enterPositionRect
            this.rectList = rectList
            // The lambda captures the fragment so that closing removes this exact instance from
            // the activity.
            this.onCloseCallback = {
                activity.removeFragment(pictureFragment)
            }
            this.enterAnimationFinishCallback = enterAnimationFinishCallback
            this.onSelectionChangedCallback = onSelectionChangedCallBack
            this.pictureInfoList = (ArrayList<PictureInfo>().apply {
                imgList.forEach {
                    add(PictureInfo(it.imageUrl, it.des, it.des))
                }
            })
            // The fragment is attached only after all of its fields and callbacks are set.
            activity.addFragmentToView(android.R.id.content, pictureFragment)
        }
    }
}

/**
 * This variant sets no enter bitmap, enter rect or rect list, so those fields keep the fragment's
 * own values.
 */
fun openPicViewer(
        imgList: List<ImageEntity>?,
        activity: Activity?,
        initPos: Int,
        author: UserEntity? = null,
        onSelectionChangedCallBack: ((position: Int) -> Unit)? = null
) {
    if (imgList != null && imgList.isNotEmpty() && activity is UPActivity) {
        val pictureFragment = PicViewerFragment()
        if (null != author) {
            val bundle = Bundle()
            bundle.putSerializable("user_entity", author)
            pictureFragment.arguments = bundle
        }
        pictureFragment.apply {
            this.initPos = initPos
            this.onCloseCallback = {
                activity.removeFragment(pictureFragment)
            }
            this.onSelectionChangedCallback = onSelectionChangedCallBack
            this.pictureInfoList = (ArrayList<PictureInfo>().apply {
                for (it in imgList) {
                    add(PictureInfo(it.imageUrl, it.des, it.des))
                }
            })
            activity.addFragmentToView(android.R.id.content, pictureFragment)
        }
    }
}

fun openPicViewer(
    context: Context,
    imgList: List<ImageEntity>?,
    initPos: Int,
    author: UserEntity? = null,
    isFromIm: Boolean = false
) {
    // Any Context is accepted here because no fragment is attached to it.
    if (imgList != null && imgList.isNotEmpty()) {
        // The list and position go through the shared object, not the intent, and replace whatever
        // a previous call stored.
        PicViewerDataManager.picList = ArrayList<PictureInfo>().apply {
            for (it in imgList) {
                add(PictureInfo(it.imageUrl, it.des, it.des))
            }
        }
        PicViewerDataManager.initPos = initPos
        // author goes under "user_entity" even when it is null, and isFromIm is sent as "type".
        context.internalStartActivity(
            PicViewerActivity::class.java,
            Pair("user_entity", author),
            Pair("type", isFromIm)
        )
    }
}

/**
 * The single URL gets empty strings for its other two PictureInfo fields, and no author arguments
 * are set.
 */
fun openPicViewer(imgUrl: String?, activity: Activity?) {
    if (imgUrl != null && activity is UPActivity) {
        val pictureFragment = PicViewerFragment()
        pictureFragment.onCloseCallback = {
            activity.removeFragment(pictureFragment)
        }
        pictureFragment.pictureInfoList = (
            ArrayList<PictureInfo>().apply {
                add(PictureInfo(imgUrl, "", ""))
            }
        )
        activity.addFragmentToView(android.R.id.content, pictureFragment)
    }
}
