/*
 * Contract for a muted feed video player, which MuteVideoPlayController queries for state and
 * drives through play and stop.
 */
package com.baidu.upup.ui.feed;

public interface  IMuteVideoPlayer {

    /**
     * 是否支持自动播放
     */
    boolean isSupportAutoPlay();


    boolean isInPlayScale();

    boolean filterVideoPos();

    void play();

    void stop();

    void pause();

    boolean isPreparing();

    boolean isPlaying();

    public boolean isCompletePlayed();

}
