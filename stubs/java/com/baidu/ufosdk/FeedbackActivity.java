// Stand-in for the maker's feedback SDK (UFO, not served by any registry): its feedback form. It
// shows a text box and a submit button in UfoSDK's colours; submitting closes the form, and nothing
// is sent (there is no feedback service in this build).
package com.baidu.ufosdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(UfoSDK.rootBackgroundColor);
        root.setPadding(32, 32, 32, 32);

        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(18);
        title.setTextColor(UfoSDK.titleTextColor);
        root.addView(title);

        TextView note = new TextView(this);
        note.setText("此版本不连接反馈服务，提交的内容不会发送。");
        root.addView(note);

        EditText input = new EditText(this);
        input.setHint("请描述你遇到的问题");
        input.setGravity(Gravity.TOP);
        input.setMinLines(5);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button submit = new Button(this);
        submit.setText("提交");
        submit.setTextColor(UfoSDK.rightBtnTextColor);
        submit.setOnClickListener(v -> finish());
        root.addView(submit);
        setContentView(root);
    }
}
