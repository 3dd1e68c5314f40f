// Stand-in for the maker's mini-video UGC SDK file utilities (not served by any registry).
package com.baidu.ugc.publish.utils;

import android.text.TextUtils;

import com.baidu.ugc.MyApplication;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isExistFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The file name's extension with its dot (".mp4"), or "" when it has none. */
    public static String getSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** The folder where files made for an upload (compressed copies) are kept until publishing ends. */
    public static String getUploadCacheDir() {
        File dir = new File(MyApplication.get().getCacheDir(), "ugc_upload");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes the file or folder at the path with everything in it. */
    public static void deleteAllFiles(String path) {
        if (!TextUtils.isEmpty(path)) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
