// Stand-in for the maker's IM SDK (not served by any registry): an image message, its local file,
// size and upload progress in its content.
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMsg extends ChatMsg {
    private final JSONObject content = new JSONObject();
    private int progress;

    public void setLocalUrl(String url) {
        put("url", url);
    }

    public void setImgWH(int width, int height) {
        put("w", width);
        put("h", height);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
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
