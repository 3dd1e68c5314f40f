// Stand-in for the maker's mini-video UGC SDK (not served by any registry): its entry point. The
// host sets iPoxy to open the SDK's edit page and ugcSdkCallback to draw covers its own way;
// ResultData is what a recording hands back to the host (posted on EventBus by the camera).
package com.baidu.ugc;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.editvideo.magicmusic.VideoEffectData;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class UgcSdk {
    private static final UgcSdk INSTANCE = new UgcSdk();

    /** Opens the SDK's pages in the host. */
    public interface IPoxy {
        void startEditActivity(StartData startData, String from);
    }

    public interface UgcSdkCallback {
        void updateVideoCover(Context context, String imagePath, RequestOptions options, ImageView view);
    }

    /** A recorded or picked video, as the capture and edit pages hand it back. */
    public static class ResultData {
        public String outputVideoPath;
        public String videoCoverPath;
        public long videoDuration;
        /** 1: picked from the album, 2: shot with the camera. */
        public int uploadVideoType;
        public boolean isNeedSaveLocal;
        public VideoEffectData videoEffectData;
        /** The photo video's theme, as JSON. */
        public String photoAEffectEntity;
        public List<VideoMuxerData.PhotoData> photoDataList;
    }

    /** The start parameters of an edit page, as UgcStartDataManager writes them. */
    public static class StartData {
        public final JSONObject params;

        private StartData(JSONObject params) {
            this.params = params;
        }

        /** The start data in the JSON, or null when it can't be read. */
        public static StartData parseJSON(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return new StartData(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
    }

    public IPoxy iPoxy;
    public UgcSdkCallback ugcSdkCallback;
    private String params;

    public static UgcSdk getInstance() {
        return INSTANCE;
    }

    /** Keeps the start parameters of the next page. */
    public void setParams(String params) {
        this.params = params;
    }

    public void startEditActivity(StartData startData, String from) {
        if (iPoxy != null) {
            iPoxy.startEditActivity(startData, from);
        }
    }
}
