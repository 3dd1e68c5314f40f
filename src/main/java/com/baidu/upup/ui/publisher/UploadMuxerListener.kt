/*
 * Receives remote muxer callbacks for a post in BasePostActivity. Progress updates the round bar
 * on the video card. Success stores the output path as both the video path and the compress path,
 * then reruns initAction with the same result data on the UI thread. Failure reruns initAction
 * without touching the paths, and start and abort do nothing.
 */
package com.baidu.upup.ui.publisher

import com.baidu.ugc.UgcSdk
import com.baidu.ugc.log.ErrorLogInfo
import com.baidu.ugc.post.remoteproccess.RemoteMuxerClient
import com.baidu.ugc.ui.widget.RoundProgressBar
import com.baidu.upup.R

class UploadMuxerListener(
    private val activity: BasePostActivity,
    private val data: UgcSdk.ResultData
) : RemoteMuxerClient.OnOuterRemoteMuxerListener {
    override fun onMuxerFail(logInfo: ErrorLogInfo) {
        activity.runOnUiThread {
            activity.initAction(data)
        }
    }

    override fun onMuxerProgress(progress: Int) {
        activity.runOnUiThread {
            val mUploadProgress =
                activity.videoCard.findViewById<RoundProgressBar>(R.id.upload_progress_bar)
            // Integer division: a progress of 4550 shows 45, and anything under 100 shows 0.
            mUploadProgress.setProgress(progress / 100)
        }
    }

    override fun onMuxerSuccess(path: String) {
        // Both paths are set before initAction is queued, so the rerun reads the muxed file.
        activity.mVideoPath = path
        activity.mVideoCompressPath = path
        activity.runOnUiThread {
            activity.initAction(data)
        }
    }

    override fun onMuxerAbort() {

    }

    override fun onMuxerStart() {

    }
}
