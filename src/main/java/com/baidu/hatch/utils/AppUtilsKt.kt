/*
 * Reads this app's version code and version name from PackageManager, using the AppRuntime
 * application context by default. When the package lookup throws NameNotFoundException, the code
 * falls back to -1 and the name falls back to an empty string.
 */
@file:JvmName("AppUtilsKt")

package com.baidu.hatch.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.baidu.searchbox.common.runtime.AppRuntime

fun getAppVersionCode(context: Context = AppRuntime.getAppContext()): Int {
    val packageManager: PackageManager = context.packageManager
    try {
        val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
        // Reads the int versionCode field.
        return packageInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        return -1
    }
}

fun getAppVersionName(context: Context = AppRuntime.getAppContext()): String {
    val packageManager: PackageManager = context.packageManager
    try {
        val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    }
}
