/*
 * Hosts a video player in a black FrameLayout that holds a TextureView at index 0 and an optional
 * controller above it. initPlayer and retry rebuild the texture view, and its listener keeps the
 * first SurfaceTexture it gets, so the player's Surface survives while the container is detached.
 * Full screen moves that container from this view into the activity's content view and back. Each
 * switch is reported through setPlayerState and fullScreenChangeCallback. release frees the kept
 * texture and resets the stored scale.
 */
package com.baidu.hatch.videoplayer.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.cyberplayer.sdk.CyberPlayer
import com.baidu.hatch.videoplayer.getActivity
import com.baidu.hatch.videoplayer.hideSystemBar
import com.baidu.hatch.videoplayer.showSystemBar
import com.baidu.hatch.videoplayer.controller.BaseVideoController

open class HatchAppVideoView : BaseVideoView {
    lateinit var playerContainer: FrameLayout
    open var textureView: ResizeTextureView? = null
    var fullScreen: Boolean = false
    /**
     * The texture handed to the player. While it is non-null, the listener keeps the TextureView
     * from releasing it, so addTextureView and release must free it by hand.
     */
    var mSurfaceTexture: SurfaceTexture? = null
    var mAllowPlayOnMobileNetwork: Boolean = false
    var fullScreenChangeCallback: ((isFull: Boolean) -> Unit)? = null

    /**
     * Kept so that onVideoSizeChanged can apply it again to a newly created texture view. release
     * resets it to 0.
     */
    var mCurrentScreenScale = 0
    /**
     * Set by startFullScreen and stopFullScreen. onWindowFocusChanged reads it to hide the system
     * bar again.
     */
    private var containerActivity: Activity? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun addTextureView() {
        // Dropping the old view and its texture means each initPlayer call starts with a fresh
        // surface.
        playerContainer.removeView(textureView)
        // The destroyed callback returned false for a kept texture, so it is released here by hand.
        mSurfaceTexture?.release()
        mSurfaceTexture = null
        textureView = ResizeTextureView(context)
        textureView!!.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Reattach the kept surface texture instead of handing a new one to the player
                if (mSurfaceTexture != null) {
                    // The player already draws into a Surface built on this texture, so setSurface
                    // is not called again.
                    textureView?.setSurfaceTexture(mSurfaceTexture!!)
                } else {
                    mSurfaceTexture = surface
                    // The texture is kept even when mMediaPlayer is null, but then no Surface
                    // reaches the player.
                    mMediaPlayer?.setSurface(Surface(surface))
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returns false while a texture is kept, so detaching the view during a
                // full-screen move does not destroy it.
                return mSurfaceTexture == null
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }


        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        // Index 0 keeps the video below the controller that setVideoController adds on top.
        playerContainer.addView(textureView, 0, params)
    }

    fun addDisplay() {
        addTextureView()
    }

    fun checkNetwork(): Boolean {
        // The listener gets true when mobile playback is not allowed. For example, on mobile data
        // with the flag false, it receives true and this returns true.
        if (NetWorkUtils.isMobileNetworkConnected(context) && mVideoController != null && mVideoController?.networkChangeListener != null) {
            mVideoController!!.networkChangeListener!!.onNetworkChanged(!allowPlayOnMobileNetwork)
            return true
        }
        return false
    }

    override fun doScreenShot(): Bitmap? {
        // getBitmap copies the frame currently shown by the texture view.
        return if (textureView == null) null else textureView?.getBitmap()
    }

    var allowPlayOnMobileNetwork: Boolean
        get() = mAllowPlayOnMobileNetwork
        set(value) {
            mAllowPlayOnMobileNetwork = value
        }

    override fun getFullScreenOrientation(): Int = mFullScreenOrientation

    fun getVideoPlayer(): CyberPlayer? {
        // Returns null unless the player is a HatchAppPlayer.
        return if (mMediaPlayer == null || mMediaPlayer !is HatchAppPlayer) null else (mMediaPlayer as HatchAppPlayer).videoPlayer;
    }

    override fun initPlayer() {
        super.initPlayer()
        // The display is built after the player exists, so the listener can hand it the surface
        // once it becomes available.
        addDisplay()
    }


    fun initView() {
        playerContainer = FrameLayout(context)
        playerContainer.setBackgroundColor(Color.BLACK)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        this.addView(playerContainer, params)
    }

    override fun isFullScreen(): Boolean = fullScreen

    open fun onBackPressed(): Boolean {
        // Returns false without a controller, otherwise whatever the controller returns.
        return mVideoController != null && mVideoController?.onBackPressed()!!
    }

