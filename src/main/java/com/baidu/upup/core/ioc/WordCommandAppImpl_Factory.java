/*
 * Lazily creates one WordCommandAppImpl on the first get() call and returns that same instance
 * afterwards; get() is synchronized so that only one is built.
 */
package com.baidu.upup.core.ioc;

/**
 * 功能：IOC辅助类，负责创建目标对象
 */
@SuppressWarnings("unused")
public class WordCommandAppImpl_Factory {
    private volatile static WordCommandAppImpl instance;

    private WordCommandAppImpl_Factory() {
    }

    public synchronized static WordCommandAppImpl get() {
        if (instance == null) {
            instance = new WordCommandAppImpl();
        }
        return instance;
    }
}
