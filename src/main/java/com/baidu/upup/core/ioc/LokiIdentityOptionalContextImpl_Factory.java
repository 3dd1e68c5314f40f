/*
 * Keeps a single LokiIdentityOptionalContextImpl, created the first time get() runs; because get()
 * is synchronized, concurrent first calls still produce only one shared instance.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class LokiIdentityOptionalContextImpl_Factory {
    private volatile static LokiIdentityOptionalContextImpl instance;

    private LokiIdentityOptionalContextImpl_Factory() {
    }

    public synchronized static LokiIdentityOptionalContextImpl get() {
        if (instance == null) {
            instance = new LokiIdentityOptionalContextImpl();
        }
        return instance;
    }
}
