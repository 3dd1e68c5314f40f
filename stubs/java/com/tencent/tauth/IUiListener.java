// Stand-in for the Tencent QQ open SDK (a jar, not served by any registry): the outcome of a QQ share
// or login. Nothing here talks to QQ, so the app's "QQ not installed" path is the one that runs.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int warningCode);
}
