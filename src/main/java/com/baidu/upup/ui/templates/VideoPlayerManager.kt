/*
 * Holds shared list-video playback state, plus helpers that ask before playing on mobile data and
 * decide whether a video frame should be center-cropped. checkNetworkDialog reads and sets the
 * VideoPlayerManager flag, so after one approval it stops asking for the rest of the process. The
 * sizing helpers scale a video's width to the screen width and compare the resulting height with
 * the screen height.
 */
package com.baidu.upup.ui.templates

import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import android.content.Context
import android.view.View
import com.baidu.hatch.model.IVideoCardInfo
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getScreenHeight
import com.baidu.hatch.utils.extensions.getScreenWidth
import com.baidu.searchbox.common.util.NetWorkUtils
import com.baidu.upup.R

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

/**
 * This margin is twice the pixel value of 94 dp. It sets how far short of the screen height a
 * video may fall and still be cropped.
 */
private val OFFSET = dp2px(94) * 2
fun checkNetworkDialog(context: Context, callback: (permitted: Boolean) -> Unit) {
    // The dialog appears only on a mobile connection before any approval; otherwise the callback
    // gets true at once. Cancel passes false without setting the flag, so the next call asks
    // again.
    if (NetWorkUtils.isMobileNetworkConnected(context) && !VideoPlayerManager.isFirstPlayOnMobileNetwork) {
        AppDialog.Builder(context)
            .create(
                AppDialog.AppDialogParams().apply {
                    btnCount = 2
                    content = context.resources.getString(R.string.dialog_mobile_network_content)
                    leftText = context.resources.getString(R.string.dialog_operate_cancel)
                    leftListener = View.OnClickListener {
                        callback.invoke(false)
                    }
                    rightText = context.resources.getString(R.string.dialog_operate_ok)
                    rightListener = View.OnClickListener {
                        VideoPlayerManager.isFirstPlayOnMobileNetwork = true
                        callback.invoke(true)
                    }
                })
            .show()
    } else {
        callback.invoke(true)
    }
}

fun getScaledHeight(width: Float, height: Float): Float =
    getScaledHeight(getScreenWidth().toFloat(), width, height)

/**
 * Equals viewWidth * height / width. For example, a 360 x 640 video on a 1080 px view gives (1080
 * - 360) / 360 * 640 + 640 = 1920.
 */
fun getScaledHeight(viewWidth: Float, width: Float, height: Float): Float =
    (viewWidth - width) / width * height + height

/**
 * Landscape or non-positive sizes are never cropped. Videos narrower than the screen are first
 * scaled to screen width; wider or equal ones use their raw height.
 */
fun shouldCenterCrop(width: Float, height: Float): Boolean =
    if (width > height || width <= 0f || height <= 0f) false else if (width < getScreenWidth()) getScaledHeight(width, height) >= getScreenHeight() || getScreenHeight() - getScaledHeight(
        width,
        height
    ) < OFFSET else height >= getScreenHeight() || getScreenHeight() - height <= OFFSET

fun shouldVideoCenterCrop(video: IVideoCardInfo?): Boolean {
    // A null video or a missing width or height returns false.
    val width = video?.videoCardWidth?.toFloat() ?: return false
    val height = video?.videoCardHeight?.toFloat() ?: return false
    return shouldCenterCrop(width, height)
}
