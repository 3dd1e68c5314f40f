package com.baidu.upup

import com.baidu.hatch.utils.BaseUrlUtils
import com.baidu.hatch.utils.DebugInfo
import com.baidu.upup.localbackend.LocalBackend

/**
 * One local backend for the whole test run: NetModule builds its service once, on the url saved the
 * first time, so every test points the app at this same backend.
 */
object TestBackend {
    val backend by lazy { LocalBackend() }
    val url: String by lazy { backend.start() }

    fun pointApp(h5Url: String? = null) =
        BaseUrlUtils.mInstance.setDebugInfo(DebugInfo(null, url, null, h5Url))
}
