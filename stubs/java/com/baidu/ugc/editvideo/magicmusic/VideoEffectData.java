// Stand-in for the maker's mini-video UGC SDK (not served by any registry): the effects chosen in
// its video editor. The editor is not rebuilt, so no effect is ever chosen: the type carries nothing.
package com.baidu.ugc.editvideo.magicmusic;

import java.io.Serializable;

public class VideoEffectData implements Serializable {
}
