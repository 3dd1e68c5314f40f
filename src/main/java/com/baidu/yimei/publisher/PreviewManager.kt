package com.baidu.yimei.publisher

/**
 * Holds the callback of the preview started by startPreview until the preview page closes.
 */
object PreviewManager {

    private var onFinishedCallback: ((images: List<String>?) -> Unit)? = null

    fun setOnFinishedCallback(callback: ((images: List<String>?) -> Unit)?) {
        onFinishedCallback = callback
    }

    /**
     * Hands the pictures left at the end of the preview to the callback, once.
     */
    fun notifyFinished(images: List<String>?) {
        val callback = onFinishedCallback
        onFinishedCallback = null
        callback?.invoke(images)
    }
}
