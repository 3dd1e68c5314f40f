// Stand-in for the maker's update SDK (clientupdate, not served by any registry): the states of a
// package download. MEAGESTART/MEAGEEND are a patch being merged (the stand-in downloads whole
// packages, so it never reports them); CANCEL is a download that stopped without a package.
package com.baidu.clientupdate.download;

public enum DownloadState {
    DOWNLOADING, PAUSE, FINISH, CANCEL, MEAGESTART, MEAGEEND
}
