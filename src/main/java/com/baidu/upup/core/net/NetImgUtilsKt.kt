/*
 * Declares two top-level constants, compiled into a Java-visible class named NetImgUtilsKt.
 */
@file:JvmName("NetImgUtilsKt")

package com.baidu.upup.core.net

const val BOS_SUFFIX_AVATAR_WIDTH = 300
const val IMAGE_PIPELINE_CACHE_DIR = "image_cache"
