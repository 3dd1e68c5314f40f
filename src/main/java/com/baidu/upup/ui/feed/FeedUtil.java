/*
 * Static helpers for feed screens: lenient string-to-number parsing with a fallback, weighted
 * width and truncation of mixed-script text, path-to-Uri conversion, optional HTML rendering,
 * relative-time labels, drawable lookup by name, a dotted join of eleven ints, a character-sum
 * calculation, local midnight, array min and max, and an API-aware background setter. No method
 * keeps state between calls. getTruncationString measures with getMixLength first, and getTimeStr
 * parses its text and passes the number to getTimeLong.
 */
package com.baidu.upup.ui.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Calendar;

public final class FeedUtil {
    private static final boolean DEBUG = false;
    private static final String SCHEME_LAUNCH_KEY = "launch_from_scheme";
    public static final String SCHEME_PLUGIN = "megapp";
    public static final String NATIVE_VIEW_CLASS = "com.baidu.searchbox.util.NativeViewUtility";
    public static final String SCHEME_NATIVE = "native";
    public static final String HTML_TAG = "html";
    /** 半天，43200000毫秒 */
    private static final long HALF_DAY = 12 * 60 * 60 * 1000;
    /** 一天，86400000毫秒 */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;
    /** 一小时，3600000毫秒 */
    private static final long ONE_HOUR = 60 * 60 * 1000;
    /** 一分钟，60000毫秒 */
    private static final long ONE_MINUTE = 60 * 1000;
    /** 一秒钟，1000毫秒 */
    public static final long ONE_SECOND = 1000;
    /** 一周，604800000毫秒 */
    private static final long SEVEN_DAY = 7 * 24 * 60 * 60 * 1000;
    /** 一千，1000 */
    public static final long THOUSAND = 1000;
    /** 一万，10000 */
    private static final long MILLION = 10000;
    /** 十万，100000 */
    private static final long HUNDRED_THOUSAND = 100 * 1000;
    /** 一亿，100000000 */
    private static final long BILLION = MILLION * MILLION;

    private static final String KEY_USE_CLOUD_HYBRID_CONFIG = "KEY_USE_CLOUD_HYBRID_CONFIG";
    private static final String KEY_CLOUD_HYBRID_NID = "KEY_CLOUD_HYBRID_NID";
    private static final String KEY_CLOUD_HYBRID_IMG = "KEY_CLOUD_HYBRID_IMG";
    private static final String KEY_CLOUD_HYBRID_HOST = "KEY_CLOUD_HYBRID_HOST";

    private static final String KEY_VIDEO_IFRAME_URL = "KEY_VIDEO_IFRAME_URL";

    private static final String TAG = "FeedUtil";


    /**
     * convert数字类型的字符串为int型
     */
    public static int convertStringToIntSafe(String str) {
        return convertStringToIntSafe(str, 0);
    }

