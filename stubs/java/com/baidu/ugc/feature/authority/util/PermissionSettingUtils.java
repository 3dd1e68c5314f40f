// Stand-in for the maker's mini-video UGC SDK (not served by any registry): opens the system page
// where the user grants this app its permissions.
package com.baidu.ugc.feature.authority.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionSettingUtils {
    private PermissionSettingUtils() {
    }

    public static void gotoPermissionSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
