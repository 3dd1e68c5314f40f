// Stand-in for the maker's passport SDK account manager (com.baidu.sapi2, not served by any registry). There is no
// passport server: a login completes at once with a local account (see PassportSDK) that is kept in the
// SharedPreferences file "sapi_account" of the configured context, so a restart stays signed in; logout() removes it.
// The account's BDUSS is derived from its uid: BDUSS = "bduss-" + uid (bdussOf), so a local backend can map the
// BDUSS cookie back to the uid. Used before init(), it asks the host through GlobalCallback.onNeedInitPassSdk().
// The login and logout calls report to their own callers only; GlobalCallback.onLoginStatusChange() is kept for
// changes made elsewhere, which this stand-in has none of.
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.sapi2.callback.GlobalCallback;

public class SapiAccountManager {
    private static final String PREFS = "sapi_account";
    private static final SapiAccountManager INSTANCE = new SapiAccountManager();
    private static GlobalCallback globalCallback;

    private SapiConfiguration configuration;
    private final SapiAccountService accountService = new SapiAccountService();

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public static void setGlobalCallback(GlobalCallback callback) {
        globalCallback = callback;
    }

    public static String bdussOf(String uid) {
        return "bduss-" + uid;
    }

    public void init(SapiConfiguration configuration) {
        this.configuration = configuration;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    SharedPreferences prefs() {
        if (configuration == null && globalCallback != null) {
            globalCallback.onNeedInitPassSdk();
        }
        if (configuration == null) {
            throw new IllegalStateException("SapiAccountManager.init() was not called");
        }
        return configuration.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    /** The signed-in account, or null when signed out. */
    public SapiAccount getSession() {
        SharedPreferences prefs = prefs();
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            return null;
        }
        SapiAccount account = new SapiAccount();
        account.uid = uid;
        account.displayname = prefs.getString("displayname", null);
        account.username = account.displayname;
        account.bduss = bdussOf(uid);
        return account;
    }

    /** One field of the session by name ("uid", "bduss", "displayname"), null when signed out. */
    public String getSession(String key) {
        SapiAccount account = getSession();
        if (account == null) {
            return null;
        }
        switch (key) {
            case "uid":
                return account.uid;
            case "bduss":
                return account.bduss;
            case "displayname":
                return account.displayname;
            default:
                return null;
        }
    }

    void validate(String uid, String displayname) {
        prefs().edit().putString("uid", uid).putString("displayname", displayname).apply();
    }

    public void logout() {
        prefs().edit().remove("uid").remove("displayname").apply();
    }
}
