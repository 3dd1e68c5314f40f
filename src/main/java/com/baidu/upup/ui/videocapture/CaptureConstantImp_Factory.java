/*
 * Hands out one CaptureConstantImp, built on the first get() call and reused by every later call.
 */
package com.baidu.upup.ui.videocapture;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class CaptureConstantImp_Factory {
    private volatile static CaptureConstantImp instance;

    private CaptureConstantImp_Factory() {
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public synchronized static CaptureConstantImp get() {
        if (instance == null) {
            instance = new CaptureConstantImp();
        }
        return instance;
    }
}
