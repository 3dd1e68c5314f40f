/*
 * Sets up the shared HTTP stack through IHttpContext. init hands two interceptor classes to
 * AbstractHttpManager: UserAgentInterceptor as a network interceptor and CommonParamsInterceptor
 * as an ordinary interceptor. Every other hook returns null, 0 or false, or does nothing. So no
 * custom event listener, cookie manager, client IP provider, DNS or network statistics object is
 * supplied.
 */
package com.baidu.upup.core.ioc

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.http.AbstractHttpManager
import com.baidu.searchbox.http.IClientIPProvider
import com.baidu.searchbox.http.IHttpContext
import com.baidu.searchbox.http.IHttpDns
import com.baidu.searchbox.http.cookie.CookieManager
import com.baidu.searchbox.http.request.HttpRequest
import com.baidu.searchbox.http.request.HttpRequestBuilder
import com.baidu.searchbox.http.statistics.NetworkInfoRecord
import com.baidu.searchbox.http.statistics.NetworkStat
import com.baidu.upup.core.net.interceptor.CommonParamsInterceptor
import com.baidu.upup.core.net.interceptor.UserAgentInterceptor
import okhttp3.EventListener
import okhttp3.Request

@Service
@Singleton
class HttpContext : IHttpContext {

    /**
     * Only Class objects are passed, not instances, and each goes through a different
     * AbstractHttpManager method, so the two interceptors are registered in different chains.
     */
    override fun init() {
        /**
         * 注入user-agent 拦截器到okhttp
         */
        com.baidu.searchbox.http.AbstractHttpManager.addExternalNetworkInterceptorClass(
                UserAgentInterceptor::class.java)
        /**
         * 注入公参拦截器到okhttp
         */
        com.baidu.searchbox.http.AbstractHttpManager.addExternalInterceptorClass(
                CommonParamsInterceptor::class.java)
    }

    override fun getEventListener(): EventListener? {
        return null
    }

    /**
     * A fallback connect delay of 0 ms is reported.
     */
    override fun getFallbackConnectDelayMs(): Int {
        return 0
    }

    /**
     * Returns false for every request, null included, so no request is forced to IPv4-only DNS
     * here.
     */
    override fun forceHttpDnsIPv4OnlyInDualStack(request: HttpRequest<out HttpRequestBuilder<*>>?): Boolean {
        return false
    }

    override fun getCookieManager(setCookieEnabled: Boolean,
                                  localCookiesEnabled: Boolean): CookieManager? {
        return null
    }

    override fun getClientIPProvider(): IClientIPProvider? {
        return null
    }

    override fun getNewHttpDns(): IHttpDns? {
        return null
    }

    /**
     * The record passed in is ignored.
     */
    override fun setNetworkInfoRecord(networkInfoRecord: NetworkInfoRecord) {
    }

    override fun getNewCloneHttpDns(httpRequest: HttpRequest<*>): IHttpDns? {
        return null
    }

    override fun getNewNetworkStat(): NetworkStat<Request>? {
        return null
    }

    /**
     * The host string is ignored and no DNS prefetch happens.
     */
    override fun prefetchDnsResult(s: String) {
    }

}
