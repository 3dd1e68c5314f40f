// Stand-in for the maker's feedback SDK (UFO, not served by any registry): its log, on android.util.Log.
package com.baidu.ufosdk.util;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.d("UfoSDK", String.valueOf(msg));
    }
}
