/*
 * Reads the three values from the factory on every request, so a change to them shows up on the
 * next call. Example: a URL with ?from=x keeps from=x and gains cfrom and cuid.
 */
package com.baidu.upup.core.net.interceptor

import com.baidu.upup.core.ioc.CommonParamContextImpl_Factory
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公参拦截器：把 CommonParamContextImpl 的公共参数（from、cfrom、cuid）加到请求 url 上，url 已带的同名参数不覆盖。
 */
class CommonParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val params = CommonParamContextImpl_Factory.get()
        val request = chain.request()
        val url = request.url.newBuilder()
        mapOf("from" to params.getFrom(), "cfrom" to params.getCfrom(), "cuid" to params.getDeviceId())
            .forEach { (name, value) ->
                if (request.url.queryParameter(name) == null) {
                    url.addQueryParameter(name, value)
                }
            }
        // Only the URL changes; the method, headers and body are carried over.
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
