/*
 * Turns a caught throwable into a numeric error code plus a message that callers can branch on and
 * display. Negative codes mark local failure categories, while a ServerException passes its own
 * errno through unchanged.
 */
package com.baidu.upup.core.base

import com.baidu.upup.core.net.ServerException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

const val ERROR_CODE_NET = -1
const val ERROR_CODE_SERVER = -2
const val ERROR_CODE_TIMEOUT = -3
const val ERROR_CODE_CANCEL = -4
const val ERROR_CODE_COMMENT_LIKE = 50001
const val ERROR_CODE_COMMENT_REPLY = 50002
const val ERROR_CODE_NO_LOGIN = 50003
const val ERROR_CODE_COMMENT_TOO_OFTEN = 50004
const val ERROR_CODE_TOPIC_NOT_EXIST = 50005
const val ERROR_CODE_GOODS_OFF_SHELF = 50024
const val ERROR_CODE_RECEIVE_COUPON_EMPTY = 50014

class ErrorInfo {

    /**
     * Starts as ERROR_CODE_NET, but every constructor branch overwrites both fields.
     */
    var errorCode = ERROR_CODE_NET
    var errorMsg = ""

    constructor(throwable: Throwable) {
        when (throwable) {
            is HttpException, is ConnectException, is UnknownHostException -> {
                errorCode = ERROR_CODE_NET
                errorMsg = "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
            }
            is SocketTimeoutException -> {
                errorCode = ERROR_CODE_TIMEOUT
                errorMsg = "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
            }
            is ServerException -> {
                errorCode = throwable.errno
                errorMsg = throwable.tipmsg
                // Falls back to the generic server text when the server sent an empty tipmsg.
                if (errorMsg.isEmpty()) errorMsg = "\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u7a0d\u5019\u91cd\u8bd5"
            }
            is CancellationException -> {
                errorCode = ERROR_CODE_CANCEL
                // Cancellation keeps its own message, or an empty one when the message is null.
                errorMsg = throwable.message ?: ""
            }
            else -> {
                errorCode = ERROR_CODE_SERVER
                errorMsg = "\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u7a0d\u5019\u91cd\u8bd5"
            }
        }
    }
}
