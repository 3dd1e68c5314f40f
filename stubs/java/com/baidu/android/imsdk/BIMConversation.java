// Stand-in for the maker's IM SDK (not served by any registry): a conversation handle.
package com.baidu.android.imsdk;

import com.baidu.android.imsdk.chatmessage.ChatSession;

public class BIMConversation {
    private final ChatSession chatSession;

    BIMConversation(ChatSession chatSession) {
        this.chatSession = chatSession;
    }

    public ChatSession getChatSession() {
        return chatSession;
    }
}
