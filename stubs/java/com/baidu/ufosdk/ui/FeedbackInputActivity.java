// Stand-in for the maker's feedback SDK (UFO, not served by any registry): the feedback input
// screen. ShareRunnable reads the feedback it belongs to; the form itself is FeedbackActivity.
package com.baidu.ufosdk.ui;

import com.baidu.ufosdk.FeedbackActivity;

public class FeedbackInputActivity extends FeedbackActivity {
    public Object feedbackData;
}
