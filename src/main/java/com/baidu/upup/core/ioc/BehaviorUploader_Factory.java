/*
 * Holds a single BehaviorUploader, created on the first get() call; synchronized get() means every
 * later call returns that same object.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class BehaviorUploader_Factory {
    private volatile static BehaviorUploader instance;

    private BehaviorUploader_Factory() {
    }

    public synchronized static BehaviorUploader get() {
        if (instance == null) {
            instance = new BehaviorUploader();
        }
        return instance;
    }
}
