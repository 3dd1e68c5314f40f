// Stand-in for the maker's feedback SDK (UFO, not served by any registry): sends a user's feedback to
// the feedback service. There is no feedback service here, so nothing is sent.
package com.baidu.ufosdk.feedback;

import android.content.Context;

public class FeedbackSender {
    public static void InputFeedback(Context context, Object feedbackData, String content) {
    }
}
