/*
 * Builds the header again on every request; with no http.agent property, the value begins with the
 * app suffix alone. Setting it with header replaces any User-Agent already on the request.
 */
package com.baidu.upup.core.net.interceptor

import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.searchbox.util.VersionUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * User-Agent 拦截器：系统 http.agent 后接 "/yoopu/版本名"，与 UPWebView 给网页设置的 UA 后缀一致。
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = (System.getProperty("http.agent") ?: "") + "/yoopu/" +
                VersionUtils.getVersionName(AppRuntime.getAppContext())
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
