// Stand-in for the maker's HTTP SDK client manager (com.baidu.searchbox.http, not served): it keeps the
// interceptor classes the host registers and puts a new instance of each on the OkHttp clients it builds.
package com.baidu.searchbox.http;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class AbstractHttpManager {
    private static final List<Class<? extends Interceptor>> INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static final List<Class<? extends Interceptor>> NETWORK_INTERCEPTORS = new CopyOnWriteArrayList<>();

    public static void addExternalInterceptorClass(Class<? extends Interceptor> clazz) {
        INTERCEPTORS.add(clazz);
    }

    public static void addExternalNetworkInterceptorClass(Class<? extends Interceptor> clazz) {
        NETWORK_INTERCEPTORS.add(clazz);
    }

    /** A client builder carrying a new instance of every registered interceptor. */
    public static OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            for (Class<? extends Interceptor> c : INTERCEPTORS) {
                builder.addInterceptor(c.getDeclaredConstructor().newInstance());
            }
            for (Class<? extends Interceptor> c : NETWORK_INTERCEPTORS) {
                builder.addNetworkInterceptor(c.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return builder;
    }
}
