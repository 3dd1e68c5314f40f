/*
 * Returns a single shared IMContextImp, built lazily on the first get(); the synchronized method
 * stops concurrent callers from building two.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class IMContextImp_Factory {
    private volatile static IMContextImp instance;

    private IMContextImp_Factory() {
    }

    public synchronized static IMContextImp get() {
        if (instance == null) {
            instance = new IMContextImp();
        }
        return instance;
    }
}
