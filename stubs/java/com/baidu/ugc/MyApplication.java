// Stand-in for the maker's mini-video UGC SDK (not served by any registry): its handle on the
// application context, which is the app's own (from AppRuntime).
package com.baidu.ugc;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class MyApplication {
    private MyApplication() {
    }

    public static Context get() {
        return AppRuntime.getAppContext();
    }
}
