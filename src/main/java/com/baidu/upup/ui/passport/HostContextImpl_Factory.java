/*
 * Hands out one HostContextImpl, built on the first get() call and reused by every later call.
 */
package com.baidu.upup.ui.passport;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class HostContextImpl_Factory {
    private volatile static HostContextImpl instance;

    private HostContextImpl_Factory() {
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public synchronized static HostContextImpl get() {
        if (instance == null) {
            instance = new HostContextImpl();
        }
        return instance;
    }
}
