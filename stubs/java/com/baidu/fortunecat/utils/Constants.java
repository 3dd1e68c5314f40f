// Stand-in for the maker's IM UI library (fortunecat, not served by any registry): the extra that
// opens a chat screen (ActivityChat) and the JSON it carries.
package com.baidu.fortunecat.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Constants {
    public static final String INVOKER_JSON = "invoker_json";

    /** The chat partner (paid: account id, name) and the kind of chat, for INVOKER_JSON. */
    public static JSONObject getInvokeChatDatas(int category, int type, String name, String paid, String ext) {
        try {
            return new JSONObject()
                    .put("category", category)
                    .put("type", type)
                    .put("name", name)
                    .put("paid", paid)
                    .put("ext", ext);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
