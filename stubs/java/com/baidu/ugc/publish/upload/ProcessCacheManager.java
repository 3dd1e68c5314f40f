// Stand-in for the maker's mini-video UGC SDK (not served by any registry): state kept across one
// publish, cleared when publishing ends.
package com.baidu.ugc.publish.upload;

public class ProcessCacheManager {
    private static final ProcessCacheManager INSTANCE = new ProcessCacheManager();

    public static class UploadCacheBean {
        /** The video is uploaded without compressing it. */
        public boolean needJumpCompress;

        public void initBean() {
            needJumpCompress = false;
        }
    }

    private final UploadCacheBean uploadCacheBean = new UploadCacheBean();

    public static ProcessCacheManager getInstance() {
        return INSTANCE;
    }

    public UploadCacheBean getUploadCacheBean() {
        return uploadCacheBean;
    }
}
