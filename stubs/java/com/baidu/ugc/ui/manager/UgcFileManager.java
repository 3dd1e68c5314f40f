// Stand-in for the maker's mini-video UGC SDK (not served by any registry): the folder that holds
// the files of the draft being edited, named after the draft.
package com.baidu.ugc.ui.manager;

import com.baidu.ugc.MyApplication;

import java.io.File;

public final class UgcFileManager {
    private static File sDraftDir;

    private UgcFileManager() {
    }

    public static void setDraftFilePath(String draftName) {
        sDraftDir = new File(new File(MyApplication.get().getFilesDir(), "ugc_drafts"), draftName);
    }
}
