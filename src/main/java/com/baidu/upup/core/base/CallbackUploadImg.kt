/*
 * Callback contract an image upload uses to report start, progress, errors and completion.
 */
package com.baidu.upup.core.base

interface CallbackUploadImg {

    //设置上传进度
    fun setUploadProgress(progress: Int)

    fun onStart()

    //显示上传错误
    fun showErrorMessage(message: String)

    fun onUploadCompleted(url: String, width: Int, height: Int)
}
