// Stand-in for the maker's feedback SDK (UFO, not served by any registry): the caller's hook for a
// submitted feedback; ShareRunnable only holds it.
package com.baidu.ufosdk.ui;

public interface FeedbackCallback {
}
