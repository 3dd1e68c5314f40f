/*
 * Decides whether the device screen has a notch, using a vendor-specific probe picked from the
 * manufacturer string. deviceType() turns Build.MANUFACTURER into one of the DEVICE_ constants.
 * NotchUtils.hasNotchInScreen maps that constant to one of the top-level probes and caches the
 * answer. Most probes use reflection or system properties and treat any failure as "no notch". The
 * API 28 extension works from the window's display cutout instead and is not part of the cached
 * path.
 */
package com.baidu.hatch.utils

import android.app.Activity
import android.os.Build

import com.baidu.searchbox.common.runtime.AppRuntime

/** 判断屏幕是否是全面屏。*/

const val DEVICE_NULL: Int = 0
const val DEVICE_UNKOWN: Int = 1
const val DEVICE_XIAOMI: Int = 2
const val DEVICE_SAMSUNG: Int = 3
const val DEVICE_HUAWEI: Int = 4
const val DEVICE_VIVO: Int = 5
const val DEVICE_OPPO: Int = 6
const val DEVICE_MEIZU: Int = 7

/**
 * android P及以上通过系统API判断是否有刘海屏
 */
fun Activity.hasNotchInScreenApi28(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // A null window, insets or cutout anywhere in the chain becomes 0 rects, which gives
        // false; one cutout rect gives 1 > 0, which gives true.
        this.window?.decorView?.rootWindowInsets?.displayCutout?.boundingRects?.size ?: 0 > 0
    } else false
}

/**
 * 华为手机判断是否有刘海屏
 */
fun hasNotchInScreenAtHuawei(): Boolean {
    var ret = false
    try {
        val cl = AppRuntime.getAppContext().classLoader
        val hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
        val get = hwNotchSizeUtil.getMethod("hasNotchInScreen")
        // The target method is called with the class object as receiver. Any Throwable here, such
        // as a missing class, leaves ret false.
        ret = get.invoke(hwNotchSizeUtil) as Boolean
    } catch (e: Throwable) {
    }
    return ret
}

/**
 * android P判断 OPPO手机是否有刘海屏
 */
fun hasNotchInScreenAtOppo(): Boolean {
    // This probe is a plain package-manager feature query with no try block.
    return AppRuntime.getAppContext().packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
}

/** vivo 刘海屏特性标记 */
const val NOTCH_IN_SCREEN_VIVO = 0x00000020

/**
 * 小米手机判断是否有刘海屏
 */
fun hasNotchInScreenAtXiaomi(): Boolean {
    var ret = false
    try {
        var c = Class.forName("android.os.SystemProperties")
        var get = c.getDeclaredMethod("get", String::class.java)
        // SystemProperties.get returns a string, and only the exact value "1" counts as a notch.
        // An Exception prints its stack trace and any other Throwable is swallowed; both leave the
        // result false.
        ret = get.invoke(c, "ro.miui.notch") as String == "1"
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Throwable) {
    }
    return ret
}

/**
 * android P判断 vivo手机是否有刘海屏
 */
fun hasNotchInScreenAtVivo(): Boolean {
    var ret = false
    try {
        val cl = AppRuntime.getAppContext().classLoader
        val classFtFeature = cl.loadClass("android.util.FtFeature")
        val get = classFtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
        ret = get.invoke(classFtFeature, NOTCH_IN_SCREEN_VIVO) as Boolean
    } catch (e: ClassNotFoundException) {
        // When the feature class or method is absent, the probe falls back to the model name,
        // lowercased first so that "X21A" also matches.
        return Build.MODEL.toLowerCase().contains("x21a")
    } catch (e: NoSuchMethodException) {
        return Build.MODEL.toLowerCase().contains("x21a")
    } catch (e: Exception) {
    } catch (e: Throwable) {
        // A plain Exception keeps ret false, while any other Throwable returns false directly.
        return false
    }
    return ret
}

/** vivo 圆角屏特性标记 */
const val ROUNDED_IN_SCREEN_VIVO = 0x00000008

object NotchUtils {

    /**
     * 按厂商各自的方式判断是否有刘海屏，其他厂商视为无刘海；结果不会变，只判断一次
     */
    val hasNotchInScreen: Boolean by lazy {
        when (deviceType()) {
            DEVICE_HUAWEI -> hasNotchInScreenAtHuawei()
            DEVICE_XIAOMI -> hasNotchInScreenAtXiaomi()
            DEVICE_VIVO -> hasNotchInScreenAtVivo()
            DEVICE_OPPO -> hasNotchInScreenAtOppo()
            else -> false
        }
    }

    fun deviceType(): Int {
        // A null manufacturer gives DEVICE_NULL. Otherwise the value is lowercased, so "HONOR"
        // becomes "honor" and maps to DEVICE_HUAWEI, and any unlisted name gives DEVICE_UNKOWN.
        val manufacturer = Build.MANUFACTURER ?: return DEVICE_NULL
        return when (manufacturer.lowercase()) {
            "xiaomi" -> DEVICE_XIAOMI
            "samsung" -> DEVICE_SAMSUNG
            "huawei", "honor" -> DEVICE_HUAWEI
            "vivo" -> DEVICE_VIVO
            "oppo" -> DEVICE_OPPO
            "meizu" -> DEVICE_MEIZU
            else -> DEVICE_UNKOWN
        }
    }
}
