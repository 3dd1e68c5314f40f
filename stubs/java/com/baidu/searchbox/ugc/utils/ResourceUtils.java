// Stand-in for the maker's UGC album module (not served by any registry): looks a view id up by its
// resource name in the app's resources.
package com.baidu.searchbox.ugc.utils;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getResIdByName(String name) {
        Context context = AppRuntime.getAppContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
