// Stand-in for the maker's mini-video UGC SDK (not served by any registry): one video draft, with
// its files and texts, stored as JSON.
package com.baidu.ugc.drafs.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDraftBean {
    private String draftName;
    private String userId;
    private String videoPath;
    private String effectData;
    private String musicData;
    private String topicData;
    private String subTitle;
    private String coverPath;
    private int visibility;
    private int backUpType;

    public String getDraftName() {
        return draftName;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getEffectData() {
        return effectData;
    }

    public String getMusicData() {
        return musicData;
    }

    public String getTopicData() {
        return topicData;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setBackUpType(int backUpType) {
        this.backUpType = backUpType;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("draftName", draftName);
            json.put("userId", userId);
            json.put("videoPath", videoPath);
            json.put("effectData", effectData);
            json.put("musicData", musicData);
            json.put("topicData", topicData);
            json.put("subTitle", subTitle);
            json.put("coverPath", coverPath);
            json.put("visibility", visibility);
            json.put("backUpType", backUpType);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Reads every field from the JSON that toJson writes. */
    public void parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        draftName = json.optString("draftName", null);
        userId = json.optString("userId", null);
        videoPath = json.optString("videoPath", null);
        effectData = json.optString("effectData", null);
        musicData = json.optString("musicData", null);
        topicData = json.optString("topicData", null);
        subTitle = json.optString("subTitle", null);
        coverPath = json.optString("coverPath", null);
        visibility = json.optInt("visibility");
        backUpType = json.optInt("backUpType");
    }
}
