// Stand-in for the maker's media utility (com.baidu.android.util.media, not served): saves a bitmap as a JPEG file.
package com.baidu.android.util.media;

import android.graphics.Bitmap;

import java.io.File;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return com.baidu.searchbox.util.ImageUtils.saveBitmapToFile(bitmap, file);
    }
}
