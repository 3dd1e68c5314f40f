// Stand-in for the maker's app-identity runtime (not served): the identity config is the app's name.
package com.baidu.common.config;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class AppIdentityRuntime {
    private AppIdentityRuntime() {
    }

    public static IAppIdentityConfig getIdentityConfig() {
        return () -> AppRuntime.getAppContext().getApplicationInfo()
                .loadLabel(AppRuntime.getAppContext().getPackageManager()).toString();
    }
}
