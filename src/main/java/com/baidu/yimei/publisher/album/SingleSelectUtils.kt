/*
 * Process-wide mutable holder for one photo path and one VideoInfo, both null until assigned,
 * which any caller can read or overwrite.
 */
package com.baidu.yimei.publisher.album

import com.baidu.searchbox.ugc.model.VideoInfo

object SingleSelectUtils {
    var photoPath: String? = null
    var videoInfo: VideoInfo? = null
}
