// Stand-in for the maker's shared-preferences wrapper (not served by any registry): the named
// preferences file of the app, with the put calls applied at once.
package com.baidu.android.util.sp

import android.content.Context
import android.content.SharedPreferences
import com.baidu.searchbox.common.runtime.AppRuntime

open class SharedPrefsWrapper(name: String) : SharedPreferences by
    AppRuntime.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE) {

    fun putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = edit().putLong(key, value).apply()

    fun putString(key: String, value: String?) = edit().putString(key, value).apply()
}
