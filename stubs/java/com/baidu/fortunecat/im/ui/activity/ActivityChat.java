// Stand-in for the maker's IM chat screen (fortunecat, not served by any registry): shows the
// conversation with the user named in the INVOKER_JSON extra (see fortunecat.utils.Constants) and
// sends text to that user through the IM stand-in (BIMManager). Opening it marks the conversation read.
package com.baidu.fortunecat.im.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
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
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.fortunecat.IImContext;
import com.baidu.fortunecat.ImRuntime;
import com.baidu.fortunecat.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ActivityChat extends Activity {
    private long contacter;
    private String name;
    private ArrayAdapter<String> adapter;
    private EditText input;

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
        TextView title = new TextView(this);
        title.setText(name);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        root.addView(title);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("发消息…");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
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

    private void showMessages() {
        List<String> lines = new ArrayList<>();
        for (ChatMsg msg : BIMManager.getMessages(0, contacter)) {
            String who = msg.getFromUser() == contacter ? name : "我";
            lines.add(who + "：" + text(msg));
        }
        adapter.clear();
        adapter.addAll(lines);
    }

    private static String text(ChatMsg msg) {
        String json = msg.getJsonContent();
        try {
            return new JSONObject(json).optString("text", json);
        } catch (JSONException | NullPointerException e) {
            return String.valueOf(json);
        }
    }
}
