// Stand-in for the maker's IM SDK (not served by any registry): whether the IM account is logged in.
package com.baidu.android.imsdk.account;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isIMLogined() {
        return BIMManager.isLogined();
    }
}
