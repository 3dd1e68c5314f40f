/*
 * Lazily builds one SpringAgentImpl on the first get() call and reuses it afterwards; the
 * synchronized get() prevents two being created.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class SpringAgentImpl_Factory {
    private volatile static SpringAgentImpl instance;

    private SpringAgentImpl_Factory() {
    }

    public synchronized static SpringAgentImpl get() {
        if (instance == null) {
            instance = new SpringAgentImpl();
        }
        return instance;
    }
}
