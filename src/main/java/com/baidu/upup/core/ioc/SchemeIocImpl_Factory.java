/*
 * Creates a single SchemeIocImpl on the first get() and returns that same object on every later
 * call; get() is synchronized.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class SchemeIocImpl_Factory {
    private volatile static SchemeIocImpl instance;

    private SchemeIocImpl_Factory() {
    }

    public synchronized static SchemeIocImpl get() {
        if (instance == null) {
            instance = new SchemeIocImpl();
        }
        return instance;
    }
}
