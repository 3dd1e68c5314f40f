/*
 * Manages login state built around the BDUSS session value, using the SAPI account SDK and the
 * WebView cookie store. initSapiAccountManager configures the SDK once, and the session getters
 * and isLogin read from it. webLogin, webLogout and checkWebBDUSS2Client move the BDUSS between
 * the SDK, the WebView cookie for .baidu.com and CookiesManager. getUserInfo fetches portrait,
 * phone and email asynchronously and caches them in static fields. synWeb2NativeLogin runs a
 * web-to-native login and posts an EventBus event when the login state flips.
 */
package com.baidu.upup.ui.videocapture.login;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.hao123.framework.utils.PreferenceUtils;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.callback.Web2NativeLoginCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.Web2NativeLoginResult;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.FastLoginFeature;
import com.baidu.sapi2.utils.enums.Switch;
import com.baidu.upup.ui.videocapture.MessageEvents;
import com.baidu.upup.ui.videocapture.util.WebCookiesUtils;

import common.cookie.CookiesManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户体系帮助类
 *
 */
public class LoginController {

    private static final String APPID = "1";
    private static final String SIGNKEY = "YOUR_SIGN_KEY";
    private static final String TPL = "bdmv";

    public static final String ACTION_SILENT_SHARE = "com.baidu.intent.action.SILENT_SHARE";//分享代码段
    public static final String PASS_DOMAIN = "PASS_DOMAIN";

    private static final String SOFIRE_APPKEY = "YOUR_SOFIRE_APP_KEY";
    private static final String SOFIRE_SECRETKEY = "YOUR_SOFIRE_SECRET_KEY";
    private static final int SOFIRE_HOSTID = 0;
    private static final String CUSTOM_THEME_URL = "file:///android_asset/sapi_theme/style.css";

    /**
     * Last user info reported by getUserInfo. These are reset to empty strings when no user is
     * logged in.
     */
    private static String mPortraitUrl = "";
    private static String mTelephone = "";
    private static String mEmail = "";

    /**
     * Set at the end of initSapiAccountManager so repeat calls return early.
     */
    private static boolean haveInit = false;
    private static boolean haveRegisterShare = false;


    public static void accountLogout(Context context, boolean clearWeb) {
        // The single flag drives both clearWeb and clearAccount.
        accountLogout(context, clearWeb, clearWeb);
    }

    public static void checkWebBDUSS2Client(Context context) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Reads every cookie visible for .baidu.com as one string of name=value pairs
            // separated by semicolons.
            String cookieStr = cookieManager.getCookie(".baidu.com");
            CookieSyncManager.getInstance().sync();

            if (TextUtils.isEmpty(cookieStr)) {
                return;
            }

