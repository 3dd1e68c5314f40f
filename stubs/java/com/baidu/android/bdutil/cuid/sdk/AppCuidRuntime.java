// Stand-in for the maker's device-id (cuid) SDK runtime (not served): hands out the one AppCuidManager.
package com.baidu.android.bdutil.cuid.sdk;

public final class AppCuidRuntime {
    private AppCuidRuntime() {
    }

    public static AppCuidManager getAppCuidManager() {
        return AppCuidManager.getInstance();
    }
}
