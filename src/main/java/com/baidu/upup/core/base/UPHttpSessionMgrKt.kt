/*
 * Runs a suspend request in UPHttpSessionMgr.coroutineScope and sends the outcome to exactly one
 * of two callbacks. If suspendFunc throws, the exception goes straight to failCb. Otherwise
 * errHandle checks the response. Null, anything that is not a BaseBean, or a BaseBean with a
 * nonzero errorCode becomes a ServerException for failCb. Only a BaseBean with errorCode 0 reaches
 * cb.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.BaseBean
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.core.net.ERROR_CODE_AUTHOR_EPIRE
import com.baidu.upup.core.net.ServerException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <T : Any> UPRequest(
        suspendFunc: suspend () -> T?,
        cb: (T?) -> Any?,
        failCb: (ErrorInfo) -> Any?
): Job {
    return UPHttpSessionMgr.coroutineScope.launch {
        val response: T? = try {
            suspendFunc()
        } catch (e: Exception) {
            failCb.invoke(ErrorInfo(e))
            e?.printStackTrace()
            // Ends the coroutine so errHandle and cb never run after a failed call.
            return@launch
        }
        // Exceptions thrown by errHandle or by cb itself land here too, so failCb can still fire
        // after cb has started.
        try {
            val serException = errHandle(response)
            if (serException == null) {
                cb.invoke(response)
            } else {
                failCb.invoke(ErrorInfo(serException))
            }
        } catch (e: Exception) {
            failCb.invoke(ErrorInfo(e))
            e?.printStackTrace()
        }
    }
}

private fun errHandle(response: Any?): ServerException? {
    if (response == null) {
        return ServerException(1, "服务器异常，稍候重试", "服务器异常，稍候重试")
    } else {
        if (response is BaseBean) {
            if (response.errorCode != 0) {
                when (response.errorCode) {
                    // 登录失效：退出并重新登录
                    ERROR_CODE_AUTHOR_EPIRE -> {
                        PassportManager.logoutAndLogin()
                        return ServerException(response.errorCode, "登录失效，请重新登录", "登录失效，请重新登录")
                    }
                    else -> return ServerException(response.errorCode, response.errorMsg, response.tipMsg)
                }
            }
        } else {
            return ServerException(1, "服务器异常，稍候重试", "服务器异常，稍候重试")
        }
    }
    return null
}
