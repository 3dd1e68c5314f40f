/*
 * Holds one UbcExternalParams, created lazily by the first get() call; synchronized access means
 * every caller receives that same instance.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class UbcExternalParams_Factory {
    private volatile static UbcExternalParams instance;

    private UbcExternalParams_Factory() {
    }

    public synchronized static UbcExternalParams get() {
        if (instance == null) {
            instance = new UbcExternalParams();
        }
        return instance;
    }
}
