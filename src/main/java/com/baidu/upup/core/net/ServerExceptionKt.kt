/*
 * Integer error codes to compare against the errno the server returns.
 */
@file:JvmName("ServerExceptionKt")

package com.baidu.upup.core.net

const val ERROR_CODE_SERVER = 12003

const val ERROR_CODE_AUTHOR_EPIRE = 50006

const val ERROR_CODE_SUCCESS = 0//成功

const val ERROR_CODE_FAIL = 1//通用失败
