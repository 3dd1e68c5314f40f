// Stand-in for the maker's mini-video UGC SDK utilities (not served by any registry).
package com.baidu.ugc.utils;

import android.app.Activity;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Closes the page, if there is one. */
    public static void finish(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
