// Stand-in for the maker's long-connection SDK (LCP, not served by any registry). There is no
// connection server here: connect() reports the connection as established at once, the way the SDK
// does when it connects, with the local broadcast "com.baidu.lcp.sdk.broadcast" carrying
// "com.baidu.lcp.sdk.connect.state" = 0.
package com.baidu.lcp.sdk.client;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BLCPClient {
    public static final String ACTION_STATE = "com.baidu.lcp.sdk.broadcast";
    public static final String EXTRA_STATE = "com.baidu.lcp.sdk.connect.state";

    public static void connect(Context context, String appId, String cuid, int activityCount) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_STATE).putExtra(EXTRA_STATE, 0));
    }
}
