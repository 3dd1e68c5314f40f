// Stand-in for the maker's device-id (cuid) SDK (com.baidu.android.bdutil.cuid, not served): the cuid is a
// random id made on first use and kept in SharedPreferences ("app_cuid"), so it stays the same for the install.
package com.baidu.android.bdutil.cuid.sdk;

import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.util.UUID;

public final class AppCuidManager {
    private static final AppCuidManager INSTANCE = new AppCuidManager();
    private String cuid;

    private AppCuidManager() {
    }

    public static AppCuidManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getCuid() {
        if (cuid == null) {
            SharedPreferences sp = AppRuntime.getAppContext().getSharedPreferences("app_cuid", 0);
            cuid = sp.getString("cuid", null);
            if (cuid == null) {
                cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                sp.edit().putString("cuid", cuid).apply();
            }
        }
        return cuid;
    }
}
