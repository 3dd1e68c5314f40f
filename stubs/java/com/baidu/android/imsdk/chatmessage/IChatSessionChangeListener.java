// Stand-in for the maker's IM SDK (not served by any registry): told when a conversation changes or
// its records are deleted.
package com.baidu.android.imsdk.chatmessage;

public interface IChatSessionChangeListener {
    void onChatSessionUpdate(ChatSession chatSession, boolean syncBySendMsg);

    void onChatRecordDelete(int type, long contacter);
}
