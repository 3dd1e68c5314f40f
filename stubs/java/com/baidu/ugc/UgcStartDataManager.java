// Stand-in for the maker's mini-video UGC SDK (not served by any registry): writes the start
// parameters of an edit page as JSON and remembers where the current edit was entered from
// (enterFrom 1: a draft being edited; otherwise a new video or a recovered backup).
package com.baidu.ugc;

import org.json.JSONException;
import org.json.JSONObject;

public final class UgcStartDataManager {
    public static int enterFrom;

    private UgcStartDataManager() {
    }

    public static String structureStartData(boolean showAlbum, boolean showTopic, String topic, String preTab,
                                            String preTag, int enterFrom, String type) {
        UgcStartDataManager.enterFrom = enterFrom;
        JSONObject json = new JSONObject();
        try {
            json.put("showAlbum", showAlbum);
            json.put("showTopic", showTopic);
            json.put("topic", topic);
            json.put("preTab", preTab);
            json.put("preTag", preTag);
            json.put("enterFrom", enterFrom);
            json.put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
