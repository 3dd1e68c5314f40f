/*
 * Converts a feedback payload (an ext string, a simplified flag and a list of FeedActionData) to
 * and from org.json objects. Both directions return null for null input and log a JSONException
 * instead of throwing it.
 */
package com.baidu.hatch.model;

import com.baidu.searchbox.feed.model.FeedActionData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UPFeedBackData implements Serializable {
    /**
     * JSON keys
     */
    private static final String KEY_EXT = "ext";
    private static final String KEY_ACTION_LIST = "action_list";
    private static final String KEY_SIMPLIFIED = "simplified";

    public String ext;
    public String simplified;
    public List<FeedActionData> actionList;

    public static UPFeedBackData parseFromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        UPFeedBackData data = new UPFeedBackData();

        try {
            // 1. simple parameters
            data.ext = json.optString(KEY_EXT);
            // A missing simplified defaults to "0"; a missing ext becomes the empty string through
            // optString.
            data.simplified = json.optString(KEY_SIMPLIFIED, "0");

            // 2. list of FeedActionData
            JSONArray actionJson = json.optJSONArray(KEY_ACTION_LIST);
            // actionList stays null when the key is absent. If an element is not an object,
            // getJSONObject throws and the catch logs it. The result still keeps ext and
            // simplified but has a null actionList, because the list is assigned only after the
            // loop.
            if (actionJson != null) {
                List<FeedActionData> actionList = new ArrayList<>();
                int actionCount = actionJson.length();
                for (int index = 0; index < actionCount; index++) {
                    FeedActionData action = FeedActionData.parseFromJSON(actionJson.getJSONObject(index));
                    actionList.add(action);
                }
                data.actionList = actionList;
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }

        return data;
    }

    public static JSONObject parseToJSON(UPFeedBackData data) {
        if (data == null) {
            return null;
        }

        // 0. self
        JSONObject json = new JSONObject();

        try {
            // 1. simple parameters
            json.put(KEY_EXT, data.ext);
            json.put(KEY_SIMPLIFIED, data.simplified);

            // 2. array-type parameters
            List<FeedActionData> actionList = data.actionList;
            // A null list leaves out action_list, while an empty list writes an empty array.
            if (actionList != null) {
                JSONArray arrJSON = new JSONArray();
                for (FeedActionData action : actionList) {
                    arrJSON.put(FeedActionData.parseToJSON(action));
                }
                json.put(KEY_ACTION_LIST, arrJSON);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

}
