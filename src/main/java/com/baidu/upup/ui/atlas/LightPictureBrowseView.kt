/*
 * Shows one picture page on a transparent background and turns the base view's
 * quit-without-animation into a call to onClickCloseCallback, which the owner assigns.
 */
package com.baidu.upup.ui.atlas

import android.content.Context
import android.graphics.Color
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.searchbox.picture.component.HugePhotoDraweeView
import com.baidu.searchbox.picture.model.PictureInfo

class LightPictureBrowseView(context: Context?, animationPos: ArrayList<Int>?) : LightPictureBaseBrowseView(context, animationPos) {
    private fun initViews(context: Context?) {
        backgroundColor = Color.TRANSPARENT
    }

    // 关闭时回调
    var onClickCloseCallback: (() -> Unit)? = null

    /**
     * When no callback is set, quitting does nothing.
     */
    override fun quitActivityWithoutAnimation() {
        onClickCloseCallback?.invoke()
    }

    override fun setData(info: PictureInfo?) {
        super.setData(info)
    }

    private fun init() {
    }

    init {
        initViews(context)
        init()
    }

    fun getImageView(): HugePhotoDraweeView {
        return imageView
    }
}
