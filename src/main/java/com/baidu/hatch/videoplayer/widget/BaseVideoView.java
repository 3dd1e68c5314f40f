/*
 * Wraps a HatchAppPlayer that is created on the first start and dropped on release, so the same
 * view can play, release and play again. URL, looping and mute are stored on the view and copied
 * onto each new player in initPlayer. Seek and speed go to the player only once it is in a
 * playback state. HatchAppPlayer calls onPrepared, onCompletion, onError, onInfo and
 * onVideoSizeChanged, which turn player events into setPlayState calls; subclasses implement
 * setPlayState and keep mCurrentPlayState in step, since every state check here reads that field.
 */
package com.baidu.hatch.videoplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;

import com.baidu.hatch.videoplayer.controller.BaseVideoController;
import com.baidu.hatch.videoplayer.controller.MediaPlayerControl;

/**
 * A view that plays one video URL with a {@link HatchAppPlayer} and reports its play state
 * (STATE_*) and player state (PLAYER_*) through setPlayState / setPlayerState, which subclasses
 * pass on to the controller. Times are in milliseconds.
 */
public abstract class BaseVideoView extends FrameLayout implements MediaPlayerControl {

    /** Full-screen orientations. */
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_FIRST_FRAME = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    protected HatchAppPlayer mMediaPlayer;
    protected BaseVideoController mVideoController;
    /**
     * This class only reads the field; start, pause, seekTo and the getters rely on the subclass's
     * setPlayState having stored each new state here.
     */
    public int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    /**
     * Auto-rotate toggles full screen only while this is LANDSCAPE; with PORTRAIT, turning the
     * device has no effect.
     */
    protected int mFullScreenOrientation = LANDSCAPE;
    /** Turning the device enters and leaves landscape full screen. */
    protected boolean isAutoRotate;
    protected final OrientationEventListener orientationEventListener;

    private String mUrl;
    private boolean mIsLooping;
    private boolean mIsMute;
    private boolean mDisableAudioFocus;
    private final AudioManager mAudioManager;
    /**
     * Only full and transient losses pause playback; a loss that allows ducking leaves it running,
     * and regaining focus does not resume it.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    };

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        orientationEventListener = new OrientationEventListener(context) {
            // 1 portrait, 2 landscape, 0 not known yet; only a change of it counts.
            private int lastKind;

            @Override
            public void enable() {
                lastKind = 0;
                super.enable();
            }

            @Override
            public void onOrientationChanged(int orientation) {
                // Kind 1 covers 340..359 and 0..20 degrees, and kind 2 covers 70..110 and
                // 250..290; readings between these bands and the unknown reading (-1) give 0 and
                // change nothing. Example: 95 gives 2, and 45 gives 0.
                int kind = orientation >= 340 || (orientation >= 0 && orientation <= 20) ? 1
                        : (orientation >= 70 && orientation <= 110) || (orientation >= 250 && orientation <= 290) ? 2 : 0;
                if (kind == 0 || kind == lastKind) return;
                // The first band reached after enable only records the kind, so enabling while the
                // device is held sideways does not itself toggle full screen.
                boolean turned = lastKind != 0;
                lastKind = kind;
                // Toggles only when the new band disagrees with the current mode: turning to
                // landscape (kind 2) while not full screen enters full screen, and turning to
                // portrait while full screen leaves it.
                if (turned && isAutoRotate && mVideoController != null && mFullScreenOrientation == LANDSCAPE
                        && (kind == 2) != isFullScreen()) {
                    mVideoController.doStartStopFullScreen();
                }
            }
        };
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setFullScreenOrientation(int orientation) {
        mFullScreenOrientation = orientation;
    }

    public void setAutoRotate(boolean autoRotate) {
        isAutoRotate = autoRotate;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setDisableAudioFocus(boolean disable) {
        mDisableAudioFocus = disable;
    }

    @SuppressWarnings("deprecation")
    public void requestAudioFocus() {
        if (!mDisableAudioFocus) {
            mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @SuppressWarnings("deprecation")
    public void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(mFocusListener);
    }

    /** Loads the URL and plays it once prepared. */
    public void startPlay() {
        // initPlayer must run first because startPrepare uses the player without a null check;
        // this path passes reset false.
        initPlayer();
        startPrepare(false);
    }

