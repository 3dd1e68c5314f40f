// Stand-in for the maker's mini-video UGC SDK (not served by any registry): opens the system page
// where the user grants this app its permissions.
package com.baidu.ugc.feature.authority.util;

import android.app.Activity;

public final class PermissionSettingUtils {
    private PermissionSettingUtils() {
    }

    public static void gotoPermissionSetting(Activity activity) {
        com.baidu.yimei.publisher.camera.utils.PermissionSettingUtils.gotoPermissionSetting(activity);
    }
}
