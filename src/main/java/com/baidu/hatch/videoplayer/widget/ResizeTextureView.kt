package com.baidu.hatch.videoplayer.widget

import android.content.Context
import android.view.TextureView

const val SCREEN_SCALE_DEFAULT = 0
const val SCREEN_SCALE_CENTER_CROP = 5

/**
 * Sizes itself to the video's aspect ratio: inside the space it is given, or with
 * SCREEN_SCALE_CENTER_CROP covering it (the parent clips the rest). A view turned by 90 or 270
 * degrees swaps the video's sides.
 */
class ResizeTextureView(context: Context) : TextureView(context) {
    private var videoWidth = 0
    private var videoHeight = 0
    private var screenScale = SCREEN_SCALE_DEFAULT

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    fun setScreenScale(scale: Int) {
        screenScale = scale
        requestLayout()
    }

    override fun setRotation(rotation: Float) {
        super.setRotation(rotation)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val turned = rotation == 90f || rotation == 270f
        val videoW = if (turned) videoHeight else videoWidth
        val videoH = if (turned) videoWidth else videoHeight
        if (videoW == 0 || videoH == 0 || width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val fitWidth = width.toFloat() / videoW
        val fitHeight = height.toFloat() / videoH
        val scale = if (screenScale == SCREEN_SCALE_CENTER_CROP) maxOf(fitWidth, fitHeight) else minOf(fitWidth, fitHeight)
        val measuredW = (videoW * scale).toInt()
        val measuredH = (videoH * scale).toInt()
        // The view is laid out unturned and then rotated, so a turned view swaps its sides back.
        if (turned) setMeasuredDimension(measuredH, measuredW) else setMeasuredDimension(measuredW, measuredH)
    }
}
