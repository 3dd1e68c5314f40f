// Stand-in for the maker's feedback SDK (UFO, not served by any registry). The feedback intents open
// FeedbackActivity, a plain form in the colours set here; there is no feedback service, so what is
// written there is not sent anywhere (the form says so).
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class UfoSDK {
    public static String clientid;
    static String cuid;
    static int titleTextColor = Color.BLACK;
    static int rightBtnTextColor = Color.BLACK;
    static int rootBackgroundColor = Color.WHITE;

    public static void init(Context context) {
    }

    public static void setBaiduCuid(String baiduCuid) {
        cuid = baiduCuid;
    }

    public static void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public static void setRightBtnTextColor(int color) {
        rightBtnTextColor = color;
    }

    public static void setRootBackgroundColor(int color) {
        rootBackgroundColor = color;
    }

    /** The form for feedback the user starts himself. */
    public static Intent getFeedbackManualIntent(Context context, int from) {
        return new Intent(context, FeedbackActivity.class);
    }

    /** The form for reporting content; params (appid, channel, extra) go with it as "params". */
    public static Intent getFeedbackReportIntent(Context context, Map<String, Object> params, int from) {
        return new Intent(context, FeedbackActivity.class).putExtra("params", new HashMap<>(params));
    }
}
