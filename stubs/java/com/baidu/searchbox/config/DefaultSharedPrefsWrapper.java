// Stand-in for the maker's config library (not served): the app's default shared preferences.
package com.baidu.searchbox.config;

import android.preference.PreferenceManager;

import com.baidu.android.util.sp.SharedPrefsWrapper;
import com.baidu.searchbox.common.runtime.AppRuntime;

public class DefaultSharedPrefsWrapper extends SharedPrefsWrapper {
    private static DefaultSharedPrefsWrapper sInstance;

    private DefaultSharedPrefsWrapper() {
        super(AppRuntime.getAppContext().getPackageName() + "_preferences");
    }

    public static synchronized DefaultSharedPrefsWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultSharedPrefsWrapper();
        }
        return sInstance;
    }
}
