// Stand-in for the maker's IM SDK (not served by any registry): paged reading of a conversation's
// messages from BIMManager's in-memory store, and one unsent draft per conversation.
package com.baidu.android.imsdk.chatmessage;

import android.content.Context;
import android.util.Pair;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatMsgManager {
    private static final Map<String, ChatMsg> DRAFTS = new ConcurrentHashMap<>();

    /**
     * Up to |count| messages of the conversation with contacter, newest first: the newest ones when
     * from is null, else those older (count < 0) or newer (count > 0) than from. first is 0 (success).
     */
    public static Pair<Integer, ArrayList<ChatMsg>> fetchMessageSyncWithState(Context context, int category,
            long contacter, int count, ChatMsg from) {
        return new Pair<>(0, BIMManager.fetch(category, contacter, count, from));
    }

    public static ChatMsg getDraftMsg(Context context, int category, long contacter) {
        return DRAFTS.get(category + ":" + contacter);
    }

    public static boolean saveAsDraftMsg(Context context, ChatMsg msg) {
        DRAFTS.put(msg.getCategory() + ":" + msg.getContacter(), msg);
        return true;
    }

    public static boolean deleteDraftMsg(Context context, int category, long contacter) {
        return DRAFTS.remove(category + ":" + contacter) != null;
    }
}
