// Stand-in for the maker's UGC album module (not served by any registry): the Uri to load an album
// entry from: a file Uri for a local path, the parsed Uri for anything with a scheme.
package com.baidu.searchbox.ugc.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class AlbumUriUtils {
    private AlbumUriUtils() {
    }

    public static Uri getUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        if (path.startsWith("/")) {
            return Uri.fromFile(new File(path));
        }
        return Uri.parse(path);
    }
}
