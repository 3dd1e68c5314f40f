// Stand-in for the maker's IM UI library (fortunecat, not served by any registry): one row of the
// first screen of the conversation list.
package com.baidu.fortunecat.im.sort;

import com.baidu.android.imsdk.chatmessage.ChatSession;

public class FirstShowSession {
    private final ChatSession session;

    public FirstShowSession(ChatSession session) {
        this.session = session;
    }

    public ChatSession getSession() {
        return session;
    }
}
