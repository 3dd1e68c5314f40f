/*
 * Uploads images by first installing a callback on the shared UploadManager instance, then
 * starting one UploadImageTask per path. Error, failure and success report to cb on the main loop
 * and then release the manager. Progress is forwarded there too. Since the callback lives on the
 * singleton, a later upload replaces an earlier one's callback.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.ugc.log.ErrorLogInfo
import com.baidu.ugc.publish.upload.UploadFileTask
import com.baidu.ugc.publish.upload.UploadImageTask
import com.baidu.ugc.publish.upload.UploadManager

fun UPHttpRequestUtility.Companion.uploadImage(
    imagePath: Array<String>,
    cb: CallbackUploadImg
) {
        UploadManager.getInstance().setUploadCallback(object : UploadManager.UploadCallback {
            override fun onError(errorCode: Int, info: ErrorLogInfo?) {
                dispatchMainLoopWork {
                    cb.showErrorMessage(info?.msg.orEmpty())
                    UploadManager.getInstance().release()
                }
            }

            override fun onFailed(task: UploadFileTask) {
                dispatchMainLoopWork {
                    cb.showErrorMessage("fail")
                    UploadManager.getInstance().release()

                }
            }

            override fun onProgress(task: UploadFileTask, progressValue: Int) {
                dispatchMainLoopWork {
                    cb.setUploadProgress(progressValue)
                }
            }

            override fun onStart(task: UploadFileTask) {
                // Unlike the other callbacks, onStart is not re-posted through
                // dispatchMainLoopWork.
                cb.onStart()
            }

            override fun onSuccess(task: UploadFileTask) {
                dispatchMainLoopWork {
                    // Only an UploadImageTask carries imgInfo; for any other task, or a missing
                    // size, width and height are 0.
                    val data = (task as? UploadImageTask)?.imgInfo
                    val width = data?.width?: 0
                    val height = data?.height?: 0
                    cb.onUploadCompleted(task.url, width, height)
                    UploadManager.getInstance().release()
                }
            }
        })

        val list = ArrayList<UploadFileTask>()
        for (str in imagePath) {
            list.add(UploadImageTask(null, str))
        }
        UploadManager.getInstance().startAll(null, list, 1)
}
