// Stand-in for the maker's IM SDK (not served by any registry): receives the conversation list.
package com.baidu.android.imsdk.chatmessage;

import java.util.List;

public interface IGetSessionListener {
    void onGetSessionResult(List<ChatSession> sessions);
}
