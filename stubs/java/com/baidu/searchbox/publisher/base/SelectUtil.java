// Stand-in for the maker's publisher base module (not served by any registry): the pictures picked
// so far, shared by the album and publish pages, with the limit and the checks a pick must pass.
package com.baidu.searchbox.publisher.base;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SelectUtil {
    public static final int MAX_SELECTED_DEFAULT = 9;
    /** A picture whose longer side is this many times its shorter side or more is a long picture. */
    private static final int LONG_IMAGE_RATIO = 3;
    /** Largest GIF file that may be picked. */
    private static final long MAX_GIF_BYTES = 10L * 1024 * 1024;

    public static int maxSelected = MAX_SELECTED_DEFAULT;
    public static boolean supportGifLongImg = false;

    private static final ArrayList<ImageStruct> sSelected = new ArrayList<>();

    private SelectUtil() {
    }

    public static ArrayList<ImageStruct> getSeletedImages() {
        return sSelected;
    }

    /** The picked pictures in pick order. */
    public static List<ImageStruct> getPath() {
        return sSelected;
    }

    public static int getSelectedCount() {
        return sSelected.size();
    }

    /** Replaces the picks with a copy of the given list. */
    public static void setSeletedImages(List<ImageStruct> images) {
        ArrayList<ImageStruct> copy = images == null ? new ArrayList<ImageStruct>() : new ArrayList<>(images);
        sSelected.clear();
        sSelected.addAll(copy);
    }

    public static void saveSelectedImages(ImageStruct image) {
        if (image != null && !sSelected.contains(image)) {
            sSelected.add(image);
        }
    }

    public static void removeSelectedImags(ImageStruct image) {
        sSelected.remove(image);
    }

    public static boolean hasImage(ImageStruct image) {
        return sSelected.contains(image);
    }

    public static void clear() {
        sSelected.clear();
    }

    public static boolean isGif(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    public static boolean isTooBigImage(String path) {
        return !TextUtils.isEmpty(path) && new File(path).length() > MAX_GIF_BYTES;
    }

    public static boolean isLargeImage(String path) {
        int[] size = imageSize(path);
        int shorter = Math.min(size[0], size[1]);
        return shorter > 0 && Math.max(size[0], size[1]) >= LONG_IMAGE_RATIO * shorter;
    }

    /** Whether the picture's sides are in a ratio the publisher takes (it is no long picture). */
    public static boolean isScaleAccord(String path) {
        return !isLargeImage(path);
    }

    public static boolean isScaleAccord(ImageStruct image) {
        return image == null || isScaleAccord(image.path);
    }

    private static int[] imageSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
