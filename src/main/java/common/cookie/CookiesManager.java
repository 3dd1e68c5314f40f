/*
 * Supplies OkHttp with cookies: response cookies are saved into a persistent store, and each
 * request gets the stored cookies for its URL plus identity cookies built from process-wide static
 * values set through the setters. The session token alone is read live from PassportManager, and
 * setBduss also mirrors it into a private preferences file. loadForRequest scans what it sends and
 * captures any baiduid value into static state for later requests to one host.
 */
package common.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.hatch.passport.PassportManager;
import com.baidu.util.Base64Encoder;

import common.FrameworkApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar backed by a persistent cookie store that adds the identity cookies to each request.
 */
public class CookiesManager implements CookieJar {
    /**
     * Fetched when the jar is constructed, so FrameworkApplication.get() must already return a
     * context by then.
     */
    private final PersistentCookieStore cookieStore = PersistentCookieStore.getInstance(FrameworkApplication.get());

    private static final String PRE_NAME = "COOKIE_VALUE";
    private static String sBaiduappCuid;
    private static String bduss;
    private static String baiduid;
    private static String baiducuid;
    private static String bdzid;

    private static final String TAG_BDUSS = "COOKIE_BDUSS";
    private static boolean haveLoadPre = false;
    public static String getBaiduappCuid() {
        return sBaiduappCuid;
    }

    public static String getBaiducuid() {
        return baiducuid;
    }

    public static String getBaiduid() {
        return baiduid;
    }

    public static String getBdZid() {
        return bdzid;
    }
    /**
     * Reads PassportManager rather than the bduss field, so setBduss changes what is persisted but
     * not the cookie loadForRequest sends.
     */
    public static String getBduss() {
        return PassportManager.INSTANCE.getBduss();
    }

    private static String getBdussFromPre() {
        SharedPreferences sp = FrameworkApplication.get().getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        String result = sp.getString(TAG_BDUSS, "");
        return result;
    }

    /**
     * Null and empty tokens are both stored as ""; commit writes synchronously, blocking the
     * calling thread on disk I/O.
     */
    private static void saveBduss2Pre(String bduss) {
        SharedPreferences.Editor editor = FrameworkApplication.get().getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(TAG_BDUSS, TextUtils.isEmpty(bduss) ? "" : bduss);
        editor.commit();
    }
    public static void setBaiduappCuid(String sBaiduappCuid) {
        CookiesManager.sBaiduappCuid = sBaiduappCuid;
    }

    public static void setBaiducuid(String baiducuid) {
        CookiesManager.baiducuid = baiducuid;
    }

    public static void setBdZid(String bdZid) {
        CookiesManager.bdzid = bdZid;
    }

    public static void setBduss(String bduss) {
        CookiesManager.bduss = bduss;
        saveBduss2Pre(bduss);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl arg0) {
        // Starts from what the store holds for this URL; each identity cookie below is appended to
        // that list, creating one only when the store returned null.
        List<Cookie> cookies = cookieStore.get(arg0);
        if (!TextUtils.isEmpty(getBaiducuid())) {
            if (cookies == null) {
                cookies = new ArrayList<>();
            }
            // Identity cookies are added whatever the request host, and a null or empty value
            // skips the cookie.
            cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("BAIDUCUID").value(getBaiducuid()).build());
        }
        if (!TextUtils.isEmpty(getBduss())) {
            if (cookies == null) {
                cookies = new ArrayList<>();
            }
            cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("BDUSS").value(getBduss()).build());
        }
        if (!TextUtils.isEmpty(bdzid)) {
            if (cookies == null) {
                cookies = new ArrayList<>();
            }
            cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("BAIDUZID").value(bdzid).build());
        }
        // Only this check tests for null alone, so an empty baiduid is still sent; the value comes
        // from the capture loop below during an earlier request.
        if (arg0.host().equals("hpd.videoapp.example") && baiduid != null) {
            if (cookies == null) {
                cookies = new ArrayList<>();
            }
            cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("baiduid").value(baiduid).build());
        }
        // For the two hosts matched here a Base64-encoded copy of the CUID is appended after the
        // plain one added above, so those requests carry two cookies with the same name.
        if (!TextUtils.isEmpty(getBaiducuid())) {
            if (arg0.host().equals("sv.videoapp.example")) {
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }
                cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("BAIDUCUID").value(new String(Base64Encoder.b64Encode(getBaiducuid().getBytes()))).build());
            } else if (arg0.host().equals("mv.videoapp.example")) {
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }
                cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("BAIDUCUID").value(new String(Base64Encoder.b64Encode(getBaiducuid().getBytes()))).build());
            }
        }

        if (!TextUtils.isEmpty(getBaiduappCuid())) {
            if (arg0.host().equals("sv.videoapp.example")) {
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }
                cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("BDBOXCUID").value(new String(Base64Encoder.b64Encode(getBaiduappCuid().getBytes()))).build());
            } else if (arg0.host().equals("mv.videoapp.example")) {
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }
                cookies.add(new Cookie.Builder().domain("videoapp.example").path("/").name("BDBOXCUID").value(new String(Base64Encoder.b64Encode(getBaiduappCuid().getBytes()))).build());
            }
        }
        // Example: a stored cookie with that name in any letter case and value "abc" sets baiduid
        // to "abc", which later requests to the host checked above receive.
        if (cookies != null) {
            for (Cookie item : cookies) {
                if (item == null || TextUtils.isEmpty(item.name())) {
                    continue;
                }
                if ("baiduid".equals(item.name().toLowerCase())) {
                    baiduid = item.value();
                }
            }
        }
        // Returns the immutable empty list rather than null when nothing was collected.
        if (cookies == null || cookies.size() == 0) {
            return Collections.emptyList();
        } else {
            return cookies;
        }
    }

    @Override
    public void saveFromResponse(HttpUrl arg0, List<Cookie> arg1) {
        // A null or empty list is ignored; each cookie is handed to the store separately along
        // with the response URL.
        if (arg1 != null && arg1.size() > 0) {
            for (Cookie item : arg1) {
                cookieStore.add(arg0, item);
            }
        }
    }
}
