// Stand-in for the maker's word-command SDK (not served by any registry). A share code is text
// someone copied; whether the clipboard holds one is the app's own check (CommonUtils
// .checkWordCommandValid), made before it calls handleClipboardData(). Once the app says its first
// screen is ready, handleClipboardData() takes the clipboard text, empties the clipboard so the code
// is handled once, and hands what the code stands for (CommandContent.parse: the link it carries) to
// the app's IWordCommandApp.
package com.baidu.searchbox.wordscommand;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.wordscommand.data.CommandContent;
import com.baidu.searchbox.wordscommand.runtime.IWordCommandApp;
import com.baidu.searchbox.wordscommand.runtime.WordCommandRuntime;

public class WordCommandManager {
    /** The share activity a shown code belongs to, for statistics. */
    public static String sShareCommandActivityId;
    private static final WordCommandManager INSTANCE = new WordCommandManager();
    private boolean uiReady;

    public static WordCommandManager getInstance() {
        return INSTANCE;
    }

    public void setOnInitialUIReadyState(boolean ready) {
        uiReady = ready;
    }

    public void handleClipboardData() {
        if (!uiReady) {
            return;
        }
        Context context = AppRuntime.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
        IWordCommandApp app = WordCommandRuntime.getWordCommandApp();
        if (TextUtils.isEmpty(text) || app == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        app.doOnShowParseCommandDialogWithPopupExclusion(context, CommandContent.parse(text));
    }
}
