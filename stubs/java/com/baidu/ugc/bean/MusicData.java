// Stand-in for the maker's mini-video UGC SDK (not served by any registry): the background music
// of a draft, kept in the draft as JSON.
package com.baidu.ugc.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicData {
    public String localPath;

    /** The music in the JSON, or null when there is none or it can't be read. */
    public static MusicData parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            MusicData data = new MusicData();
            data.localPath = new JSONObject(json).optString("localPath", null);
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
