// Stand-in for the maker's IM SDK (not served by any registry): an IM user with the per-user chat
// settings (do not disturb, blocked, pinned).
package com.baidu.android.imsdk.chatuser;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatUser implements Parcelable {
    private long uk;
    private long buid;
    private String userName;
    private String iconUrl;
    private int disturb;
    private int black;
    private int markTop;

    public ChatUser(long uk, long buid, String userName, String iconUrl) {
        this.uk = uk;
        this.buid = buid;
        this.userName = userName;
        this.iconUrl = iconUrl;
    }

    public long getBuid() { return buid; }
    public String getUserName() { return userName; }
    public String getIconUrl() { return iconUrl; }
    public int getDisturb() { return disturb; }
    public void setDisturb(int disturb) { this.disturb = disturb; }
    public int getBlack() { return black; }
    public void setBlack(int black) { this.black = black; }
    public int getMarkTop() { return markTop; }
    public void setMarkTop(int markTop) { this.markTop = markTop; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uk);
        dest.writeLong(buid);
        dest.writeString(userName);
        dest.writeString(iconUrl);
        dest.writeInt(disturb);
        dest.writeInt(black);
        dest.writeInt(markTop);
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            ChatUser user = new ChatUser(in.readLong(), in.readLong(), in.readString(), in.readString());
            user.disturb = in.readInt();
            user.black = in.readInt();
            user.markTop = in.readInt();
            return user;
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };
}
