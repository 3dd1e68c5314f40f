package com.baidu.hatch.developer;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.hatch.developer";
    public static final String BUILD_TYPE = "release";
    public static final String GIT_SHA = "28f0508, 451a1c5";
    public static final String GIT_MSG = "登录登出后刷新挑战tab";
    public static final String GIT_BRANCH = "release_1.12.1";
    public static final long BUILD_TIME = 1621423852670L;
}
