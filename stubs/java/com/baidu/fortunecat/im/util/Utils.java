// Stand-in for the maker's IM UI library (fortunecat, not served by any registry): its view,
// keyboard, image and time helpers.
package com.baidu.fortunecat.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.baidu.fortunecat.IImContext;
import com.baidu.fortunecat.ImRuntime;
import com.baidu.hatch.utils.TimeUtils;

public class Utils {

    /** A message time (milliseconds) as the message lists show it: "刚刚", "N分钟前", ... (TimeUtils.getTimeStr). */
    public static String getTime(Context context, long timeMillis) {
        return TimeUtils.INSTANCE.getTimeStr(timeMillis);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getBottomBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Width and height of an image file, {0, 0} when it cannot be read. */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[] {Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** The signed-in user's id, null when signed out. */
    public static String getUserId(Context context) {
        IImContext imContext = ImRuntime.getImContext();
        return imContext != null && imContext.isLogin() ? imContext.getPassUid() : null;
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        inputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static boolean isPermissionGroupGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
