// Stand-in for the maker's long-connection SDK (LCP, not served by any registry): its settings,
// kept in SharedPreferences "lcp_sdk".
package com.baidu.lcp.sdk.utils;

import android.content.Context;

public class SpUtils {
    public static void setSmallFlowEnable(Context context, boolean enable) {
        context.getSharedPreferences("lcp_sdk", Context.MODE_PRIVATE).edit()
                .putBoolean("small_flow_enable", enable).apply();
    }
}
