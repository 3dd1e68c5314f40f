package com.baidu.upup;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.baidu.yoopu";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 72;
  public static final String VERSION_NAME = "1.12.1.0";
  public static final String GIT_BRANCH = "release_1.12.1";
  public static final long BUILD_TIME = 1621423852304L;
  public static final String GIT_MSG = "登录登出后刷新挑战tab";
  public static final String GIT_SHA = "28f0508, 451a1c5";
}
