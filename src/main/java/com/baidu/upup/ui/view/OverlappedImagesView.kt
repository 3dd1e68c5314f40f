/*
 * Draws a horizontal row of at most maxDspNum circular avatars, each ringed by a stroke and pulled
 * left so that it overlaps the one before it. Assigning images grows a pool of SimpleDraweeViews
 * as needed and then sets each one's visibility and image. A placeholder first entry keeps its
 * slot but leaves it invisible, and updateFirstImage can later fill that slot with a fade-in.
 */
package com.baidu.upup.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout

import com.baidu.hatch.utils.extensions.backgroundDrawable
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The size defaults are in dp and are converted with dp2px when the fields are initialized.
 */
private const val DEFAULT_OVERLAP_WIDTH = 4
private const val DEFAULT_IMAGE_WIDTH = 16
private const val DEFAULT_STROKE_WIDTH = 1
private const val DEFAULT_MAX_DSP_NUM = 3

/**
 * Sentinel that updateImages compares against the first list entry only.
 */
const val OVERLAPPED_IMAGES_PLACEHOLDER = "PlaceHolder"

/**
 * 功能：重叠头像，列表首个元素为占位符时该位置不可见
 */
class OverlappedImagesView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        if (attributeSet != null) {
            // Property initializers run before this constructor body, so each attribute lookup
            // falls back to the dp-based defaults.
            context.obtainStyledAttributes(attributeSet, R.styleable.OverlappedImagesView).apply {
                maxDspNum = getInt(R.styleable.OverlappedImagesView_maxDspNum, maxDspNum)
                overlappedWidth = getDimensionPixelOffset(
                    R.styleable.OverlappedImagesView_overlappedWidth,
                    overlappedWidth
                )
                imageWidth =
                    getDimensionPixelOffset(R.styleable.OverlappedImagesView_imageWidth, imageWidth)
                strokeWidth =
                    getDimensionPixelOffset(R.styleable.OverlappedImagesView_strokeWidth,strokeWidth)
                strokeColor = getColor(R.styleable.OverlappedImagesView_strokeColor, strokeColor)
                recycle()
            }
            orientation = HORIZONTAL
        }
    }
    /**
     * Every assignment rebuilds the row, even when the list is unchanged.
     */
    var images: List<String>? = null
        set(value) {
            field = value
            updateImages(value)
        }
    private val imageViews: MutableList<SimpleDraweeView> = ArrayList()
    private var maxDspNum = DEFAULT_MAX_DSP_NUM
    private var displayCount = 0
    private var overlappedWidth = dp2px(DEFAULT_OVERLAP_WIDTH)
    private var imageWidth = dp2px(DEFAULT_IMAGE_WIDTH)
    private var strokeWidth = dp2px(DEFAULT_STROKE_WIDTH)
    private var strokeColor = Color.WHITE

    private fun addImageView(index: Int) {
        val imageView = SimpleDraweeView(context)
        imageView.backgroundDrawable = getStrokeDrawable()
        imageView.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        // The first view gets no margin, and each later one starts overlappedWidth earlier. With
        // the defaults of 16dp for the image and 1dp for the stroke, each view is 18dp wide and
        // the next one begins 14dp after it.
        val leftMargin = if (index == 0) 0 else -overlappedWidth
        val width = imageWidth + (strokeWidth * 2)
        val lp = ViewGroup.MarginLayoutParams(width, width)
        lp.marginStart = leftMargin
        // Z decreases with the index, so earlier avatars draw on top. With maxDspNum at 3, index 0
        // gets z 3 and index 2 gets z 1.
        imageView.z = (maxDspNum - index).toFloat()
        addView(imageView, lp)
        imageViews.add(imageView)
    }

    private fun getStrokeDrawable(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(strokeWidth, strokeColor)
        }
    }


    private fun updateImages(images: List<String>?) {
        // For example, five URLs with maxDspNum 3 give 3, and a null list gives 0.
        displayCount = minOf(images?.size ?: 0, maxDspNum)
        // Views are only ever added, never removed, so the pool keeps the largest count seen and
        // surplus views are hidden below.
        for (i in imageViews.size until displayCount) {
            addImageView(i)
        }

        imageViews.forEachIndexed { index, imageView ->
            when {
                //控件不显示
                index >= displayCount -> {
                    imageView.visibility = GONE
                }
                //头像为占位
                index == 0 && images?.getOrNull(index) == OVERLAPPED_IMAGES_PLACEHOLDER -> {
                    imageView.visibility = View.INVISIBLE
                }
                else -> {
                    imageView.visibility = View.VISIBLE
                    NetImgUtils
                        .mInstance
                        .displayUserAvatar(images?.getOrNull(index), imageView)
                }
            }
        }


    }

    /**
     * 功能：更新第一个图片
     */
    fun updateFirstImage(iconUrl: String?) {
        // Does nothing until the first non-empty list has created a view. Otherwise it shows the
        // first view even if it had been hidden.
        imageViews.firstOrNull()?.apply {
            this.visibility = View.VISIBLE
            NetImgUtils.mInstance.displayUserAvatar(iconUrl, this)
            // 渐显动画
            val alphaAnimation: Animation = AlphaAnimation(0f, 1f)
            // A 500 ms accelerating fade from transparent to opaque.
            alphaAnimation.duration = 500
            alphaAnimation.interpolator = AccelerateInterpolator()
            this.startAnimation(alphaAnimation)
        }
    }
}
