/*
 * Builds BOS image-processing URLs. appendBOSSuffix adds an auto-orient, fit-resize, webp query
 * only when both sizes are positive and the private needBOSSuffix check passes. That check calls
 * hasBOSSuffix so a URL never gets a second suffix.
 */
@file:JvmName("BOSSuffixPolicyKt")

package com.baidu.hatch.model

private const val BOSS_SUFFIX_600 = 600
private const val BOSS_SUFFIX_800 = 800
private const val BOSS_SUFFIX_1000 = 1000
private const val BOSS_SUFFIX_400 = 400
private const val BOSS_SUFFIX_300 = 300


/**
 * 给基本BOS图片的图片地址url增加压缩后缀
 * 后缀：“?x-bce-process=image/auto-orient,o_1/resize,m_mfit,w_宽,h_高/format,f_webp”
 * 宽、高需都大于0，且地址需要添加后缀时才添加，否则原样返回
 *
 * @param width
 * @param height
 */
fun String?.appendBOSSuffix(width: Int, height: Int): String? {
    val suffix = "?x-bce-process=image/auto-orient,o_1/resize,m_mfit,w_$width,h_$height/format,f_webp"
    return if (width > 0 && height > 0 && this@appendBOSSuffix.needBOSSuffix()) {
        this@appendBOSSuffix + suffix
    } else {
        // A null receiver comes back as null, and a URL that is rejected comes back unchanged.
        this@appendBOSSuffix
    }
}

fun String?.hasBOSSuffix(): Boolean {
    if (this.isNullOrEmpty()) return false
    return this.contains("?x-bce-process=image/")
}

/**
 * 是否需要添加BOS压缩协议：http(s)图片地址，常见图片后缀，且尚未带有BOS后缀
 */
private fun String?.needBOSSuffix(): Boolean {
    return when {
        this.isNullOrEmpty() -> false
        this.hasBOSSuffix() -> false
        // The extension match ignores case, so "A.JPG" passes, but text after the extension makes
        // it fail.
        !(this.endsWith(".jpg", true) ||
            this.endsWith(".jpeg", true) ||
            this.endsWith(".png", true) ||
            this.endsWith(".webp", true) ||
            this.endsWith(".gif", true) ||
            this.endsWith(".bmp", true)) -> false
        // Only http and https addresses qualify, matched without regard to case.
        !(this.startsWith("http://", true) || this.startsWith("https://", true)) -> false
        else -> true
    }
}
