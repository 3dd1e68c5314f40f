// Stand-in for the maker's emotion-panel SDK (spswitch, not served by any registry): its start-up. The
// stand-in's emotions are plain text names (see BDEmotionPanelManager), so there is nothing to load.
package com.baidu.spswitch.utils;

public class Emotion {
    public static void init(boolean debug) {
    }
}
