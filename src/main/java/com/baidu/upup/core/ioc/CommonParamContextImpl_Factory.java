/*
 * Returns a single shared CommonParamContextImpl, creating it on the first get() call; get() is
 * synchronized so that concurrent first callers share one instance.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class CommonParamContextImpl_Factory {
    private volatile static CommonParamContextImpl instance;

    private CommonParamContextImpl_Factory() {
    }

    public synchronized static CommonParamContextImpl get() {
        if (instance == null) {
            instance = new CommonParamContextImpl();
        }
        return instance;
    }
}
