/*
 * Keeps OkHttp cookies in one SharedPreferences file, mapping each request host to a string set of
 * its cookies. A single instance, built from the application context, serves every caller. add and
 * get are synchronized on it, so two adds to one host can't drop each other's cookie while each
 * rewrites the host's whole set.
 */
package common.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept across restarts, per host, in their Set-Cookie form. A cookie is handed back only to
 * the urls it matches and only until it expires; a newer cookie of the same name replaces the older.
 */
public class PersistentCookieStore {
    private static final String PREF_NAME = "persistent_cookies";
    private static PersistentCookieStore sInstance;
    private final SharedPreferences mPrefs;

    private PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PersistentCookieStore getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept rather than the caller's, so the shared instance
            // holds no Activity alive.
            sInstance = new PersistentCookieStore(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Stored entries that no longer parse against this url are dropped as well. A cookie that has
     * already expired, such as sid sent with Max-Age=0, removes the stored sid and adds nothing.
     */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        Set<String> kept = new HashSet<>();
        for (String stored : mPrefs.getStringSet(url.host(), new HashSet<>())) {
            Cookie old = Cookie.parse(url, stored);
            if (old != null && !old.name().equals(cookie.name())) {
                kept.add(stored);
            }
        }
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            kept.add(cookie.toString());
        }
        // A fresh set is written because the set getStringSet returns must not be modified; apply
        // saves to disk in the background.
        mPrefs.edit().putStringSet(url.host(), kept).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String stored : mPrefs.getStringSet(url.host(), new HashSet<>())) {
            Cookie cookie = Cookie.parse(url, stored);
            // Only the request host's set is searched, and matches applies the cookie's own
            // domain, path and secure rules on top of that.
            if (cookie != null && cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
