// Stand-in for the maker's log utility (com.baidu.util, not served): info lines go to android.util.Log;
// setSysoLog(true) also prints them to System.out.
package com.baidu.util;

import android.content.Context;
import android.util.Log;

public final class LogUtil {
    private static final LogUtil INSTANCE = new LogUtil();
    private static volatile boolean sysoLog;

    private LogUtil() {
    }

    public static LogUtil getInstance(Context context) {
        return INSTANCE;
    }

    public void setSysoLog(boolean enabled) {
        sysoLog = enabled;
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        if (sysoLog) {
            System.out.println(tag + ": " + msg);
        }
    }
}
