// Stand-in for the maker's UGC album module (not served by any registry): the pictures the album
// shows, and the file the system camera writes when the album takes a picture.
package com.baidu.searchbox.ugc.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.baidu.searchbox.publisher.base.ImageStruct;

import java.io.File;
import java.util.ArrayList;

public final class ImageHelper {
    private static ArrayList<ImageStruct> sImageList = new ArrayList<>();
    private static File sTakeImageFile;

    private ImageHelper() {
    }

    public static ArrayList<ImageStruct> getImageList() {
        return sImageList;
    }

    public static void setImageList(ArrayList<ImageStruct> images) {
        sImageList = images == null ? new ArrayList<ImageStruct>() : images;
    }

    /** The file of the last picture asked of the camera, or null. */
    public static File getTakeImageFile() {
        return sTakeImageFile;
    }

    /** Asks the system camera for a picture written to a new file in the app's pictures folder. */
    public static void takePicture(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        sTakeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sTakeImageFile));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void clear() {
        sImageList = new ArrayList<>();
        sTakeImageFile = null;
    }
}
