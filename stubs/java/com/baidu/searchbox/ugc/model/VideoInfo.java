// Stand-in for the maker's UGC album module (not served by any registry): one video of the album,
// its file, length in milliseconds and frame size.
package com.baidu.searchbox.ugc.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public String path;
    public long duration;
    public int width;
    public int height;
}
