// Stand-in for the maker's feedback SDK (UFO, not served by any registry): told which button of
// FeedbackDialog was clicked.
package com.baidu.ufosdk.ui;

public interface FeedbackListener {
    void onConfirm(String content);

    void onCancel();
}
