// Stand-in for the maker's CyberPlayer video player SDK (not served by any registry): its video
// cache. The stand-in player (CyberPlayer) plays straight from the URL and keeps no cache, so the
// cache is always empty.
package com.baidu.cyberplayer.sdk;

public class CyberPlayerManager {

    public interface OnDeleteListener {
        void onDeleteComplete(int code, long deletedBytes);
    }

    public static long getVideoCacheSize() {
        return 0L;
    }

    public static void deleteVideoCache(OnDeleteListener listener) {
        if (listener != null) {
            listener.onDeleteComplete(0, 0L);
        }
    }
}
