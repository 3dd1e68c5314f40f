/*
 * Keeps one mutable field in a single shared instance, created lazily under a lock on first
 * getInstance; init puts the field back to 0 and does nothing else.
 */
package com.baidu.upup.ui.videocapture.minivideo.third.capture

/**
 * 拍摄流程的状态。openCaptureSource 为打开拍摄页的入口：0 表示从首页进入（保存草稿后回首页），init() 重置为 0。
 */
class CaptureManager private constructor() {

    var openCaptureSource = 0

    fun init() {
        openCaptureSource = 0
    }

    companion object {
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CaptureManager() }

        @JvmStatic
        fun getInstance(): CaptureManager = sInstance
    }
}
