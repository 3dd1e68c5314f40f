/*
 * Lazily builds one CloudControlRegister on the first get() call and returns that same instance
 * afterwards; synchronization makes concurrent first calls create only one.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class CloudControlRegister_Factory {
    private volatile static CloudControlRegister instance;

    private CloudControlRegister_Factory() {
    }

    public synchronized static CloudControlRegister get() {
        if (instance == null) {
            instance = new CloudControlRegister();
        }
        return instance;
    }
}
