// Stand-in for the maker's IM UI library (fortunecat, not served by any registry): orders the
// conversation list (pinned first, by pin time, then by last message time, newest first) and posts
// it to the live data it was given.
package com.baidu.fortunecat.im.sort;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.baidu.android.imsdk.chatmessage.ChatSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortSessions {
    private MutableLiveData<List<FirstShowSession>> firstLiveData;

    public SortSessions(Context context) {
    }

    public void setFirstLiveData(MutableLiveData<List<FirstShowSession>> liveData) {
        firstLiveData = liveData;
    }

    public void generateChatSessionList(List<ChatSession> sessions) {
        List<ChatSession> sorted = new ArrayList<>(sessions);
        Collections.sort(sorted, (a, b) -> {
            if (a.getMarkTop() != b.getMarkTop()) {
                return b.getMarkTop() - a.getMarkTop();
            }
            if (a.getMarkTop() == 1 && a.getMarkTopTime() != b.getMarkTopTime()) {
                return Long.compare(b.getMarkTopTime(), a.getMarkTopTime());
            }
            return Long.compare(b.getLastMsgTime(), a.getLastMsgTime());
        });
        List<FirstShowSession> rows = new ArrayList<>();
        for (ChatSession session : sorted) {
            rows.add(new FirstShowSession(session));
        }
        if (firstLiveData != null) {
            firstLiveData.postValue(rows);
        }
    }

    /** Followed users changed: the list is built again. */
    public void refreshConcernedUsers(List<ChatSession> sessions) {
        generateChatSessionList(sessions);
    }
}
