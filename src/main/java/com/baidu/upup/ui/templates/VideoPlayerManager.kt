package com.baidu.upup.ui.templates

import com.baidu.hatch.videoplayer.widget.HatchAppVideoView

/**
 * Process-wide state shared by every list; starts muted, nothing focused.
 */
object VideoPlayerManager {

  /**
   *  当前列表为静音状态
   */
  var isMuteInList: Boolean = true

  /**
   *  是否首次在移动网络下播放
   */
  var isFirstPlayOnMobileNetwork: Boolean = false

  /**
   * 当前获取焦点的ListVideoPlayer
   */
  var focusListVideoPlayer: HatchAppVideoView? = null
}
