/*
 * An abstract base for feed cards that play muted video inside a parent view chosen by the
 * subclass. On construction it creates a FeedVideoPlayerView, inserts it at index 0 of that parent
 * and tracks the parent's attach state. On attach it registers itself with MuteVideoPlayController
 * under the key mainTab_tabId. On detach it stops playback and unregisters. The IMuteVideoPlayer
 * calls are delegated to the player view, and play hands it a single HatchAppVideoView stored in
 * VideoPlayerManager.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.BOSSuffixPolicy
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import com.baidu.upup.ui.feed.IMuteVideoPlayer
import com.baidu.upup.ui.feed.MuteVideoPlayController
import com.baidu.upup.ui.templates.views.FeedVideoPlayerView
import com.baidu.upup.ui.utils.VideoManagerUtils

/**
 * The visible height must be more than this fraction of the parent's measured height. For a 600px
 * parent, 301px visible qualifies and 300px does not.
 */
private const val AUTO_PLAY_RATIO = 0.5f
abstract class FeedAutoPlayVideoController(val context: Context) : IMuteVideoPlayer {

    private var videoPlayerView: FeedVideoPlayerView? = null

    /**
     * The player view is created in init, so an assignment here is forwarded to it right away.
     */
    var videoClickCallback: (() -> Unit)? = null
        set(value) {
            field = value
            videoPlayerView?.clickCallback = value
        }
    init {
        // This runs inside the base constructor, before subclass property initializers, so
        // getParentView cannot rely on subclass fields.
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        if (videoPlayerView == null) {
            videoPlayerView = FeedVideoPlayerView(context)
            // Index 0 puts the player under the card's other children. If getParentView returns
            // null, the player is created but never added, and no attach listener is registered.
            getParentView()?.addView(
                videoPlayerView, 0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        getParentView()?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                onAttachedToWindow()
            }

            override fun onViewDetachedFromWindow(v: View?) {
                onDetachedFromWindow()
            }

        })
    }

    private fun onAttachedToWindow() {
        // Without a feed table the card is never registered, and so never takes part in mute
        // autoplay.
        getFeedTable()?.let { feedTable ->
            MuteVideoPlayController.getInstance()
                .registerMuteVideo(feedTable.mainTab + "_" + feedTable.tabId, this)
        }
    }

    private fun onDetachedFromWindow() {
        getFeedTable()?.let { feedTable ->
            videoPlayerView?.stop()
            //移除
            MuteVideoPlayController.getInstance()
                .unRegisterMuteVideo(feedTable.mainTab + "_" + feedTable.tabId, this)
        }
    }

    abstract fun getParentView(): ViewGroup?
    abstract fun getCoverPolicy(): BOSSuffixPolicy?
    abstract fun getFeedTable(): FeedTable?

    fun getVideoView() = videoPlayerView?.videoView



    fun hidePlayer() {
        videoPlayerView?.videoView?.visibility = View.GONE
    }

    fun showPlayer() {
        videoPlayerView?.videoView?.visibility = View.VISIBLE

        if(videoPlayerView?.isPlaying() == false) {
            videoPlayerView?.showCover()
        }
    }

    /**
     * getLocalVisibleRect returns false when the player is fully clipped. Otherwise rect holds the
     * visible part, whose height is compared with half the parent's measured height.
     */
    override fun isInPlayScale(): Boolean {
        val rect = Rect()
        val visibleRect = videoPlayerView?.getLocalVisibleRect(rect) ?: false
        val height = getParentView()?.measuredHeight ?: 0
        return visibleRect && rect.height() > height * AUTO_PLAY_RATIO
    }

    /**
     * A fixed policy: positions are never filtered out, playback never counts as complete, and
     * autoplay is always supported.
     */
    override fun filterVideoPos(): Boolean {
        return false
    }

    override fun isCompletePlayed(): Boolean {
        return false
    }

    override fun isSupportAutoPlay(): Boolean {
        return true
    }

    override fun isPlaying(): Boolean {
        return videoPlayerView?.isPlaying() ?: false
    }

    override fun isPreparing(): Boolean {
        return videoPlayerView?.isPreparing() ?: false
    }

    override fun pause() {
        videoPlayerView?.pause()
    }

    override fun play() {
        // The HatchAppVideoView is created on the first play and then shared by every card, each
        // of which hands it to its own player view.
        if (VideoPlayerManager.focusListVideoPlayer == null) {
            VideoPlayerManager.focusListVideoPlayer = HatchAppVideoView(context)
        }
        videoPlayerView?.setVideoPlayerAndPlay(VideoPlayerManager.focusListVideoPlayer)
    }

    override fun stop() {
        // The player is not stopped while its video view is VideoManagerUtils.reuseVideoView, but
        // the cover is shown in both cases.
        if (VideoManagerUtils.reuseVideoView != getVideoView()) {
            videoPlayerView?.stop()
        }
        videoPlayerView?.showCover()
    }

    fun updateCardEntity(cardEntity: VideoCardEntity?) {
        // The cover policy is fetched from the subclass on each update, so it can change between
        // cards.
        videoPlayerView?.updateCardEntity(cardEntity, getCoverPolicy())
    }

    fun replaceMuteButton(muteButton: ImageView) {
        videoPlayerView?.replaceMuteButton(muteButton)
    }
}
