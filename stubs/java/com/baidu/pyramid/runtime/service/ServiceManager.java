// Stand-in for the maker's Pyramid IoC service locator (com.baidu.pyramid.runtime.service, not served).
// Services are registered by key (a ServiceReference, or the interface they implement) and looked up
// by the SDK side. The UBC stand-in registers its own manager, as the SDK does for itself.
package com.baidu.pyramid.runtime.service;

import com.baidu.ubc.UBCManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class ServiceManager {
    private static final Map<Object, Supplier<?>> SERVICES = new ConcurrentHashMap<>();

    static {
        UBCManager local = new UBCManager.Local();
        registerService(UBCManager.SERVICE_REFERENCE, () -> local);
    }

    private ServiceManager() {
    }

    /** key: a ServiceReference or the service's interface class. */
    public static void registerService(Object key, Supplier<?> fetcher) {
        SERVICES.put(key, fetcher);
    }

    public static Object getService(ServiceReference reference) {
        Supplier<?> fetcher = SERVICES.get(reference);
        return fetcher == null ? null : fetcher.get();
    }

    public static <T> T getService(Class<T> type) {
        Supplier<?> fetcher = SERVICES.get(type);
        return fetcher == null ? null : type.cast(fetcher.get());
    }
}
