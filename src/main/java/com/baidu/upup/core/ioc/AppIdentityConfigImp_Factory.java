/*
 * Lazily creates one shared AppIdentityConfigImp on the first get() call and returns that same
 * instance afterwards; get() is synchronized so that concurrent first calls build only one.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class AppIdentityConfigImp_Factory {
    private volatile static AppIdentityConfigImp instance;

    private AppIdentityConfigImp_Factory() {
    }

    public synchronized static AppIdentityConfigImp get() {
        if (instance == null) {
            instance = new AppIdentityConfigImp();
        }
        return instance;
    }
}
