/*
 * A process-wide holder for a video view and entity being reused. The setter flags any non-null
 * assigned entity as reused data.
 */
package com.baidu.upup.ui.utils

import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView

object VideoManagerUtils {
    var isReusingVideo = false

    var reuseVideoView: HatchAppVideoView? = null

    var reuseVideoEntity: VideoCardEntity? = null
        set(value) {
            value?.isReusedData = true
            field = value
        }
}
