/*
 * Activity extensions that switch a window between translucent and opaque by calling non-public
 * Activity methods through reflection; failures are caught, so the calls do nothing when those
 * members are absent.
 */
package com.baidu.hatch.utils

import android.app.Activity
import android.app.ActivityOptions

fun Activity.convertFromTranslucent() {
    if (isTaskRoot) { //任务栈根页面不做处理
        return
    }

    // Any Throwable, including a missing method, is silently ignored.
    try {
        val method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
        method.isAccessible = true
        method.invoke(this)
    } catch (t: Throwable) {
    }
}

/**
 * 通过反射将 Activity 转为透明
 */
fun Activity.convertToTranslucentAfterL() {
    try {
        //查找 TranslucentConversionListener 并取得 ActivityOptions
        var translucentConversionListenerClazz: Class<*>? = null
        // The nested listener type is matched by a substring of its name, and the last match wins.
        for (clazz in Activity::class.java.declaredClasses) {
            if (clazz.name.contains("TranslucentConversionListener")) {
                translucentConversionListenerClazz = clazz
            }
        }
        val getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions")
        getActivityOptions.isAccessible = true
        // Reads the activity's stored options to pass into convertToTranslucent.
        val options = getActivityOptions.invoke(this)

        //convertToTranslucent hook
        val method =
            Activity::class.java.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions::class.java)
        method.isAccessible = true
        // The listener argument is null, so no conversion callback is registered.
        method.invoke(this, null, options)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