    /**
     * convert数字类型的字符串为int型
     */
    public static int convertStringToIntSafe(String str, int defaultValue) {
        // Empty or null text returns the default without parsing. Text that parseInt rejects also
        // returns it, such as " 12" with a space or "3000000000", which is beyond int range.
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * convert数字类型的字符串为long型
     */
    public static long convertStringToLongSafe(String str) {
        // Same contract as the int version, with a fixed fallback of 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * convert数字类型的字符串为float型
     */
    public static float convertStringToFloatSafe(String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * convert数字类型的字符串为double型
     */
    public static double convertStringToDoubleSafe(String str, double defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * Shortens str so that its weighted width, including a trailing ellipsis, stays within length.
     * Characters from U+0391 to U+FFE5 count 1 and all others count 0.5. Empty text, a
     * non-positive length or text already within length comes back unchanged.
     */
    public static String getTruncationString(String str, int length) {
        if (TextUtils.isEmpty(str) || length <= 0 || getMixLength(str) <= length) {
            return str;
        }
        // One unit is reserved for the appended "…". Example: "abcdef" with length 2 has mixed
        // length 3, so length becomes 1. The widths run 0.5, 1.0, 1.5, and at index 2 the result
        // is "ab…".
        length--;
        float mixLength = 0;
        char[] strArray = str.toCharArray();
        int index = 0;
        while (index < strArray.length) {
            if(strArray[index] >= 0x0391 && strArray[index] <= 0xFFE5){
                mixLength++;
            }else{
                mixLength = (float) (mixLength + 0.5);
            }
            if (mixLength > length) {
                return str.substring(0, index) + "…";
            }
            index++;
        }
        return str;
    }

    /**
     * Uses the same weighting as getTruncationString and rounds half up. "abc" weighs 1.5 and
     * returns 2.
     */
    public static int getMixLength(String str) {

        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        float mixLength = 0;
        char[] strArray = str.toCharArray();
        for (char c : strArray) {
            if(c >= 0x0391 && c <= 0xFFE5){
                mixLength ++;
            }else{
                mixLength = (float) (mixLength + 0.5);
            }
        }

        return (int) (mixLength + 0.5);
    }

    /**
     * Only http, https and file URLs (parsed as given) and absolute paths (turned into file Uris)
     * produce a Uri. Empty input and anything else, such as a content URL or a relative path,
     * yields null.
     */
    public static Uri getUri(String path) {
        Uri uri = null;
        if (TextUtils.isEmpty(path)) {
            return uri;
        }

        if (path.startsWith("http://") || path.startsWith("https://")
            || path.startsWith("file://")) {
            uri = Uri.parse(path);
        } else if (path.startsWith("/")) {
            File file = new File(path);
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Renders as HTML only when type is exactly "html". Any other type, or empty type or content,
     * returns the text as plain.
     */
    public static CharSequence fillHtml(String type, String contentStr) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(contentStr)) {
            if (HTML_TAG.equals(type)) {
                return Html.fromHtml(contentStr);
            }
        }
        return contentStr;
    }

    /**
     * Unlike the returning variant, this does nothing for a null view or empty type or content, so
     * the TextView keeps the text it had.
     */
    public static void fillHtml(TextView view, String type, String contentStr) {
        if (view != null && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(contentStr)) {
            if (HTML_TAG.equals(type)) {
                view.setText(Html.fromHtml(contentStr));
            } else {
                view.setText(contentStr);
            }
        }
    }

    public static String getTimeLong(long timestamp) {
        String timeStr = "";
        long timeLong = timestamp;
        // Values below 10^10 are taken as seconds and scaled to milliseconds, so 2,000 becomes
        // 2,000,000. Larger values are already milliseconds.
        if (timeLong < 10000000000L) {
            timeLong = timeLong * 1000;
        }
        long current = System.currentTimeMillis() - timeLong;

        // Buckets use integer division, so 90 minutes shows "1小时前". A future time gives a negative
        // difference and lands in "刚刚". Exactly one day still shows "24小时前" because the hour
        // branch uses <=, and anything past 30 days shows "1个月前".
        if (current < ONE_MINUTE) {
            timeStr = "刚刚";
        } else if (current < ONE_HOUR) {
            timeStr = current / ONE_MINUTE + "分钟前";
        } else if (current <= ONE_DAY) {
            timeStr = current / ONE_HOUR + "小时前";
        } else if (current <= ONE_DAY * 30) {
            timeStr = current / ONE_DAY + "天前";
        } else {
            timeStr = "1个月前";
        }
        return timeStr;
    }

    public static String getTimeStr(String timestamp) {
        String result = "";
        // Empty text, the literal "null" in any case, and text Long.parseLong rejects all yield an
        // empty label.
        if (TextUtils.isEmpty(timestamp) || timestamp.equalsIgnoreCase("null")) {
            return result;
        }
        try {
            return getTimeLong(Long.parseLong(timestamp));
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * Resources.getIdentifier returns 0 when the app package has no drawable by that name.
     */
    public static int getResourceDrawable(Context context, String attr) {
        return context.getApplicationContext().getResources().getIdentifier(attr, "drawable",
            context.getApplicationContext().getPackageName());
    }

    /**
     * Joins the values in argument order with dots, so 1 through 11 gives
     * "1.2.3.4.5.6.7.8.9.10.11".
     */
    public static String getADCK(int part0, int part1, int part2, int part3, int part4, int part5, int part6,
            int part7, int part8, int part9, int part10) {
        return part0 + "." + part1 + "." + part2 + "." + part3 + "." + part4 + "." + part5 + "." + part6 + "."
                + part7 + "." + part8 + "." + part9 + "." + part10;
    }

    /**
     * Returns -1 for null or empty str. Otherwise it sums the char codes at index (cctime*i) mod
     * base over (sitem*aitem % 99) + 9 steps, where base is the length capped at 20. Example:
     * "abc" with sitem 1, aitem 1 and cctime 0 takes 10 steps, all at index 0, giving 10 * 97 =
     * 970.
     */
    public static int getCPC(String str, int sitem, int aitem, int cctime) {
        // A negative cctime becomes 0, so every step reads index 0. floorMod keeps the index
        // within 0..base-1 even if cctime*i overflows negative. A negative product of sitem and
        // aitem can leave the step count at zero or below, and then the result is 0.
        if (cctime < 0) {
            cctime = 0;
        }
        int result = -1;
        if (str != null && str.length() > 0) {
            result = 0;
            int base = 20;
            if (str.length() <= base) base = str.length();
            int iter_count = (sitem * aitem % 99) + 9;
            for (int i = 0; i < iter_count; i++) {
                result += str.charAt(Math.floorMod(cctime * i, base));
            }
        }
        return result;
    }


    /**
     * 获取当天起始时间
     */
    public static long getTodayStartTime() {
        // Gives today's local midnight in the default time zone as epoch milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * ints[0] is read first, so an empty array throws ArrayIndexOutOfBoundsException. findMin
     * behaves the same way.
     */
    public static int findMax(@NonNull int[] ints) {
        int max = ints[0];
        for (int e : ints) {
            if (e > max) max = e;
        }
        return max;
    }

    public static int findMin(@NonNull int[] ints) {
        int min = ints[0];
        for (int e : ints) {
            if (e < min) min = e;
        }
        return min;
    }

    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16; older releases use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

}
