// Stand-in for the maker's base runtime network utility (com.baidu.searchbox.common.util, not served):
// connectivity from ConnectivityManager.
package com.baidu.searchbox.common.util;

import android.content.Context;

public final class NetWorkUtils {
    private NetWorkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return com.baidu.android.util.devices.NetWorkUtils.isNetworkConnected(context);
    }

    public static boolean isMobileNetworkConnected(Context context) {
        return com.baidu.android.util.devices.NetWorkUtils.isMobileNetworkConnected(context);
    }
}
