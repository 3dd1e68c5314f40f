// Stand-in for the maker's mini-video capture plugin (not served by any registry): its preferences,
// kept in the app's shared preferences.
package com.baidu.minivideo.plugin.capture.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class PreferenceUtils {
    private static final String NAME = "minivideo_capture";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return AppRuntime.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
