// Stand-in for the maker's HTTP SDK host hooks (com.baidu.searchbox.http, not served): the app implements them.
package com.baidu.searchbox.http;

import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.HttpRequest;
import com.baidu.searchbox.http.request.HttpRequestBuilder;
import com.baidu.searchbox.http.statistics.NetworkInfoRecord;
import com.baidu.searchbox.http.statistics.NetworkStat;

import okhttp3.EventListener;
import okhttp3.Request;

public interface IHttpContext {
    void init();

    EventListener getEventListener();

    int getFallbackConnectDelayMs();

    boolean forceHttpDnsIPv4OnlyInDualStack(HttpRequest<? extends HttpRequestBuilder<?>> request);

    CookieManager getCookieManager(boolean setCookieEnabled, boolean localCookiesEnabled);

    IClientIPProvider getClientIPProvider();

    IHttpDns getNewHttpDns();

    void setNetworkInfoRecord(NetworkInfoRecord networkInfoRecord);

    IHttpDns getNewCloneHttpDns(HttpRequest<?> httpRequest);

    NetworkStat<Request> getNewNetworkStat();

    void prefetchDnsResult(String host);
}
