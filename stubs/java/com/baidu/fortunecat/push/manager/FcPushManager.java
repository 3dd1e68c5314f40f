// Stand-in for the maker's push SDK wrapper (fortunecat, not served by any registry). There is no push
// service here: nothing is registered, push stays off, and there is no channel id.
package com.baidu.fortunecat.push.manager;

public class FcPushManager {
    private static final FcPushManager INSTANCE = new FcPushManager();

    public static FcPushManager getInstance() {
        return INSTANCE;
    }

    public void startPushService() {
    }

    public void uploadBduss(boolean isLogin, String bduss) {
    }

    public boolean isPushEnable() {
        return false;
    }

    public String getPushProxyMode() {
        return "";
    }

    public String getChannelId() {
        return "";
    }
}
