// Stand-in for the maker's IM SDK (not served by any registry): the outcome of a user setting
// (code 0 = success).
package com.baidu.android.imsdk.chatuser;

public interface IStatusListener {
    void onResult(int code, String msg, int total, long more);
}
