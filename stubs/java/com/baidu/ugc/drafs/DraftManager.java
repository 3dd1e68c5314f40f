// Stand-in for the maker's mini-video UGC SDK (not served by any registry): the video draft box.
// Drafts are rows of JSON keyed by draft name in the app's shared preferences, so they outlive the
// process; the backup of the draft being edited is kept in memory. The files a draft names are the
// callers' own and are left alone.
package com.baidu.ugc.drafs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.ugc.MyApplication;
import com.baidu.ugc.drafs.model.VideoDraftBean;

import java.util.ArrayList;
import java.util.List;

public class DraftManager {
    private static final String TABLE = "ugc_video_drafts";
    private static final DraftManager INSTANCE = new DraftManager();

    private final List<DBUpdateCallbackAdapter> listeners = new ArrayList<>();
    private VideoDraftBean currentEditDraft;
    private VideoDraftBean currentEditDraftBackUp;

    public static DraftManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences table() {
        return MyApplication.get().getSharedPreferences(TABLE, Context.MODE_PRIVATE);
    }

    public VideoDraftBean getCurrentEditDraft() {
        return currentEditDraft;
    }

    public void setCurrentEditDraft(VideoDraftBean draft) {
        currentEditDraft = draft;
    }

    public VideoDraftBean getCurrentEditDraftBackUp() {
        return currentEditDraftBackUp;
    }

    public synchronized void addListener(DBUpdateCallbackAdapter listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(DBUpdateCallbackAdapter listener) {
        listeners.remove(listener);
    }

    /** Writes the draft's row; with async the write runs off the calling thread. */
    public void updateDraftBeanAndDB(VideoDraftBean draft, boolean async) {
        String json = draft.toJson().toString();
        SharedPreferences.Editor editor = table().edit().putString(draft.getDraftName(), json);
        if (async) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /** Keeps the draft as the backup of the one being edited (the backup lives in memory). */
    public void insertDbDraftBackUp(VideoDraftBean draft, boolean async) {
        currentEditDraftBackUp = draft;
    }

    /** Drops the backup; the bean a caller still holds stays as it is. */
    public void deleteDraftBackUp(int backUpType, boolean async, boolean onlyDb) {
        currentEditDraftBackUp = null;
    }

    /**
     * Answers every listener with the JSON of the named draft, or "" when there is none or it
     * belongs to another user (a draft saved without a user belongs to whoever asks).
     */
    public void queryByDraftNameAndUserId(String draftName, String userId) {
        String json = TextUtils.isEmpty(draftName) ? null : table().getString(draftName, null);
        if (json != null) {
            VideoDraftBean bean = new VideoDraftBean();
            try {
                bean.parse(json);
            } catch (Exception e) {
                json = null;
            }
            if (json != null && !TextUtils.isEmpty(bean.getUserId()) && !TextUtils.equals(bean.getUserId(), userId)) {
                json = null;
            }
        }
        List<DBUpdateCallbackAdapter> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (DBUpdateCallbackAdapter listener : copy) {
            listener.onQueryResult(json == null ? "" : json);
        }
    }
}
