// Stand-in for the maker's IM SDK (not served by any registry): one chat message. Its content is kept
// as the JSON text the sender wrote (getJsonContent); times are in seconds.
package com.baidu.android.imsdk.chatmessage.messages;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMsg implements Parcelable {
    private long msgId;
    private long msgTime;
    private long contacter;
    private long fromUser;
    private String senderUid;
    private String contacterBduid;
    private int category;
    private int chatType;
    private int status;
    private boolean msgRead;
    private String jsonContent;

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    public long getContacter() { return contacter; }
    public void setContacter(long contacter) { this.contacter = contacter; }
    public long getFromUser() { return fromUser; }
    public void setFromUser(long fromUser) { this.fromUser = fromUser; }
    public void setSenderUid(String senderUid) { this.senderUid = senderUid; }
    public void setContacterBduid(String contacterBduid) { this.contacterBduid = contacterBduid; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public void setStatus(int status) { this.status = status; }
    public boolean isMsgRead() { return msgRead; }
    public void setMsgReaded(boolean read) { this.msgRead = read; }
    public String getJsonContent() { return jsonContent; }
    public void setJsonContent(String jsonContent) { this.jsonContent = jsonContent; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The concrete type goes first, so a TextMsg comes back as a TextMsg.
        dest.writeString(getClass().getName());
        dest.writeLong(msgId);
        dest.writeLong(msgTime);
        dest.writeLong(contacter);
        dest.writeLong(fromUser);
        dest.writeString(senderUid);
        dest.writeString(contacterBduid);
        dest.writeInt(category);
        dest.writeInt(chatType);
        dest.writeInt(status);
        dest.writeInt(msgRead ? 1 : 0);
        dest.writeString(jsonContent);
    }

    public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel in) {
            String type = in.readString();
            ChatMsg msg;
            if (TextMsg.class.getName().equals(type)) {
                msg = new TextMsg();
            } else if (ImageMsg.class.getName().equals(type)) {
                msg = new ImageMsg();
            } else if (AudioMsg.class.getName().equals(type)) {
                msg = new AudioMsg();
            } else {
                msg = new ChatMsg();
            }
            msg.msgId = in.readLong();
            msg.msgTime = in.readLong();
            msg.contacter = in.readLong();
            msg.fromUser = in.readLong();
            msg.senderUid = in.readString();
            msg.contacterBduid = in.readString();
            msg.category = in.readInt();
            msg.chatType = in.readInt();
            msg.status = in.readInt();
            msg.msgRead = in.readInt() == 1;
            msg.jsonContent = in.readString();
            return msg;
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };
}
