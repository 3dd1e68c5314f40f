// Stand-in for the maker's mini-video UGC SDK (not served by any registry): the client of its muxer
// process, which renders the edited video into one file. The renderer is not rebuilt: with no
// effects to burn in, the muxed file is the input video itself, handed back on the main thread as
// onMuxerStart, then onMuxerSuccess and onMuxerEnd with its path.
package com.baidu.ugc.post.remoteproccess;

import android.os.Handler;
import android.os.Looper;

import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.log.ErrorLogInfo;

public class RemoteMuxerClient {
    /** A listener implements the callbacks it needs. */
    public interface OnOuterRemoteMuxerListener {
        default void onMuxerStart() {
        }

        default void onMuxerProgress(int progress) {
        }

        default void onMuxerSuccess(String path) {
        }

        default void onMuxerEnd(String videoPath) {
        }

        default void onMuxerFail() {
        }

        default void onMuxerFail(ErrorLogInfo logInfo) {
        }

        default void onMuxerAbort() {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnOuterRemoteMuxerListener listener;

    public void setOnOuterRemoteMuxerListener(OnOuterRemoteMuxerListener listener) {
        this.listener = listener;
    }

    public void startMuxer(final VideoMuxerData data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String path = data == null ? null : data.getVideoPath();
                listener.onMuxerStart();
                listener.onMuxerSuccess(path);
                listener.onMuxerEnd(path);
            }
        });
    }
}
