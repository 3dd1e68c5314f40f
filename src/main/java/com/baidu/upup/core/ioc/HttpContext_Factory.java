/*
 * Creates one HttpContext on the first get() call and returns that same object afterwards; the
 * synchronized get() prevents duplicate creation.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class HttpContext_Factory {
    private volatile static HttpContext instance;

    private HttpContext_Factory() {
    }

    public synchronized static HttpContext get() {
        if (instance == null) {
            instance = new HttpContext();
        }
        return instance;
    }
}
