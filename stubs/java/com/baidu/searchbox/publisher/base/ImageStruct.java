// Stand-in for the maker's publisher base module (not served by any registry): one picked picture,
// known by its path (local file or URL). Two structs for the same path are the same picture.
package com.baidu.searchbox.publisher.base;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageStruct implements Serializable {
    public String path;

    public ImageStruct() {
    }

    public ImageStruct(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageStruct && TextUtils.equals(path, ((ImageStruct) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
