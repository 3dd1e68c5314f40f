/*
 * setData starts a download of the info's URL through NetImgUtils with a Fresco bitmap subscriber.
 * On success a copy of the bitmap becomes both the stored bitmap and the shown image and is handed
 * to the load listener, while a failure only tells the listener null. Taps on imageView call
 * quitActivityWithoutAnimation, which is empty here and open for subclasses to give it meaning.
 */
package com.baidu.upup.ui.atlas

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.searchbox.picture.component.HugePhotoDraweeView
import com.baidu.searchbox.picture.model.PictureInfo
import com.baidu.upup.core.net.NetImgUtils
import com.facebook.datasource.DataSource
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

/**
 * 图集中的一页：下载 PictureInfo 的图片显示在可缩放的 imageView 中，并保留一份 bitmap 供退出动画使用。
 * 单击图片走 quitActivityWithoutAnimation，长按交给外部设置的监听。
 */
open class LightPictureBaseBrowseView(context: Context?, animationPos: ArrayList<Int>?) : FrameLayout(context) {

    interface OnImageLoadCompleteListener {
        fun onImageLoadComplete(bitmap: Bitmap?)
    }

    @JvmField
    val imageView = HugePhotoDraweeView(context)

    // 已加载完成的图片，未加载完时为 null
    var bitmap: Bitmap? = null
        private set

    private var pictureLoadListener: OnImageLoadCompleteListener? = null

    init {
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        imageView.setOnClickListener { quitActivityWithoutAnimation() }
    }

    open fun quitActivityWithoutAnimation() {
    }

    open fun setData(info: PictureInfo?) {
        // A null info or a null URL returns at once, leaving any earlier image in place.
        val url = info?.mUrl ?: return
        NetImgUtils.mInstance.downloadImage(url, object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(result: Bitmap?) {
                // Fresco 回调结束后会回收原图，这里留一份拷贝
                val copy = result?.copy(result.config ?: Bitmap.Config.ARGB_8888, false)
                // Each success replaces the stored bitmap, so with overlapping setData calls the
                // download that finishes last is kept.
                bitmap = copy
                imageView.setImageBitmap(copy)
                pictureLoadListener?.onImageLoadComplete(copy)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // The shown image and the stored bitmap stay as they were.
                pictureLoadListener?.onImageLoadComplete(null)
            }
        })
    }

    /**
     * One listener at a time; it hears only about downloads that end after it is set.
     */
    fun setPictureLoadListener(listener: OnImageLoadCompleteListener?) {
        pictureLoadListener = listener
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        imageView.setOnLongClickListener(listener)
    }
}
