// Stand-in for the maker's IM SDK (not served by any registry): the outcome of a privacy setting
// (code 0 = success).
package com.baidu.android.imsdk.chatuser;

public interface IUserPrivacyListener {
    void onResult(int code, String msg);
}
