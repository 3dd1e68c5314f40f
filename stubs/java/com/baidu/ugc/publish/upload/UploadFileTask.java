// Stand-in for the maker's mini-video UGC SDK (not served by any registry): one file to upload to BOS.
// UploadManager fills in the key, bucket and client, then runs startSync on its worker thread; the
// task reports start, progress, success or failure to its callback. The stand-in has no progress
// animation: it reports 100 once the file is stored.
package com.baidu.ugc.publish.upload;

import com.baidu.ugc.log.PageInfo;
import com.baidubce.services.bos.BosClient;

import java.io.File;

public abstract class UploadFileTask {

    public interface TaskCallback {
        void onFailed(UploadFileTask task);

        void onProgress(UploadFileTask task, int progress);

        void onStart(UploadFileTask task);

        void onSuccess(UploadFileTask task);
    }

    protected final PageInfo pageInfo;
    protected final String fileName;
    protected String compressFileName;
    private String url;
    private String bosKey;
    private String bucketName;
    private BosClient bosClient;
    private HttpRequestTokenModule.STSInfo stsInfo;
    private TaskCallback callback;
    private boolean jumpCompress;
    private volatile boolean stopped;

    public UploadFileTask(PageInfo pageInfo, String fileName) {
        this.pageInfo = pageInfo;
        this.fileName = fileName;
    }

    /** Prepares the file to send (compressFileName); false when it can't be. */
    public abstract boolean handleCompress();

    /**
     * Uploads the prepared file under the key and reports the outcome. False when the task was
     * stopped before it could start. On success the url is where the store serves the file.
     */
    public boolean startSync() {
        if (stopped) {
            return false;
        }
        callback.onStart(this);
        try {
            url = bosClient.putObject(bucketName, bosKey, new File(compressFileName)).getObjectUrl();
        } catch (RuntimeException e) {
            callback.onFailed(this);
            return true;
        }
        callback.onProgress(this, 100);
        callback.onSuccess(this);
        return true;
    }

    public void stop() {
        stopped = true;
    }

    public void cancelProgressAnim() {
    }

    public String getFileName() {
        return fileName;
    }

    public String getCompressFileName() {
        return compressFileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBosKey(String bosKey) {
        this.bosKey = bosKey;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setBosClient(BosClient bosClient) {
        this.bosClient = bosClient;
    }

    public void setSTSInfo(HttpRequestTokenModule.STSInfo stsInfo) {
        this.stsInfo = stsInfo;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public boolean isJumpCompress() {
        return jumpCompress;
    }

    public void setJumpCompress(boolean jumpCompress) {
        this.jumpCompress = jumpCompress;
    }
}
