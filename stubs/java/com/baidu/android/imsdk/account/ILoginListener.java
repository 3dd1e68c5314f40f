// Stand-in for the maker's IM SDK (not served by any registry): the outcome of an IM login or
// logout (error code 0 = success).
package com.baidu.android.imsdk.account;

public interface ILoginListener {
    void onLoginResult(int errorCode, String msg);

    void onLogoutResult(int errorCode, String msg, int timeToRelogin);
}
