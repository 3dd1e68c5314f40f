// Stand-in for the maker's IM SDK (not served by any registry): unread counts per sender, the
// conversation-change listeners, and the per-user "do not disturb" setting, over BIMManager's
// in-memory store.
package com.baidu.android.imsdk.box;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.IChatSessionChangeListener;
import com.baidu.android.imsdk.chatuser.IUserPrivacyListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMBoxManager {
    public interface IGetNewMsgCountListener {
        void onGetNewMsgCount(int count);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<IChatSessionChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<Long, Integer> DISTURB = new ConcurrentHashMap<>();

    /** The number of unread messages from one sender (a user or a service account). */
    public static void getNewMsgCount(Context context, long contacter, IGetNewMsgCountListener listener) {
        listener.onGetNewMsgCount(BIMManager.unreadCount(contacter));
    }

    public static void registerChatSessionChangeListener(Context context, IChatSessionChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregisterChatSessionChangeListener(Context context, IChatSessionChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public static void setUserDisturb(Context context, long buid, int disturb, IUserPrivacyListener listener) {
        DISTURB.put(buid, disturb);
        listener.onResult(0, "ok");
    }


    /** Tells the listeners (on the main thread) that a conversation changed. */
    public static void notifySessionUpdate(ChatSession session, boolean syncBySendMsg) {
        MAIN.post(() -> {
            for (IChatSessionChangeListener listener : LISTENERS) {
                listener.onChatSessionUpdate(session, syncBySendMsg);
            }
        });
    }
}