    override fun onInfo(what: Int, extra: Int) {
        super.onInfo(what, extra)
        // 10001: video rotation info, extra holds the angle
        if (what == 10001) {
            textureView?.setRotation(extra.toFloat())
        }
    }

    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        // The scale is set before the size, so resizing uses the stored scale mode.
        textureView?.setScreenScale(mCurrentScreenScale)
        textureView?.setVideoSize(videoWidth, videoHeight)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Regaining focus can bring the system bars back, so they are hidden again in non-portrait
        // full screen.
        if (hasWindowFocus && isFullScreen && mFullScreenOrientation != PORTRAIT) {
            containerActivity?.let { hideSystemBar(it) }
        }
    }

    override fun release() {
        super.release()
        playerContainer.removeView(textureView)
        if (mSurfaceTexture != null) {
            mSurfaceTexture!!.release()
            mSurfaceTexture = null
        }
        // Scale returns to 0 so the next video does not inherit the old mode.
        mCurrentScreenScale = 0
    }

    override fun retry() {
        initPlayer()
        startPrepare(true)
    }

    override fun setMirrorRotation(enable: Boolean) {
        if (textureView == null) return
        val matrix = Matrix()
        // Flips x around the horizontal centre. For width 1080 the pivot is 540 and x=0 maps to
        // 1080. Integer division makes width 1081 also use 540.
        if (enable) matrix.setScale(-1f, 1f, (textureView!!.width / 2).toFloat(), 0F) else matrix.setScale(1f, 1f, (textureView!!.width / 2).toFloat(), 0F)
        textureView!!.setTransform(matrix)
        textureView!!.invalidate()
    }

    override fun setPlayState(playState: Int) {
        // The state is stored first, then forwarded to the controller if there is one.
        mCurrentPlayState = playState
        if (mVideoController != null) {
            mVideoController!!.setPlayState(playState)
        }
    }

    override fun setPlayerState(playerState: Int) {
        mCurrentPlayerState = playerState
        if (mVideoController != null) {
            mVideoController!!.setPlayerState(playerState)
        }
    }

    override fun setScreenScale(screenScale: Int) {
        mCurrentScreenScale = screenScale
        // The stored value is applied again by onVideoSizeChanged when the video size arrives.
        textureView?.setScreenScale(screenScale)

    }

    fun setVideoController(mediaController: BaseVideoController?) {
        // The previous controller is removed first, so only one sits over the video. The new one
        // gets this view as its mediaPlayer.
        playerContainer.removeView(mVideoController)
        mVideoController = mediaController
        if (mediaController != null) {
            mediaController.mediaPlayer = this
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            playerContainer.addView(mVideoController, params)
        }
    }

    override fun startFullScreen(targetActivity: Activity?) {
        // Does nothing without a controller or when already in full screen.
        if (mVideoController == null) return
        if (isFullScreen) return
        // A passed activity takes precedence over getActivity(). With neither, nothing changes.
        containerActivity = targetActivity ?: getActivity()

        if (containerActivity != null) {
            if (mFullScreenOrientation != PORTRAIT) {
                orientationEventListener.enable()
                containerActivity?.let { hideSystemBar(it) }
            }

            // The container leaves this view for the activity's content view so it covers the
            // window. The texture view detaches and reattaches with it, which is why the texture
            // is kept.
            this.removeView(playerContainer)
            val contentView: ViewGroup = containerActivity!!.findViewById(android.R.id.content)

            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            contentView.addView(playerContainer, params)

            playerContainer.setBackgroundColor(Color.BLACK)
            fullScreen = true

            // The state is reported before the callback fires with true.
            setPlayerState(11)
            fullScreenChangeCallback?.invoke(true)
        }
    }

    override fun startPlay() {
        super.startPlay()
    }


    override fun stopFullScreen(targetActivity: Activity?) {
        if (mVideoController == null) return
        if (!isFullScreen) return
        containerActivity = targetActivity ?: getActivity()
        if (containerActivity != null) {
            // The orientation listener stays enabled when isAutoRotate is set.
            if (!isAutoRotate) orientationEventListener.disable()
            containerActivity?.let { showSystemBar(it) }
            val contentView: ViewGroup = containerActivity!!.findViewById(android.R.id.content)
            contentView.removeView(playerContainer)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // The container is reattached as a match-parent child of this view.
            this.addView(playerContainer, params)
            playerContainer.setBackgroundColor(Color.BLACK)
            fullScreen = false

            // The state is reported before the callback fires with false.
            setPlayerState(10)
            fullScreenChangeCallback?.invoke(false)
        }
    }
}
