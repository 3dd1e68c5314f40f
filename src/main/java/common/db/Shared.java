/*
 * Wraps SharedPreferences access behind a lazily created singleton, opening every file through
 * HttpHelper.CONTEXT. String reads and writes can go through a process-wide cache keyed by file
 * name, mode and key, whose values sit behind weak references and may vanish at any garbage
 * collection, after which the value is reread from the file. Writes update the cache before the
 * file, and clearData empties a cached entry before removing the key.
 */
package common.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import common.network.HttpHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Shared {

    private static final String SHARED_NAME_BASE = "base_shared";

    private static final int SHARED_MODE_WORLD_READABLE = 0x01, SHARED_MODE_WORLD_WRITEABLE = 0x02;
    public static final int SHARED_MODE_PRIVATE = 0x04;
    /**
     * The cache key is name + mode + shareKey joined as a string; for example file "base_shared",
     * mode 4 and key "k" give "base_shared4k".
     */
    private static HashMap<String, WeakReference<String>> mCacheString = new HashMap<String, WeakReference<String>>();

    private static Shared mInstance;

    private Shared() {

    }

    /**
     * get() and get(Context) fill the same field, so whichever runs first creates the instance and
     * later context arguments have no effect.
     */
    public static Shared get() {
        if (null == mInstance) {
            syncInit();
        }
        return mInstance;
    }

    private static synchronized void syncInit() {
        if (mInstance == null) {
            mInstance = new Shared();
        }
    }

    /**
     * The context is not kept; all preference access goes through HttpHelper.CONTEXT instead.
     */
    private Shared(Context mContext) {

    }

    public static Shared get(Context context) {
        if (null == mInstance) {
            syncInit(context);
        }
        return mInstance;
    }

    private static synchronized void syncInit(Context context) {
        if (mInstance == null) {
            mInstance = new Shared(context);
        }
    }

    /**
     * @param sp       配置文件
     * @param shareKey 字符串的key值
     * @param value    字符串值
     */
    private void saveString(SharedPreferences sp, String shareKey, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(shareKey, value);
        // apply updates the in-memory preferences at once and writes to disk asynchronously,
        // unlike the clear methods, which block on commit.
        editor.apply();
    }

    /**
     * Removes every key from the file but leaves mCacheString as is, so getString can still return
     * a value cached for a removed key while its weak reference survives.
     */
    public void clearAllData(String name, int mode) {
        SharedPreferences sp = HttpHelper.CONTEXT.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public void clearDataByKeyList(String name, int mode, ArrayList<String> keyList) {

        // A null or empty list returns before the file is opened, so nothing is written.
        if (keyList == null || keyList.size() < 1) {
            return;
        }

        SharedPreferences sp = HttpHelper.CONTEXT.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();

        for (String key : keyList) {
            editor.remove(key);
        }
        editor.commit();
    }

    public void clearData(String shareKey) {
        clearData(SHARED_NAME_BASE, shareKey);
    }

    public void clearData(String name, String shareKey) {
        clearData(name, SHARED_MODE_PRIVATE, shareKey);
    }

    public void clearData(String name, int mode, String shareKey) {
        if (mCacheString.containsKey(name + mode + shareKey)) {
            // clear() empties the weak reference instead of removing the map entry, so getString
            // finds a null referent and falls through to the file.
            mCacheString.get(name + mode + shareKey).clear();
        }
        SharedPreferences sp = HttpHelper.CONTEXT.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(shareKey);
        editor.commit();
    }

    public Map<String, ?> getAllData(String name, int mode) {
        SharedPreferences sp = HttpHelper.CONTEXT.getSharedPreferences(name, mode);
        return sp.getAll();
    }

    /**
     * @param key          关键字
     * @param defaultValue 默认值
     * @return cache中的值
     */
    public String getCacheString(String key, String defaultValue) {
        return getString(SHARED_NAME_BASE, SHARED_MODE_PRIVATE, key, defaultValue,
                true);
    }

    public static final String PUSH_CHANNELID = "push_channelid";

    public String getString(String name, int mode, String shareKey, String defaultValue) {
        return getString(name, mode, shareKey, defaultValue, false);
    }

    public String getString(String name, int mode, String shareKey, String defaultValue, boolean cache) {
        // The cache is consulted even when cache is false, so a value cached earlier is returned
        // by any later read of the same key.
        if (mCacheString.containsKey(name + mode + shareKey)) {
            WeakReference<String> tmp = mCacheString.get(name + mode + shareKey);
            if (tmp.get() != null) {
                return tmp.get();
            }
        }

        String value = HttpHelper.CONTEXT.getSharedPreferences(name, mode).getString(shareKey, defaultValue);

        // Only keys present in the file are cached; an empty stored value is cached as "", so
        // later reads return "" even when a different defaultValue is passed.
        if (cache && HttpHelper.CONTEXT.getSharedPreferences(name, mode).contains(shareKey)) {
            // Example: with the key absent, getCacheString("k", "x") returns "x" and caches
            // nothing, so the next call reads the preference file again.
            if (TextUtils.isEmpty(value)) {// 空值统一缓存为空串
                mCacheString.put(name + mode + shareKey, new WeakReference<String>(""));
            } else {
                mCacheString.put(name + mode + shareKey, new WeakReference<String>(value));
            }
        }

        return value;
    }

    public void putString(String name, int mode, String shareKey, String value) {
        putString(name, mode, shareKey, value, false);
    }

    /**
     * Be careful when use cache
     */
    public void putString(String name, int mode, String shareKey, String value, boolean cache) {

        // The cache is written before the file; an empty or null value is cached as "" while the
        // file receives the value as given.
        if (cache) {
            if (TextUtils.isEmpty(value)) {
                mCacheString.put(name + mode + shareKey, new WeakReference<String>(""));
            } else {
                mCacheString.put(name + mode + shareKey, new WeakReference<String>(value));
            }
        }
        SharedPreferences sp = HttpHelper.CONTEXT.getSharedPreferences(name, mode);
        saveString(sp, shareKey, value);
    }

    /**
     * Pairs with getCacheString: both use the base file, private mode and caching.
     */
    public void putCacheString(String key, String value) {
        putString(SHARED_NAME_BASE, SHARED_MODE_PRIVATE, key, value, true);
    }

    public static final String SAVE_FLOW = "save_flow";
    public static final String SAVE_FLOW_BIND = "save_flow_bind";
    public static final String SAVE_FLOW_CDN_MAP = "save_flow_cdn_map";
    public static final String SAVE_FLOW_BIND_TIME = "save_flow_bind_time";
    public static final String SAVE_FLOW_BIND_INDEX = "save_flow_bind_index";
    public static final String FREE_FLOW_INFO = "free_flow_info";
    public static final String FEED_VIDEO_VSID = "feed_video_vsid";

    public static final String SNAME_THUNKDER_LOG_SHOW_LOG = "thunder_show_log";
    public static final String SNAME_THUNKDER_LOG_REAL_TIME = "thunder_real_log_time";

    public static final String SNAME_LOG_EVENT_LIST = "log_event_list";
}
