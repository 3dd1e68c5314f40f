/*
 * Runnable that passes the activity's application context, its feedbackData and the typed content
 * to FeedbackSender.InputFeedback when run.
 */
package com.baidu.ufosdk.ui;

import android.content.Context;

import com.baidu.ufosdk.UfoSDK;
import com.baidu.ufosdk.feedback.FeedbackSender;

/**
 * 提交输入的反馈内容
 */
public final class ShareRunnable implements Runnable
{
    public final FeedbackCallback callback;
    public final FeedbackInputActivity activity;
    public final String content;

    public ShareRunnable(FeedbackCallback callback,
            FeedbackInputActivity activity, String content)
    {
        this.callback = callback;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run()
    {
        Context context = activity.getApplicationContext();
        String clientid = UfoSDK.clientid;
        // The fields are read at run time, so feedbackData is whatever the activity holds when the
        // runnable executes, not when it was constructed.
        FeedbackSender.InputFeedback(context, activity.feedbackData, content);
        return;
    }
}
