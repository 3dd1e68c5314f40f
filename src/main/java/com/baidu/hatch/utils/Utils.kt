/*
 * Top-level helpers for activity windows and views. They switch a window away from and back to
 * translucent, check whether an activity is still live, and push a view's content below the status
 * bar.
 */
package com.baidu.hatch.utils

import android.app.Activity
import android.os.Build
import android.view.View
import com.baidu.searchbox.common.util.UIUtils

/**
 * 窗口透明/不透明的互转靠反射系统隐藏方法，只在 Android 5.0 及以上可用
 */
fun supportConvertActivityTranslucent(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

/**
 * 将透明窗口的 Activity 转为不透明，返回是否转换成功
 */
fun convertActivityFromTranslucent(activity: Activity): Boolean {
    // Any failure, whether the method is missing, access is refused or the call itself throws, is
    // caught and returned as false.
    return try {
        val method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
        method.isAccessible = true
        method.invoke(activity)
        true
    } catch (t: Throwable) {
        false
    }
}

/**
 * 将 Activity 窗口转回透明
 */
fun convertActivityToTranslucent(activity: Activity) {
    // Unlike the reverse direction, this reports no result to the caller.
    activity.convertToTranslucentAfterL()
}

/**
 * An activity counts as active only when it is neither finishing nor destroyed.
 */
fun Activity.isActivityActive(): Boolean = !isFinishing && !isDestroyed

/**
 * 在原有顶部 padding 上加状态栏高度
 */
fun View?.setPaddingStatusBarHeight() {
    // Each call adds the status bar height again, so calling it twice doubles the extra top
    // padding. A null receiver does nothing.
    this?.setPadding(paddingLeft, paddingTop + UIUtils.getStatusBarHeight(), paddingRight, paddingBottom)
}
