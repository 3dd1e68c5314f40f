/*
 * Returns one shared SchemeHeadIocImpl, constructed on the first get() call; get() is synchronized
 * so that concurrent first calls yield a single instance.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class SchemeHeadIocImpl_Factory {
    private volatile static SchemeHeadIocImpl instance;

    private SchemeHeadIocImpl_Factory() {
    }

    public synchronized static SchemeHeadIocImpl get() {
        if (instance == null) {
            instance = new SchemeHeadIocImpl();
        }
        return instance;
    }
}
