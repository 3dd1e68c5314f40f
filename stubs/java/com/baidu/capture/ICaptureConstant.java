// Stand-in for the maker's capture (video recorder) SDK (not served by any registry): what the SDK
// asks of the host app: upload credentials, drafts, publishing and pages to open.
package com.baidu.capture;

import android.app.Activity;
import android.content.Context;

import com.baidu.hatch.db.table.DraftEntity;
import com.baidu.ugc.publish.upload.HttpRequestPublishModule;
import com.baidu.ugc.publish.upload.HttpRequestTokenModule;

import java.net.Proxy;
import java.util.List;

public interface ICaptureConstant {
    void afterPublishVideo(Activity activity, String videoDescription, String mediaId, String videoPath,
            boolean isSaveLocal, HttpRequestPublishModule.VideoUploadModel videoInfo,
            HttpRequestPublishModule.ImageData coverInfo);

    void afterPublishVideo(Activity activity, String videoDescription, String mediaId, String videoPath,
            boolean isSaveLocal, HttpRequestPublishModule.VideoUploadModel videoInfo,
            HttpRequestPublishModule.ImageData coverInfo, DraftEntity draftEntity);

    void deleteVideoDraft();

    void deleteVideoDraft(DraftEntity draftEntity);

    void afterSaveVideoDraft(Activity activity);

    String getApiBase(String version, String path);

    /** Credentials for the next upload, or null when there are none. */
    HttpRequestTokenModule.STSInfo getBosAuth();

    void requestFullScreen(Context context);

    void startAlbumVideoActiviy(Context context, int from);

    /** Latitude and longitude. */
    String[] getCurrentLocation(Context context);

    Proxy createProxy(Context context);

    void saveVideoDraft(Activity activity, String draftName, String videoDescription, String mediaId,
            HttpRequestPublishModule.VideoUploadModel videoInfo, String coverUrl, DraftEntity draftEntity);

    void requestStartAlbumActivity(Context context);

    void startCreatePostActivity(Context context, List<String> selectedImageUrls);

    void startTopicSelectActivity(Context context, String topicId);
}
