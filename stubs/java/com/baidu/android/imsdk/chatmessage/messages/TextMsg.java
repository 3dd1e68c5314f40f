// Stand-in for the maker's IM SDK (not served by any registry): a text message, its content
// {"text": "..."}.
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMsg extends ChatMsg {

    public void setText(String text) {
        try {
            setJsonContent(new JSONObject().put("text", text).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getText() {
        try {
            return new JSONObject(getJsonContent()).optString("text");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}
