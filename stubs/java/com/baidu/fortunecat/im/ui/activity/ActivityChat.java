// Stand-in for the maker's IM chat screen (fortunecat, not served by any registry): shows the
// conversation with the user named in the INVOKER_JSON extra (see fortunecat.utils.Constants) and
// sends text to that user through the IM stand-in (BIMManager). Opening it marks the conversation read.
// Its other entries call the app's hooks through ImRuntime.getImContext(): the name opens the user's
// home page, "设置" the chat settings, "相册" and "拍照" the album and the camera, and a picture message
// the picture viewer.
package com.baidu.fortunecat.im.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.IChatSessionChangeListener;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.fortunecat.IImContext;
import com.baidu.fortunecat.ImRuntime;
import com.baidu.fortunecat.utils.Constants;
import com.baidu.hatch.model.ImageEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ActivityChat extends Activity {
    private long contacter;
    private String name;
    private ArrayAdapter<String> adapter;
    private EditText input;
    private final List<ChatMsg> shown = new ArrayList<>();

    private final IChatSessionChangeListener sessionListener = new IChatSessionChangeListener() {
        @Override
        public void onChatSessionUpdate(ChatSession chatSession, boolean syncBySendMsg) {
            if (chatSession.getCategory() == 0 && chatSession.getContacter() == contacter) {
                showMessages();
            }
        }

        @Override
        public void onChatRecordDelete(int type, long contacter) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject info = new JSONObject(getIntent().getStringExtra(Constants.INVOKER_JSON));
            contacter = Long.parseLong(info.optString("paid"));
            name = info.optString("name");
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(contacter);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(name);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        title.setOnClickListener(v -> imContext().startUserHomePage(this, String.valueOf(contacter)));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(button("设置", v -> imContext().startImUserSetting(this, new ChatUser(contacter, contacter, name, null))));
        root.addView(top);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> showPicture(position));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("发消息…");
        bar.addView(button("相册", v -> imContext().startSelectPhotoPage(this, true)));
        bar.addView(button("拍照", v -> imContext().startTakePhotoPage(this)));
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button("发送", v -> sendText()));
        root.addView(bar);
        setContentView(root);

        IMBoxManager.registerChatSessionChangeListener(this, sessionListener);
        showMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BIMManager.setAllMsgRead(this, 0, contacter, false);
    }

    @Override
    protected void onDestroy() {
        IMBoxManager.unregisterChatSessionChangeListener(this, sessionListener);
        super.onDestroy();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        TextMsg msg = new TextMsg();
        msg.setCategory(0);
        msg.setChatType(0);
        msg.setContacter(contacter);
        msg.setContacterBduid(String.valueOf(contacter));
        IImContext imContext = ImRuntime.getImContext();
        String uid = imContext != null ? imContext.getPassUid() : null;
        msg.setSenderUid(uid != null ? uid : "0");
        try {
            msg.setFromUser(uid != null ? Long.parseLong(uid) : 0L);
        } catch (NumberFormatException e) {
            msg.setFromUser(0L);
        }
        msg.setText(text);
        msg.setMsgTime(System.currentTimeMillis() / 1000);
        BIMManager.sendMessage(msg, name, null);
        input.setText("");
        showMessages();
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private static IImContext imContext() {
        return ImRuntime.getImContext();
    }

    /** A picture message opens in the picture viewer. */
    private void showPicture(int position) {
        ChatMsg msg = shown.get(position);
        if (msg instanceof ImageMsg) {
            List<ImageEntity> images = new ArrayList<>();
            images.add(new ImageEntity(text(msg, "url")));
            imContext().startPicViewer(this, images, 0, null);
        }
    }

    private void showMessages() {
        List<String> lines = new ArrayList<>();
        shown.clear();
        shown.addAll(BIMManager.getMessages(0, contacter));
        for (ChatMsg msg : shown) {
            String who = msg.getFromUser() == contacter ? name : "我";
            lines.add(who + "：" + text(msg));
        }
        adapter.clear();
        adapter.addAll(lines);
    }

    private static String text(ChatMsg msg) {
        return text(msg, "text");
    }

    private static String text(ChatMsg msg, String key) {
        String json = msg.getJsonContent();
        try {
            return new JSONObject(json).optString(key, json);
        } catch (JSONException | NullPointerException e) {
            return String.valueOf(json);
        }
    }
}
