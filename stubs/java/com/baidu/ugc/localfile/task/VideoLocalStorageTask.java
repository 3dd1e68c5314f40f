// Stand-in for the maker's mini-video UGC SDK (not served by any registry): the task that puts a
// published video into the phone's album. The stand-in has the media scanner add the file where it
// is, so the constructor's values (how the SDK named its album copy) are not needed.
package com.baidu.ugc.localfile.task;

import android.media.MediaScannerConnection;

import com.baidu.ugc.MyApplication;

public class VideoLocalStorageTask {

    public VideoLocalStorageTask(String title, String description, int type) {
    }

    public void execute(String... videoPaths) {
        MediaScannerConnection.scanFile(MyApplication.get(), videoPaths, null, null);
    }
}
