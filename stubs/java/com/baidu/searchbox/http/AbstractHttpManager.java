// Stand-in for the maker's HTTP SDK client manager (com.baidu.searchbox.http, not served): it keeps the
// interceptor classes the host registers.
package com.baidu.searchbox.http;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

public abstract class AbstractHttpManager {
    private static final List<Class<? extends Interceptor>> INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static final List<Class<? extends Interceptor>> NETWORK_INTERCEPTORS = new CopyOnWriteArrayList<>();

    public static void addExternalInterceptorClass(Class<? extends Interceptor> clazz) {
        INTERCEPTORS.add(clazz);
    }

    public static void addExternalNetworkInterceptorClass(Class<? extends Interceptor> clazz) {
        NETWORK_INTERCEPTORS.add(clazz);
    }
}
