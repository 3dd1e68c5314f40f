// Stand-in for the maker's mini-video UGC SDK (not served by any registry): a video upload. The
// stand-in does no transcoding: the video is sent as it is.
package com.baidu.ugc.publish.upload;

import com.baidu.ugc.log.PageInfo;
import com.baidu.ugc.publish.utils.FileUtils;

public class UploadVideoTask extends UploadFileTask {
    /** 1: picked from the album, 2: shot with the camera. */
    private int uploadVideoType;

    public UploadVideoTask(PageInfo pageInfo, String fileName) {
        super(pageInfo, fileName);
    }

    @Override
    public boolean handleCompress() {
        compressFileName = fileName;
        return FileUtils.isExistFile(fileName);
    }

    public void setUploadVideoType(int uploadVideoType) {
        this.uploadVideoType = uploadVideoType;
    }
}
