// Stand-in for the maker's feedback SDK (UFO, not served by any registry): its feedback screen. It
// asks for the feedback in the SDK's FeedbackDialog over a page in UfoSDK's background colour; either
// button closes the screen, and what is confirmed goes to FeedbackSender (there is no feedback
// service in this build, so nothing is sent).
package com.baidu.ufosdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.ufosdk.feedback.FeedbackSender;
import com.baidu.ufosdk.ui.FeedbackDialog;
import com.baidu.ufosdk.ui.FeedbackListener;

public class FeedbackActivity extends Activity {
    private FeedbackDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(UfoSDK.rootBackgroundColor);
        setContentView(root);

        dialog = new FeedbackDialog(this, "");
        dialog.setListener(new FeedbackListener() {
            @Override
            public void onConfirm(String content) {
                FeedbackSender.InputFeedback(getApplicationContext(), getIntent().getSerializableExtra("params"), content);
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        super.onDestroy();
    }
}
