/*
 * Computes where an image of a given size lands inside a content area. With centre-crop and an
 * image relatively wider than the area, the image fills the height and is centred horizontally. In
 * every other case it fills the width and is centred vertically.
 */
@file:JvmName("EnterAnimationControllerKt")

package com.baidu.upup.ui.atlas.immersive.animations

import android.graphics.Rect

// 根据图片长宽比，用中心裁切的方式包裹内容后，转为`Rect`，从而得到图片在内容区域的大小
fun calculateEndRect(
    contentViewWidth: Int,
    contentViewHeight: Int,
    imageWidth: Int,
    imageHeight: Int,
    shouldCenterCrop: Boolean
): Rect {
    val result = Rect()

    if (shouldCenterCrop) {
        val ratio = imageWidth.toFloat() / imageHeight
        val viewRatio = contentViewWidth.toFloat() / contentViewHeight
        if (ratio >= viewRatio) {
            // 高度等于内容区域高度，宽度按比例计算并水平居中
            result.top = 0
            result.bottom = contentViewHeight
            // For example, content 1080x1920 and image 1000x500 give a ratio of 2.0 and a width of
            // 3840. Left is then -1380 and right 2460, so the rect overflows both sides.
            val width = ratio * contentViewHeight
            result.left = ((contentViewWidth - width) / 2f).toInt()
            result.right = result.left + width.toInt()
            return result
        }
    }

    // 宽度等于内容区域宽度，高度按比例计算并垂直居中
    result.left = 0
    result.right = contentViewWidth
    val height = contentViewWidth.toFloat() * imageHeight / imageWidth
    result.top = ((contentViewHeight - height) / 2f).toInt()
    result.bottom = result.top + height.toInt()
    return result
}
