// Stand-in for the maker's image utility (com.baidu.searchbox.util, not served): decode, downscale and save
// bitmaps with the platform's BitmapFactory.
package com.baidu.searchbox.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap loadBitmapFromSDCard(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Scaled down, aspect kept, to fit within maxWidth x maxHeight; a smaller bitmap is returned as is. */
    public static Bitmap reduceBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** JPEG at quality 90; false when there is no bitmap or the file can't be written. */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return path != null && saveBitmapToFile(bitmap, new File(path));
    }
}