            if (cookieStr.contains("BDUSS=")) {
                // Takes the text after the first BDUSS= and cuts it at the next semicolon. For
                // example, "A=1; BDUSS=abc; B=2" gives "abc; B=2" and then "abc". A value at the
                // end of the string has no semicolon and is kept whole.
                String bdussStr = cookieStr.substring(cookieStr.indexOf("BDUSS=") + 6).trim();
                if (!TextUtils.isEmpty(bdussStr) && bdussStr.indexOf(";") >= 0) {
                    bdussStr = bdussStr.substring(0, bdussStr.indexOf(";")).trim();
                }

                // An empty web BDUSS logs the client out, but only if it is currently logged in. A
                // non-empty value goes to syncWebBDUSS2Client when the client is logged out or its
                // session BDUSS differs.
                if (TextUtils.isEmpty(bdussStr)) {
                    if (isLogin()) {
                        accountLogout(context, false);
                    }
                } else if (!isLogin() || !bdussStr.equals(getBDUSS())) {
                    syncWebBDUSS2Client(context, bdussStr);
                }
            } else {
                // A cookie string with no BDUSS at all is treated like an empty BDUSS.
                if (isLogin()) {
                    accountLogout(context, false);
                }
            }

        } catch (Throwable localThrowable) {
        }
    }

    public static String getBDUSS() {
        return SapiAccountManager.getInstance().getSession("bduss");
    }

    public static String getCookieValue(String bduss) {
        // For "abc" this yields "BDUSS=abc;domain=.baidu.com;path=/", the form passed to
        // CookieManager.setCookie.
        return "BDUSS=" + bduss + ";" + "domain=.baidu.com;" + "path=/";
    }

    public static String getCookieValue() {
        return getCookieValue(getBDUSS());
    }

    public static String getDisplayName() {
        return SapiAccountManager.getInstance().getSession("displayname");
    }

    public static SapiAccount getSession() {
        return SapiAccountManager.getInstance().getSession();
    }

    public static String getUID() {
        return SapiAccountManager.getInstance().getSession("uid");
    }

    public static void getUserInfo(final GetUserIconCallBack uiCallBack) {
        // Only a logged-in user triggers a network request. Otherwise the cached fields are
        // cleared and onSuccess receives three empty strings synchronously.
        if (isLogin()) {
            SapiAccount session = SapiAccountManager.getInstance().getSession();
            SapiAccountManager.getInstance().getAccountService().getUserInfo(new GetUserInfoCallback() {
                @Override
                public void onBdussExpired(GetUserInfoResult result) {
                    uiCallBack.onFailed();
                }

                @Override
                public void onFailure(GetUserInfoResult result) {
                    uiCallBack.onFailed();
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(GetUserInfoResult result) {
                    // uiCallBack is called only when the result has a portrait; a success without
                    // one reports neither success nor failure. Appending the current time makes
                    // every fetched portrait URL different.
                    if (result != null && !TextUtils.isEmpty(result.portrait)) {
                        mPortraitUrl = result.portrait + "?cdnversion=" + String.valueOf(System.currentTimeMillis());
                        mTelephone = result.secureMobile;
                        mEmail = result.secureEmail;
                        uiCallBack.onSuccess(mPortraitUrl, mTelephone, mEmail);
                    }
                }
            }, session.bduss);
        } else {
            mPortraitUrl = "";
            mTelephone = "";
            mEmail = "";
            uiCallBack.onSuccess("", "", "");
        }

    }

    public static void initSapiAccountManager(Context context) {
        if (haveInit) {
            return;
        }

        // The configuration is built from the application context rather than the caller's
        // context.
        Context applicationContext = context.getApplicationContext();
        PreferenceUtils.getInt(PASS_DOMAIN, 0);
        SapiConfiguration sapiConfiguration = null;
        Domain domain = Domain.DOMAIN_ONLINE;

        // Sets the product line, the security SDK keys, the three listed single sign-on features,
        // the SMS login switches and a stylesheet from the app's assets, all against the online
        // environment.
        sapiConfiguration =  new SapiConfiguration.Builder(applicationContext).setProductLineInfo(TPL, APPID, SIGNKEY)
                .sofireSdkConfig(SOFIRE_APPKEY, SOFIRE_SECRETKEY, SOFIRE_HOSTID)
                .fastLoginSupport(FastLoginFeature.TX_WEIXIN_SSO, FastLoginFeature.TX_QQ_SSO, FastLoginFeature.SINA_WEIBO_SSO)
                .wxAppID("YOUR_WX_APP_ID")
                .qqAppID("YOUR_QQ_APP_ID")
                .sinaAppID("YOUR_SINA_APP_ID")
                .setRuntimeEnvironment(domain).showRegLink(true)
                .smsLoginConfig(new  SapiConfiguration.SmsLoginConfig(Switch.OFF,Switch.ON, Switch.ON, Switch.OFF,  Switch.OFF))
                .skin(CUSTOM_THEME_URL)
                .chinaMobileOauthConfig("YOUR_CHINA_MOBILE_APP_ID", "YOUR_CHINA_MOBILE_APP_KEY")
                .debug(true).build();
        SapiAccountManager.getInstance().init(sapiConfiguration);
        // haveInit is set only after both calls return. A throw from either leaves the guard
        // unset, so a later call tries again.
        WebCookiesUtils.setWebZid(context);


        haveInit = true;
    }

    public static boolean isLogin() {
        boolean result = false;
        try {
            // Logged in means the SDK reports a session and that session has a uid. An
            // IllegalStateException from the SDK counts as logged out.
            result = SapiAccountManager.getInstance().isLogin() && !TextUtils.isEmpty(getUID());
        } catch (IllegalStateException ex) {
        }
        return result;

    }

    public static void synWeb2NativeLogin() {
        // Captures the state before the request. onSuccess can then tell a fresh login from a
        // logout by comparing it with the state after UserEntity reloads.
        final boolean hasLogin = UserEntity.get().isLogin();
        SapiAccountManager.getInstance().getAccountService().web2NativeLogin(new Web2NativeLoginCallback() {
            @Override
            public void onBdussEmpty(Web2NativeLoginResult web2NativeLoginResult) {

            }

            @Override
            public void onBdussExpired(Web2NativeLoginResult web2NativeLoginResult) {

            }

            @Override
            public void onFailure(Web2NativeLoginResult web2NativeLoginResult) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Web2NativeLoginResult web2NativeLoginResult) {
                // refreshInfo reloads uid and name from the resulting session before the state is
                // compared. No event is posted when the state did not change.
                UserEntity.get().login();
                MessageEvents events = new MessageEvents();
                boolean hasLoginNow = UserEntity.get().isLogin();
                if(!hasLogin && hasLoginNow){//登录
                    EventBus.getDefault().post(events.setType(10007).setObj("webview"));
                }else if(hasLogin && !hasLoginNow){//退出登录
                    EventBus.getDefault().post(events.setType(10005));
                }
            }
        });
    }

    private static void syncWebBDUSS2Client(Context context,String bduss) {
        JSONObject json = new JSONObject();
        try {
            json.put("bduss", bduss);
        } catch (JSONException e) {
        }
    }

    public static boolean webLogin(Context context, String bduss) {
        if (context == null || TextUtils.isEmpty(bduss)) {
            return false;
        }

        // CookiesManager gets the value before the WebView cookie is written, and keeps it even
        // when that write throws and false is returned.
        CookiesManager.setBduss(bduss);

        try {
            String cookieStr = getCookieValue(bduss);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".baidu.com", cookieStr);
            CookieSyncManager.getInstance().sync();
            return true;
        } catch (Throwable localThrowable) {
            return false;
        }
    }

    public static boolean webLogout(Context context) {
        if (context == null) {
            return false;
        }

        CookiesManager.setBduss("");

        try {
            // The empty-value cookie is written first, then removeAllCookie clears the whole
            // WebView cookie store, not only .baidu.com.
            String cookieStr = getCookieValue("");
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".baidu.com", cookieStr);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            return true;
        } catch (Throwable localThrowable) {
            return false;
        }
    }

    public static void accountLogout(Context context, boolean clearWeb, boolean clearAccount) {
        SapiAccountManager.getInstance().logout();
        // Web cookies are cleared only when clearWeb is set and the SDK logout left no logged-in
        // user.
        if (clearWeb && !isLogin()) {
            webLogout(context);
        }
    }

    public interface GetUserIconCallBack {
        void onFailed();

        void onSuccess(String imageUrl, String telephone, String email);
    }
}
