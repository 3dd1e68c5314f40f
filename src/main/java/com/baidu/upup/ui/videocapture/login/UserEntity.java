/*
 * Holds the current user's uid, nickname and contact details as a lazily created singleton filled
 * from LoginController. refreshInfo reads uid and name from the session at once. When the network
 * is up, it fills icon, telephone and email once getUserInfo calls back, and also copies the BDUSS
 * into CookiesManager. isLogin, login and logout each go through refreshInfo.
 */
package com.baidu.upup.ui.videocapture.login;

import android.text.TextUtils;

import com.baidu.hao123.framework.data.BaseData;
import com.baidu.hao123.framework.utils.NetworkUtil;
import com.baidu.ugc.MyApplication;
import com.baidu.upup.UpUpApplication;

import common.cookie.CookiesManager;

public class UserEntity extends BaseData {

    public String uid;
    public String nick;
    public String icon;
    public String email;
    public String telephone;

    private static final long serialVersionUID = -7255486381224629144L;

    private static UserEntity mInstance;
    private static final byte[] mLock = new byte[0];

    private UserEntity() {
        refreshInfo();
    }

    public static final UserEntity get() {
        // Creation happens under mLock, so concurrent first calls share one instance.
        synchronized(mLock) {
            if(mInstance == null) {
                mInstance = new UserEntity();
            }
            return mInstance;
        }
    }

    public String getCookie() {
        return LoginController.getCookieValue();
    }

    public String getCookieIfExist() {
        String bduss = LoginController.getBDUSS();
        // Returns an empty string when there is no BDUSS, whereas getCookie always builds the
        // cookie string.
        return !TextUtils.isEmpty(bduss)?"BDUSS" + "=" + bduss + ";" + "domain=.baidu.com;" + "path=/":"";
    }

    public boolean isLogin() {
        boolean login = LoginController.isLogin();
        if(login) {
            // An empty BDUSS in CookiesManager while logged in triggers refreshInfo, whose success
            // callback copies the session BDUSS back.
            if(TextUtils.isEmpty(CookiesManager.getBduss())) {
                this.refreshInfo();
            }
        }

        return login;
    }

    public void login() {
        this.refreshInfo();
    }

    public void logout() {
        this.logout(false);
    }

    public void refreshInfo() {
        this.uid = LoginController.getUID();
        this.nick = LoginController.getDisplayName();
        // Without a network only uid and nick are updated; icon, telephone and email keep their
        // old values.
        if(!NetworkUtil.isNetworkAvailable(MyApplication.get())) {
            return;
        }

        LoginController.getUserInfo(new LoginController.GetUserIconCallBack() {
            public void onFailed() {
            }

            public void onSuccess(String imageUrl, String telephone, String email) {
                UserEntity.this.icon = imageUrl;
                UserEntity.this.telephone = telephone;
                UserEntity.this.email = email;
                CookiesManager.setBduss(LoginController.getBDUSS());

            }
        });
    }

    public void logout(boolean clear) {
        LoginController.accountLogout(UpUpApplication.Companion.getContext(), true, clear);
        this.refreshInfo();
        // Runs after refreshInfo because, once logged out and with a network, getUserInfo calls
        // onSuccess at once, which writes the session BDUSS into CookiesManager. Clearing last
        // leaves it empty.
        CookiesManager.setBduss("");
    }

}
