/*
 * Plays the zoom-in of an image overlay for a subclass fragment and supplies the image and rect
 * for drag-to-exit. createAnimationView adds an ImageView showing enterBitmap to the activity's
 * content frame and records that frame in contentView. getEndRect then sizes the target rect from
 * contentView. When the enter animation ends, the overlay is removed 500 ms later. During a drag,
 * enterBitmap becomes the exit image, and on dismissal it and the subclass's exit rect are handed
 * to the ExitAnimationController.
 */
package com.baidu.upup.ui.atlas.immersive

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.baidu.hatch.baseui.UPImageView
import com.baidu.upup.ui.atlas.immersive.animations.ExitAnimationController
import com.baidu.upup.ui.atlas.immersive.animations.calculateEndRect

/**
 *This Fragment is for playing zoom animation on image.
 */
open class BaseImageScaleAnimationFragment : BaseScaleAnimationFragment(),
    ExitAnimationController.OnDragExitListener {
    /**
     * This holds the same view as imageView; it is set in createAnimationView and is the view
     * removed after the enter animation.
     */
    var animationImageView: View? = null

    // 拖动退出会去用到的图片
    var exitBitmap: Bitmap? = null
    // 进入动画播放前对应图片
    var enterBitmap: Bitmap? = null
    var contentView: ViewGroup? = null
    var imageView: ImageView? = null

    /**
     * This returns null when enterBitmap is null, and a 0x0 target when contentView has not been
     * set by createAnimationView.
     */
    override fun getEndRect(): Rect? {
        val endWidth = contentView?.width ?: 0
        val endHeight = contentView?.height ?: 0
        return enterBitmap?.let { image ->
            calculateEndRect(
                endWidth,
                endHeight,
                image.width,
                image.height,
                imageShouldCenterCrop()
            )
        }
    }

    /**
     * Subclasses return true to have calculateEndRect compute the target with center-crop fitting.
     */
    open fun imageShouldCenterCrop() = false

    /**
     * 子类需要返回正确的用于退出的位置
     */
    open fun getExitPositionRect(): Rect = Rect()

    /**
     * If the activity or its content frame is missing, this returns null and contentView stays
     * null.
     */
    override fun createAnimationView(): View? {
        imageView = UPImageView(requireContext()).apply { setImageBitmap(enterBitmap) }.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return activity?.findViewById<FrameLayout>(android.R.id.content)?.let {
            it.addView(imageView)
            contentView = it
            animationImageView = imageView
            animationImageView
        }
    }

    override fun onEnterAnimationFinished() {
        // The overlay is removed 500 ms later, while contentContainer is made visible at once.
        contentView?.postDelayed(
            {
                contentView?.removeView(animationImageView)
            }, 500
        )
        contentContainer?.visibility = View.VISIBLE
    }

    override fun initDragExitLayout() {
        dragExitLayout?.exitAnimationController?.onDragExitListener = this
    }

    override fun onDragBegin() {
        // The entering image is reused as the exit image, and the overlay is hidden so that only
        // the dragged content shows.
        exitBitmap = enterBitmap
        imageView?.visibility = View.GONE
    }

    override fun onDragStartDismiss() {
        // If onDragBegin never ran, exitBitmap is still null when it is handed to the controller.
        dragExitLayout?.exitAnimationController?.exitPositionRect = getExitPositionRect()
        dragExitLayout?.exitAnimationController?.exitBitmap = exitBitmap
    }

    override fun onDragAnimationFinished() {

    }

    override fun onDragCancel() {

    }

}
