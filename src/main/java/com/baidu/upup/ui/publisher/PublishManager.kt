/*
 * Uploads local image files through the shared UploadManager and reports results on the main loop.
 * upLoadImgs2BOS installs one UploadImgs2BosCallback sized to the list, reports progress 0, then
 * starts one UploadImageTask per path. The callback collects each uploaded image's data with its
 * URL and calls the success callback once the count reaches the list size. An error or a failure
 * calls the fail callback with an empty message and releases the manager.
 */
package com.baidu.upup.ui.publisher

import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.ugc.log.ErrorLogInfo
import com.baidu.ugc.publish.upload.HttpRequestPublishModule
import com.baidu.ugc.publish.upload.UploadFileTask
import com.baidu.ugc.publish.upload.UploadImageTask
import com.baidu.ugc.publish.upload.UploadManager

object PublishManager {

    class UploadImgs2BosCallback(
        private val imgsSize: Int,
        private val successCallBack: ((imageDataList: List<HttpRequestPublishModule.ImageData>) -> Unit)?,
        private val failCallBack: ((errorMsg: String) -> Unit)?,
        private val progressCallback: ((progress: Int, uploadFileTask: UploadFileTask?) -> Unit)?
    ) : UploadManager.UploadCallback {

        /**
         * Set on the first error so that later successes from the same batch are dropped.
         */
        private var hasError = false

        private val imgSuccessList = ArrayList<HttpRequestPublishModule.ImageData>()

        override fun onError(errorCode: Int, errorLogInfo: ErrorLogInfo?) {
            dispatchMainLoopWork({
                hasError = true
                failCallBack?.invoke("")
                UploadManager.getInstance().release()
            })
        }

        override fun onFailed(task: UploadFileTask?) {
            dispatchMainLoopWork({
                hasError = true
                failCallBack?.invoke("")
                UploadManager.getInstance().release()
            })
        }

        override fun onProgress(task: UploadFileTask?, progressValue: Int) {

        }

        override fun onStart(task: UploadFileTask?) {
        }

        override fun onSuccess(task: UploadFileTask?) {
            dispatchMainLoopWork({
                if (hasError) {
                    return@dispatchMainLoopWork
                }
                if (task is UploadImageTask) {
                    // Copies the uploaded URL into the image data before it is collected.
                    task.imgInfo.url = task.url
                    imgSuccessList.add(task.imgInfo)
                    if (imgSuccessList.size == imgsSize) {
                        progressCallback?.invoke(100, task)
                        successCallBack?.invoke(imgSuccessList)
                    } else {
                        // Intermediate progress divides by imgsSize + 1, so it stays below 100
                        // until the last image. With 3 images, 1 done gives 25 and 2 done gives
                        // 50.
                        progressCallback?.invoke(
                            ((imgSuccessList.size.toFloat() / (imgsSize + 1) * 100).toInt()),
                            task
                        )
                    }
                }
            })
        }

    }

    fun upLoadImgs2BOS(
        imgPathList: List<String>?,
        successCallBack: ((imageDataList: List<HttpRequestPublishModule.ImageData>) -> Unit)?,
        failCallBack: ((errorMsg: String) -> Unit)?,
        progressCallback: ((progress: Int, uploadFileTask: UploadFileTask?) -> Unit)?
    ) {
        // A null list returns without invoking any callback.
        if (imgPathList == null) {
            return
        }
        UploadManager.getInstance().setUploadCallback(
            UploadImgs2BosCallback(imgPathList.size, successCallBack, failCallBack, progressCallback))
        val tasks: ArrayList<UploadFileTask> = ArrayList()
        imgPathList.forEach {
            tasks.add(UploadImageTask(null, it))
        }
        progressCallback?.invoke(0, null)
        UploadManager.getInstance().startAll(null, tasks, 1)
    }

}
