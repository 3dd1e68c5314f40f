/*
 * Immutable holder for a possibly null VideoInfo, compared by value as a data class.
 */
package com.baidu.yimei.publisher

import com.baidu.searchbox.ugc.model.VideoInfo

data class OnVideoItemClickedEvent(val videoInfo: VideoInfo?)
