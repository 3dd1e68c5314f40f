// Stand-in for the maker's mini-video UGC SDK utilities (not served by any registry): its key-value
// store, kept in the app's shared preferences.
package com.baidu.ugc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.ugc.MyApplication;

public final class SpUtils {
    private static final String NAME = "ugc_sdk";

    private SpUtils() {
    }

    private static SharedPreferences prefs() {
        return MyApplication.get().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when there is none. */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
