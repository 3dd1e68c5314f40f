/*
 * Shared constants: the image cache folder name and a JPEG data-URI prefix.
 */
@file:JvmName("ImageUtilsKt")

package com.baidu.hatch.utils

const val IMAGE_CACHE_DIR = "image_cache"
const val BASE64_PREFIX_REGEX = "data:image/jpeg;base64,"
