// Stand-in for the maker's mini-video UGC SDK (not served by any registry): what the muxer gets to
// make the final video: the recorded or picked video, its effects, the photos of a photo video and
// the page fields for the SDK's logs.
package com.baidu.ugc.editvideo.data;

import com.baidu.ugc.editvideo.magicmusic.VideoEffectData;

import java.util.List;

public class VideoMuxerData {
    /** One photo of a video made from photos. */
    public static class PhotoData {
        public String path;
    }

    private String videoPath;
    private int videoUploadType;
    private VideoEffectData videoEffectData;
    private String currThemeEffect;
    private List<PhotoData> photoDataList;
    private String pageTab;
    private String pageTag;
    private String pagePreLoc;
    private String pagePreTab;
    private String pagePreTag;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUploadType(int videoUploadType) {
        this.videoUploadType = videoUploadType;
    }

    public void setVideoEffectData(VideoEffectData videoEffectData) {
        this.videoEffectData = videoEffectData;
    }

    public void setCurrThemeEffect(String currThemeEffect) {
        this.currThemeEffect = currThemeEffect;
    }

    public void setPhotoDataList(List<PhotoData> photoDataList) {
        this.photoDataList = photoDataList;
    }

    public void setPageTab(String pageTab) {
        this.pageTab = pageTab;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setPagePreLoc(String pagePreLoc) {
        this.pagePreLoc = pagePreLoc;
    }

    public void setPagePreTab(String pagePreTab) {
        this.pagePreTab = pagePreTab;
    }

    public void setPagePreTag(String pagePreTag) {
        this.pagePreTag = pagePreTag;
    }
}
