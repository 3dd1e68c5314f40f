/*
 * Default base URLs; only the API one ends in a slash.
 */
@file:JvmName("BaseUrlUtilsKt")

package com.baidu.hatch.utils

const val COMMON_HOST = "service.example"
const val BASE_URL = "https://$COMMON_HOST/"
const val BASE_H5_URL = "https://$COMMON_HOST"
