// Stand-in for the maker's version utility (com.baidu.android.util.android, not served): the app's versionName.
package com.baidu.android.util.android;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class VersionUtils {
    private VersionUtils() {
    }

    public static String getVersionName() {
        return com.baidu.searchbox.util.VersionUtils.getVersionName(AppRuntime.getAppContext());
    }
}
