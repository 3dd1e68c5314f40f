/*
 * Lazily creates one NetworkInterfaceIocImpl on the first get() call and returns that same
 * instance afterwards; synchronization guards against building a second one.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class NetworkInterfaceIocImpl_Factory {
    private volatile static NetworkInterfaceIocImpl instance;

    private NetworkInterfaceIocImpl_Factory() {
    }

    public synchronized static NetworkInterfaceIocImpl get() {
        if (instance == null) {
            instance = new NetworkInterfaceIocImpl();
        }
        return instance;
    }
}
