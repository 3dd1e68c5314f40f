// Stand-in for the maker's IM SDK (not served by any registry). There is no IM server here: messages
// and conversations are kept in memory for the running process. A local backend or a test hands the
// IM a message through deliver(ChatMsg) (or deliver(msg, name, iconUrl) to name the sender); it is
// stored unread, its conversation is updated, and it reaches the app the way the SDK reports arrivals:
// IMessageReceiveListeners and IChatSessionChangeListeners (on the main thread) and the broadcast
// "com.baidu.android.imsdk.message" with the messages under "messagelist". deliver(uid, msg) is the
// server's push to one user: it arrives only while this IM is signed in as that user (login's uid).
// Notices from the app's service accounts (likes, comments, new fans, challenge news, system notices)
// are delivered with their contacter set to the matching com.baidu.fortunecat.Constants.MESSAGE_*_PA
// and a chatType other than 0 (0 is a chat between two users), and with the content the app's
// MessageParser reads. sendMessage(msg, name, iconUrl) stores a message this user sent (the chat
// screen's path). Times are in seconds; message ids grow with arrival.
package com.baidu.android.imsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.IGetSessionListener;
import com.baidu.android.imsdk.chatmessage.IMessageReceiveListener;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.chatuser.IStatusListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BIMManager {
    public static final String ACTION_MESSAGE = "com.baidu.android.imsdk.message";
    public static final String ACTION_SYNC_COMPLETE = "com.baidu.android.imsdk.message.msg_sync_complete";

    public enum CATEGORY { ALL }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<ChatMsg> MESSAGES = new ArrayList<>();
    private static final Map<String, ChatSession> SESSIONS = new LinkedHashMap<>();
    private static final List<IMessageReceiveListener> RECEIVERS = new CopyOnWriteArrayList<>();
    private static Context appContext;
    private static boolean logined;
    private static String account;
    private static long lastMsgId;

    public static void init(Context context, long appId, int env, String cuid) {
        appContext = context.getApplicationContext();
    }

    public static void setProductLine(Context context, int productLine, String version) {
    }

    public static void setUpdateSwitch(Context context, int updateSwitch) {
    }

    /** The in-memory IM is always connected. */
    public static void tryConnection(Context context) {
    }

    public static void login(String uid, String token, int type, String from, String cfrom,
                             ILoginListener listener) {
        synchronized (BIMManager.class) {
            logined = true;
            account = uid;
        }
        MAIN.post(() -> {
            listener.onLoginResult(0, "login ok");
            if (appContext != null) {
                broadcast(new Intent(ACTION_SYNC_COMPLETE));
            }
        });
    }

    /** Logging out drops the account's messages and conversations. */
    public static void logout(ILoginListener listener) {
        synchronized (BIMManager.class) {
            logined = false;
            account = null;
            MESSAGES.clear();
            SESSIONS.clear();
        }
        MAIN.post(() -> listener.onLogoutResult(0, "logout ok", 0));
    }

    public static synchronized boolean isLogined() {
        return logined;
    }

    public static void registerMessageReceiveListener(Context context, IMessageReceiveListener listener) {
        RECEIVERS.add(listener);
    }

    public static void unregisterMessageReceiveListener(Context context, IMessageReceiveListener listener) {
        RECEIVERS.remove(listener);
    }

    /** Answers at once with the conversations of the given categories. */
    public static void getChatSession(Context context, List<Integer> categories, IGetSessionListener listener) {
        List<ChatSession> result = new ArrayList<>();
        synchronized (BIMManager.class) {
            for (ChatSession session : SESSIONS.values()) {
                if (categories.contains(session.getCategory())) {
                    result.add(session);
                }
            }
        }
        listener.onGetSessionResult(result);
    }

    public static synchronized ArrayList<BIMConversation> getAllConversation(CATEGORY category) {
        ArrayList<BIMConversation> result = new ArrayList<>();
        for (ChatSession session : SESSIONS.values()) {
            result.add(new BIMConversation(session));
        }
        return result;
    }

    /** Marks a conversation read; its listeners hear of the cleared count. */
    public static synchronized boolean setAllMsgRead(Context context, int category, long contacter, boolean sync) {
        for (ChatMsg msg : MESSAGES) {
            if (msg.getCategory() == category && msg.getContacter() == contacter) {
                msg.setMsgReaded(true);
            }
        }
        ChatSession session = SESSIONS.get(key(category, contacter));
        if (session != null) {
            session.setNewMsgSum(0);
            IMBoxManager.notifySessionUpdate(session, false);
        }
        return true;
    }

    public static void setUserMarkTop(Context context, long uk, int markTop, IStatusListener listener) {
        ChatSession session;
        synchronized (BIMManager.class) {
            session = SESSIONS.get(key(0, uk));
            if (session != null) {
                session.setMarkTop(markTop);
                session.setMarkTopTime(markTop == 1 ? System.currentTimeMillis() / 1000 : 0);
            }
        }
        if (session != null) {
            IMBoxManager.notifySessionUpdate(session, false);
        }
        listener.onResult(session != null ? 0 : -1, session != null ? "ok" : "no such session", 0, 0);
    }

    /** A message arrives for this user. */
    public static void deliver(ChatMsg msg) {
        deliver(msg, null, null);
    }

    /** A message the server sends to user uid; another account signed in here does not get it. */
    public static void deliver(String uid, ChatMsg msg) {
        synchronized (BIMManager.class) {
            if (!logined || uid == null || !uid.equals(account)) {
                return;
            }
        }
        deliver(msg);
    }

    public static void deliver(ChatMsg msg, String name, String iconUrl) {
        ChatSession session = store(msg, name, iconUrl, false);
        ArrayList<ChatMsg> list = new ArrayList<>();
        list.add(msg);
        IMBoxManager.notifySessionUpdate(session, false);
        MAIN.post(() -> {
            for (IMessageReceiveListener receiver : RECEIVERS) {
                receiver.onReceiveMessage(msg.getChatType(), 0, list);
            }
        });
        if (appContext != null) {
            broadcast(new Intent(ACTION_MESSAGE).putParcelableArrayListExtra("messagelist", list));
        }
    }

    /** This user sends a message to the conversation's partner (already read). */
    public static void sendMessage(ChatMsg msg, String name, String iconUrl) {
        IMBoxManager.notifySessionUpdate(store(msg, name, iconUrl, true), true);
    }

    /** The messages of one conversation, oldest first. */
    public static synchronized List<ChatMsg> getMessages(int category, long contacter) {
        List<ChatMsg> result = new ArrayList<>();
        for (ChatMsg msg : MESSAGES) {
            if (msg.getCategory() == category && msg.getContacter() == contacter) {
                result.add(msg);
            }
        }
        return result;
    }

    /**
     * Up to |count| messages of one conversation, newest first: the newest ones when from is null,
     * else those older (count < 0) or newer (count > 0) than from.
     */
    public static synchronized ArrayList<ChatMsg> fetch(int category, long contacter, int count, ChatMsg from) {
        ArrayList<ChatMsg> result = new ArrayList<>();
        for (int i = MESSAGES.size() - 1; i >= 0 && result.size() < Math.abs(count); i--) {
            ChatMsg msg = MESSAGES.get(i);
            if (msg.getCategory() != category || msg.getContacter() != contacter) {
                continue;
            }
            if (from == null || (count < 0 ? msg.getMsgId() < from.getMsgId() : msg.getMsgId() > from.getMsgId())) {
                result.add(msg);
            }
        }
        return result;
    }

    public static synchronized int unreadCount(long contacter) {
        int count = 0;
        for (ChatMsg msg : MESSAGES) {
            if (msg.getContacter() == contacter && !msg.isMsgRead()) {
                count++;
            }
        }
        return count;
    }

    private static synchronized ChatSession store(ChatMsg msg, String name, String iconUrl, boolean sent) {
        msg.setMsgId(++lastMsgId);
        if (msg.getMsgTime() == 0) {
            msg.setMsgTime(System.currentTimeMillis() / 1000);
        }
        if (sent) {
            msg.setMsgReaded(true);
        }
        MESSAGES.add(msg);
        String key = key(msg.getCategory(), msg.getContacter());
        ChatSession session = SESSIONS.get(key);
        if (session == null) {
            session = new ChatSession(msg.getCategory(), msg.getContacter());
            session.setName(String.valueOf(msg.getContacter()));
            SESSIONS.put(key, session);
        }
        if (name != null) {
            session.setName(name);
        }
        if (iconUrl != null) {
            session.setIconUrl(iconUrl);
        }
        session.setChatType(msg.getChatType());
        session.setLastMsg(preview(msg));
        session.setLastMsgTime(msg.getMsgTime());
        long unread = 0;
        for (ChatMsg m : MESSAGES) {
            if (m.getCategory() == msg.getCategory() && m.getContacter() == msg.getContacter() && !m.isMsgRead()) {
                unread++;
            }
        }
        session.setNewMsgSum(unread);
        return session;
    }

    private static String preview(ChatMsg msg) {
        if (msg instanceof TextMsg) {
            return ((TextMsg) msg).getText();
        } else if (msg instanceof ImageMsg) {
            return "[图片]";
        } else if (msg instanceof AudioMsg) {
            return "[语音]";
        }
        return msg.getJsonContent();
    }

    private static String key(int category, long contacter) {
        return category + ":" + contacter;
    }

    private static void broadcast(Intent intent) {
        appContext.sendBroadcast(intent.setPackage(appContext.getPackageName()));
    }
}
