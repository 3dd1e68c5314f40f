// Stand-in for the maker's IM SDK (not served by any registry): one conversation as the session list
// shows it (partner, last message, unread count, pinning). Times are in seconds.
package com.baidu.android.imsdk.chatmessage;

public class ChatSession {
    private final int category;
    private final long contacter;
    private int chatType;
    private String name;
    private String iconUrl;
    private String lastMsg;
    private long lastMsgTime;
    private long newMsgSum;
    private int markTop;
    private long markTopTime;
    private int state;

    public ChatSession(int category, long contacter) {
        this.category = category;
        this.contacter = contacter;
    }

    public int getCategory() { return category; }
    public long getContacter() { return contacter; }
    /** The partner's account id; the stand-in has one id space, so it is the contacter. */
    public long getContacterId() { return contacter; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getLastMsg() { return lastMsg; }
    public void setLastMsg(String lastMsg) { this.lastMsg = lastMsg; }
    public long getLastMsgTime() { return lastMsgTime; }
    public void setLastMsgTime(long lastMsgTime) { this.lastMsgTime = lastMsgTime; }
    public long getNewMsgSum() { return newMsgSum; }
    public void setNewMsgSum(long newMsgSum) { this.newMsgSum = newMsgSum; }
    public int getMarkTop() { return markTop; }
    public void setMarkTop(int markTop) { this.markTop = markTop; }
    public long getMarkTopTime() { return markTopTime; }
    public void setMarkTopTime(long markTopTime) { this.markTopTime = markTopTime; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }

    @Override
    public String toString() {
        return "ChatSession{" + category + "/" + contacter + ", " + name + ", unread " + newMsgSum + "}";
    }
}
