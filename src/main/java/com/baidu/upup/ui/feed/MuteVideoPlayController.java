/*
 * Process-wide registry that groups muted auto-play video players under a string id. play(id)
 * first prunes the group through isMutePlaying, stopping extra or out-of-scale players that are
 * playing. Only if none is left playing does it start the first eligible player in registration
 * order. stop and pause stop every player that is playing or preparing. A player is reached only
 * after registerMuteVideo has put it under that id.
 */
package com.baidu.upup.ui.feed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MuteVideoPlayController {

    private static final MuteVideoPlayController ourInstance = new MuteVideoPlayController();

    private String mFirstVid;

    /**
     * Lists keep registration order, which decides the player playOneMuteVideo picks. A list stays
     * in the map even after unregistering empties it.
     */
    private HashMap<String,List<IMuteVideoPlayer>> muteVideoTpls = new HashMap<>(2);

    private MuteVideoPlayController() {

    }

    public static MuteVideoPlayController getInstance() {
        return ourInstance;
    }

    /**
     * Keeps the first player that is both playing and in play scale, stops every other playing
     * player, and reports whether one was kept. Example: if A and B are both playing in scale, B
     * is stopped and true is returned.
     */
    private boolean isMutePlaying(List<IMuteVideoPlayer> muteVideoPlayers){
        boolean isMutePlaying = false;
        if (muteVideoPlayers != null && muteVideoPlayers.size() > 0) {

            for (IMuteVideoPlayer muteVideoPlayer : muteVideoPlayers){
                if(muteVideoPlayer.isPlaying()){
                    if (muteVideoPlayer.isInPlayScale() && !isMutePlaying){
                        isMutePlaying = true;
                    } else {
                        muteVideoPlayer.stop();
                    }
                }
            }
        }

        return isMutePlaying;
    }


    private boolean isParamOK(String id, Object... objects){
        // Called with only an id, the varargs array is empty rather than null, so only the id is
        // checked.
        boolean isOK = !(TextUtils.isEmpty(id) || objects == null);
        if (isOK){
            for (Object object : objects){
                if (object == null){
                    return false;
                }
            }
        }
        return isOK;
    }

    private void playOneMuteVideo(List<IMuteVideoPlayer> muteVideoPlayers){
        if (muteVideoPlayers != null && muteVideoPlayers.size() > 0) {
            for (IMuteVideoPlayer muteVideoPlayer : muteVideoPlayers){
                if (muteVideoPlayer.isSupportAutoPlay() && muteVideoPlayer.isInPlayScale()){
                    muteVideoPlayer.play();
                    return;
                }
            }
        }
    }

    public String getFirstVid() {
        return mFirstVid;
    }

    public void pause(String id) {
        stop(id);
    }

    public void play(String id) {
        if (!isParamOK(id)){
            return;
        }

        List<IMuteVideoPlayer> muteVideoPlayers = muteVideoTpls.get(id);

        if (!isMutePlaying(muteVideoPlayers)) {
            playOneMuteVideo(muteVideoPlayers);
        }
    }

    public void registerMuteVideo(String id, IMuteVideoPlayer mIMuteVideoPlayer){
        if (!isParamOK(id)){
            return;
        }
        List<IMuteVideoPlayer> muteVideoPlayers = muteVideoTpls.get(id);
        if(muteVideoPlayers == null){
            muteVideoPlayers = new ArrayList<>(2);
            muteVideoTpls.put(id,muteVideoPlayers);
        }
        // A player already in the group is not added a second time.
        if(!muteVideoPlayers.contains(mIMuteVideoPlayer)){
            muteVideoPlayers.add(mIMuteVideoPlayer);
        }
    }

    public void setFirstVid(String firstVid) {
        mFirstVid = firstVid;
    }

    public void stop(String id) {
        if (!isParamOK(id)){
            return;
        }
        List<IMuteVideoPlayer> list = muteVideoTpls.get(id);
        if (list != null) {
            for (IMuteVideoPlayer muteVideoPlayer : list) {
                if(muteVideoPlayer.isPlaying() || muteVideoPlayer.isPreparing()) {
                    muteVideoPlayer.stop();
                }
            }
        }
    }

    public void unRegisterMuteVideo(String id, IMuteVideoPlayer mIMuteVideoPlayer){
        // Unlike registration, this also requires a non-null player.
        if (!isParamOK(id, mIMuteVideoPlayer)){
            return;
        }
        List<IMuteVideoPlayer> muteVideoPlayers = muteVideoTpls.get(id);
        if(muteVideoPlayers != null){
            muteVideoPlayers.remove(mIMuteVideoPlayer);
        }
    }
}
