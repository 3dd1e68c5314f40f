// Stand-in for the maker's config library (not served): the app's package name.
package com.baidu.searchbox.config;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class AppConfig {
    private AppConfig() {
    }

    /** true for a debuggable build of the app. */
    public static boolean isDebug() {
        return (AppRuntime.getAppContext().getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static final class AppInfo {
        private AppInfo() {
        }

        public static String getPackageName() {
            return AppRuntime.getAppContext().getPackageName();
        }
    }
}
