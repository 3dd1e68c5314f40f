/*
 * Typed readers for the launching Intent's extras, all built on one lookup. That lookup returns
 * null for a null or empty key, missing extras or an absent key, and the safe cast also turns a
 * value of another type into null. There is also a setter for the status bar colour.
 */
package com.baidu.hatch.utils.extensions

import android.app.Activity
import android.text.TextUtils
import android.view.WindowManager
import java.io.Serializable

/**
 * Activity 扩展类
 */

fun Activity.getIntentString(key: String?): String? {
    return this.getIntentObj(key) as? String
}

fun Activity.getIntentInt(key: String?): Int? {
    return this.getIntentObj(key) as? Int
}

fun Activity.getIntentBoolean(key: String?): Boolean? {
    return this.getIntentObj(key) as? Boolean
}

/**
 * The float comes back as text, so 1.5f becomes "1.5".
 */
fun Activity.getIntentFloat(key: String?): String? {
    return (this.getIntentObj(key) as? Float)?.toString()
}

fun Activity.getIntentSerializable(key: String?): Serializable? {
    return this.getIntentObj(key) as? Serializable
}

fun <T> Activity.getIntentParcelable(key: String?): T? {
    return this.getIntentObj(key) as? T
}

private fun Activity.getIntentObj(key: String?): Any? {
    if (key == null || TextUtils.isEmpty(key)) return null
    val mBundle = this.intent?.extras ?: return null
    if (!mBundle.containsKey(key)) return null
    return mBundle.get(key)


}

/**
 * 设置状态栏颜色，只在 Activity 使用
 */
fun Activity.setStatusBarColor(color: Int){
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color;
}
