// Stand-in for the maker's mini-video UGC SDK (not served by any registry): an image upload. The
// image is sent as it is; preparing it reads its size into imgInfo.
package com.baidu.ugc.publish.upload;

import android.graphics.BitmapFactory;

import com.baidu.ugc.log.PageInfo;

public class UploadImageTask extends UploadFileTask {
    private final HttpRequestPublishModule.ImageData imgInfo = new HttpRequestPublishModule.ImageData();

    public UploadImageTask(PageInfo pageInfo, String fileName) {
        super(pageInfo, fileName);
    }

    @Override
    public boolean handleCompress() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        imgInfo.localPath = fileName;
        imgInfo.width = options.outWidth;
        imgInfo.height = options.outHeight;
        compressFileName = fileName;
        return true;
    }

    public HttpRequestPublishModule.ImageData getImgInfo() {
        return imgInfo;
    }
}
