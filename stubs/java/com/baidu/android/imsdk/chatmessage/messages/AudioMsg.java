// Stand-in for the maker's IM SDK (not served by any registry): a voice message, its local file,
// format and duration in its content.
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMsg extends ChatMsg {
    private final JSONObject content = new JSONObject();

    public void setContent(String url, int format, int duration) {
        put("url", url);
        put("format", format);
        put("duration", duration);
    }

    public void setLocalUrl(String url) {
        put("local_url", url);
    }

    private void put(String key, Object value) {
        try {
            content.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        setJsonContent(content.toString());
    }
}
