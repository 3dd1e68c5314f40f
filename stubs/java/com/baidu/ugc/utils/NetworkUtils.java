// Stand-in for the maker's mini-video UGC SDK utilities (not served by any registry): network state
// from Android's ConnectivityManager.
package com.baidu.ugc.utils;

import android.content.Context;

import com.baidu.android.util.devices.NetWorkUtils;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }
}
