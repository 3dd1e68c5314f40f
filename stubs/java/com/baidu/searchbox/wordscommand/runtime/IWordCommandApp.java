// Stand-in for the maker's word-command SDK (not served by any registry): what the app supplies; the
// app implements it in com.baidu.upup.core.ioc.WordCommandAppImpl.
package com.baidu.searchbox.wordscommand.runtime;

import android.content.Context;

import com.baidu.searchbox.wordscommand.data.CommandContent;
import com.baidu.searchbox.wordscommand.listener.PictureCommandInvokeCallBack;

public interface IWordCommandApp {
    /** Opens what a share code stands for. */
    void doOnShowParseCommandDialogWithPopupExclusion(Context context, CommandContent content);

    void getPictureCommandContent(String imagePath, PictureCommandInvokeCallBack callback);

    boolean isNewInstall();

    boolean canPreloadSwanApp(String appId);

    void handlePreloadSwanApp();
}
