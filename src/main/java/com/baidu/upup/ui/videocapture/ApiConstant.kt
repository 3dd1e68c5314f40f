package com.baidu.upup.ui.videocapture

import com.baidu.hatch.utils.BaseUrlUtils

/**
 * API addresses handed to the capture SDK: the app's server, the given path and the API version.
 */
object ApiConstant {
    @JvmStatic
    fun getApiBase(version: String, path: String): String =
        BaseUrlUtils.mInstance.getUrl() + path.trimStart('/') + "?version=" + version
}
