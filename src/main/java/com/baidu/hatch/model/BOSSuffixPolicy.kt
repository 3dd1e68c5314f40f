/*
 * Decides for each image whether a BOS compression suffix is wanted by comparing its size against
 * the width and height given at construction.
 */
package com.baidu.hatch.model

class BOSSuffixPolicy(val width: Int, val height: Int, private val isSeriesCover: Boolean = false) {
    /**
     * 对某些图片是否需要添加BOS压缩后缀
     * @param image
     */
    fun needBossSuffix(image: ImageEntity?): Boolean {
        return when {
            image == null || image.imageUrl.isNullOrEmpty() -> false
            // An unknown (zero) size or a series cover always asks for the suffix.
            image.width == 0 || image.height == 0 || isSeriesCover == true -> true
            // With thresholds 600x400, a 700x300 image gives false and a 700x500 image gives true.
            !(image.width > width && image.height > height) -> false
            else -> true
        }
    }
}
