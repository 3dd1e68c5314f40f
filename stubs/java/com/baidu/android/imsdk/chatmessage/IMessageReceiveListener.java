// Stand-in for the maker's IM SDK (not served by any registry): receives newly arrived messages.
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;

public interface IMessageReceiveListener {
    void onReceiveMessage(int type, int subType, ArrayList<ChatMsg> messages);
}
