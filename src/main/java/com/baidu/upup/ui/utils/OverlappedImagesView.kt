/*
 * Lays out up to a maximum number of avatar images in a row, each shifted left over its neighbour
 * by a negative start margin so they overlap, with an oval stroke drawn behind each one. Setting
 * images runs updateImages, which grows a pool of SimpleDraweeView children on demand. The pool
 * never shrinks, and views beyond the current count are hidden. Size, overlap, stroke and limit
 * start as dp defaults and can be overridden by XML attributes read once in the constructor.
 */
package com.baidu.upup.ui.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.hatch.utils.extensions.backgroundDrawable
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.facebook.drawee.view.SimpleDraweeView

private const val DEFAULT_IMAGE_WIDTH = 16
private const val DEFAULT_OVERLAP_WIDTH = 4
private const val DEFAULT_MAX_DSP_NUM = 3
private const val DEFAULT_STROKE_WIDTH = 1

/**
 * 显示重叠图片的自定义View
 */
class OverlappedImagesView : LinearLayout {
    /**
     * Number of images currently shown, equal to the list size capped at maxDspNum.
     */
    private var displayCount = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        // Kotlin runs all property initializers before this body, so the defaults below are
        // already set and act as fallbacks. The block runs only when an AttributeSet is supplied.
        attributeSet?.apply {
            val attrs: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OverlappedImagesView)
            maxDspNum = attrs.getInt(R.styleable.OverlappedImagesView_maxDisplayNum, maxDspNum)
            overlappedWidth = attrs.getDimensionPixelOffset(R.styleable.OverlappedImagesView_overlappedWidth, overlappedWidth)
            imageWidth = attrs.getDimensionPixelOffset(R.styleable.OverlappedImagesView_imageSize, imageWidth)
            strokeWidth = attrs.getDimensionPixelOffset(R.styleable.OverlappedImagesView_strokeSize, strokeWidth)
            strokeColor = attrs.getColor(R.styleable.OverlappedImagesView_strokeColor, strokeColor)
            attrs.recycle()
            orientation = HORIZONTAL
        }
    }

    private val imageViews = mutableListOf<SimpleDraweeView>()

    var images: List<String>? = null
        set(value) {
            field = value
            updateImages(value)
        }

    private var maxDspNum = DEFAULT_MAX_DSP_NUM
    private var overlappedWidth: Int = DEFAULT_OVERLAP_WIDTH.dp2px()
    private var imageWidth: Int = DEFAULT_IMAGE_WIDTH.dp2px()
    private var strokeWidth: Int = DEFAULT_STROKE_WIDTH.dp2px()
    private var strokeColor: Int = Color.WHITE

    private fun addImageView(index: Int) {
        SimpleDraweeView(context).apply {
            backgroundDrawable = getStrokeDrawable()
            setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            // The outer size adds the stroke on both sides; for example, a 16dp image with a 1dp
            // stroke gives an 18dp square, and the padding insets the image inside the stroke.
            layoutParams = ViewGroup.MarginLayoutParams(imageWidth + strokeWidth * 2, imageWidth + strokeWidth * 2).apply {
                // The first view has no margin, and each later view overlaps its predecessor by
                // overlappedWidth.
                marginStart = if (index == 0) 0 else -overlappedWidth
            }
            this@OverlappedImagesView.addView(this)
            imageViews.add(this)
        }
    }

    private fun getStrokeDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(strokeWidth, strokeColor)
        }
    }

    private fun updateImages(list: List<String>?) {
        // For example, five URLs with maxDspNum 3 give 3, and a null list gives 0.
        displayCount = Math.min(list?.size ?: 0, maxDspNum)
        var startIndex = imageViews.size
        // Only missing views are created; when the pool is already large enough the count is zero
        // or negative and repeat does nothing.
        repeat(displayCount - startIndex) {
            addImageView(startIndex++)
        }
        imageViews.forEachIndexed { index, imageView ->
            if (index >= displayCount) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                // The index is below displayCount and so within the list.
                NetImgUtils.getMInstance().displayUserAvatar(list?.getOrNull(index), imageView)
            }
        }
    }

}
