/*
 * Lazily creates one LokiIdentityNeedContextImpl on the first get() call and hands back that same
 * instance afterwards; get() is synchronized so that only one is ever built.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class LokiIdentityNeedContextImpl_Factory {
    private volatile static LokiIdentityNeedContextImpl instance;

    private LokiIdentityNeedContextImpl_Factory() {
    }

    public synchronized static LokiIdentityNeedContextImpl get() {
        if (instance == null) {
            instance = new LokiIdentityNeedContextImpl();
        }
        return instance;
    }
}
