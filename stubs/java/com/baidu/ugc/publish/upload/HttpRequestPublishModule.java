// Stand-in for the maker's mini-video UGC SDK (not served by any registry): what uploads and
// publishing hand back to the host.
package com.baidu.ugc.publish.upload;

public class HttpRequestPublishModule {

    /** An uploaded video's size. */
    public static class VideoUploadModel {
        public long width;
        public long height;
    }

    /** An image: its local file, its uploaded url and its size. */
    public static class ImageData {
        public String localPath;
        public String url;
        public int width;
        public int height;
        public int format;
    }
}
