/*
 * Returns a single shared UBCContext, created on the first get() call; get() is synchronized
 * against duplicate creation.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class UBCContext_Factory {
    private volatile static UBCContext instance;

    private UBCContext_Factory() {
    }

    public synchronized static UBCContext get() {
        if (instance == null) {
            instance = new UBCContext();
        }
        return instance;
    }
}