    protected void initPlayer() {
        // An existing player is reused. Looping and volume are re-applied each time because
        // setLooping and setMute called before a player existed only stored their flags.
        if (mMediaPlayer == null) mMediaPlayer = new HatchAppPlayer(this);
        mMediaPlayer.setLooping(mIsLooping);
        mMediaPlayer.setVolume(mIsMute ? 0f : 1f);
    }

    protected void startPrepare(boolean reset) {
        // A null URL reports ERROR without touching the player. prepare also returns false when
        // the source can't be opened, and in both cases no audio focus is requested.
        if (mUrl == null || !mMediaPlayer.prepare(mUrl, reset)) {
            setPlayState(STATE_ERROR);
            return;
        }
        requestAudioFocus();
        setPlayState(STATE_PREPARING);
    }

    /** Plays from idle (loading first), or goes on from prepared, paused or completed. */
    @Override
    public void start() {
        // IDLE loads the URL first; PREPARING and ERROR fall through both branches, so start does
        // nothing while loading or after a failure.
        if (mCurrentPlayState == STATE_IDLE) {
            startPlay();
        } else if (isInPlaybackState()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) start();
    }

    @Override
    public void pause() {
        // While preparing, isPlaying is false, so a pause then changes nothing and the video still
        // starts once it is prepared.
        if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void stopPlayback() {
        release();
    }

    /** Frees the player; the view is idle again and a later startPlay makes a new one. */
    public void release() {
        // Runs in full even with no player: the orientation listener is disabled, focus is given
        // up and IDLE is reported, which lets a later start load again.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        orientationEventListener.disable();
        abandonAudioFocus();
        setPlayState(STATE_IDLE);
    }

    private boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED, BUFFERING, BUFFERED and
        // FIRST_FRAME; the null check comes first because release clears the player.
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isPreparing() {
        return mCurrentPlayState == STATE_PREPARING;
    }

    @Override
    public boolean isBuffing() {
        return mCurrentPlayState == STATE_BUFFERING;
    }

    /** Ignored until the video is prepared. */
    @Override
    public void seekTo(long position) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // Checks only that a player exists, not the play state, so it returns the last buffering
        // update even while preparing, and 0 before any update arrives.
        return mMediaPlayer != null ? mMediaPlayer.getBufferPercentage() : 0;
    }

    @Override
    public void setMute(boolean mute) {
        mIsMute = mute;
        if (mMediaPlayer != null) mMediaPlayer.setVolume(mute ? 0f : 1f);
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public void setSpeed(float speed) {
        // Unlike mute and looping, a speed set before the player is in a playback state is dropped
        // rather than kept for later.
        if (isInPlaybackState()) mMediaPlayer.setSpeed(speed);
    }

    @Override
    public int getCurrentVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setVolume(float volume, boolean showUi) {
        // The fraction is scaled to the stream's range and truncated: with a maximum of 15, 0.5
        // gives 7.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (volume * getMaxVolume()),
                showUi ? AudioManager.FLAG_SHOW_UI : 0);
    }

    public void onPrepared() {
        // PREPARED is reported before start so that the state check in start passes, and the video
        // begins playing as soon as it is prepared.
        setPlayState(STATE_PREPARED);
        start();
    }

    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    public void onError(int what, int extra) {
        setPlayState(STATE_ERROR);
    }

    public void onInfo(int what, int extra) {
        // what is compared with android.media.MediaPlayer's info codes; any other code leaves the
        // play state unchanged.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                setPlayState(STATE_FIRST_FRAME);
                break;
        }
    }

    public abstract void onVideoSizeChanged(int videoWidth, int videoHeight);

    public abstract void setPlayState(int playState);

    public abstract void setPlayerState(int playerState);

    /** One of ResizeTextureView's SCREEN_SCALE_* values. */
    public abstract void setScreenScale(int screenScale);

    public abstract void setMirrorRotation(boolean enable);

    public abstract Bitmap doScreenShot();
}
