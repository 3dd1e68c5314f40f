package com.baidu.hatch.videoplayer.controller;

import android.app.Activity;

/**
 * What a video controller may ask of the video view it is attached to. Times are in milliseconds.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    void retry();

    void seekTo(long position);

    boolean isPlaying();

    boolean isPreparing();

    boolean isBuffing();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    boolean isFullScreen();

    int getFullScreenOrientation();

    void startFullScreen(Activity targetActivity);

    void stopFullScreen(Activity targetActivity);

    /** System music volume, 0..{@link #getMaxVolume()}. */
    int getCurrentVolume();

    int getMaxVolume();

    /** Sets the system music volume to a fraction 0..1 of its maximum. */
    void setVolume(float volume, boolean showUi);

    void setMute(boolean mute);

    boolean isMute();

    void setSpeed(float speed);
}
