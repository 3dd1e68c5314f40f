// Stand-in for the maker's feedback SDK (UFO, not served by any registry): its texts by number. The
// maker's table is not reproduced; a text is the app's string resource "ufosdk_text_<number>", empty
// when the app has none.
package com.baidu.ufosdk.util;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

public class StringTable {
    public static String get(String key) {
        Context context = AppRuntime.getAppContext();
        int id = context.getResources().getIdentifier("ufosdk_text_" + key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : "";
    }
}
