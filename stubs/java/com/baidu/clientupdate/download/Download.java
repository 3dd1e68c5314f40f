// Stand-in for the maker's update SDK (clientupdate, not served by any registry): one package
// download, sent with the download broadcasts.
package com.baidu.clientupdate.download;

import java.io.Serializable;

public class Download implements Serializable {
    public long mId;
    public String mSourceKey;
    public String mFileName;
    public String mSavedPath;
    public volatile DownloadState mState;

    public DownloadState getState() {
        return mState;
    }

    @Override
    public String toString() {
        return "Download{" + mId + ", " + mSavedPath + "/" + mFileName + ", " + mState + "}";
    }
}
