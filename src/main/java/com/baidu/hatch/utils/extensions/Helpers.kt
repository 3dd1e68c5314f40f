/*
 * Extension helpers for screen and dimension conversion, ARGB colour arithmetic, guarded dialog
 * show and dismiss, count and time formatting, and starting activities. Every start helper builds
 * its Intent in createIntent. That function adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts
 * and sends each key/value pair to the matching putExtra overload.
 */
package com.baidu.hatch.utils.extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.baidu.hatch.utils.TimeUtils
import java.io.Serializable
import java.util.Locale

/** 屏幕宽度（px） */
val screenWidth: Int
    get() = getScreenWidth()

/** 屏幕高度（px） */
val screenHeight: Int
    get() = getScreenHeight()

/**
 * getDimensionPixelSize rounds to whole pixels and makes any non-zero size at least 1 px.
 */
fun Context.dimen(resId: Int): Int = resources.getDimensionPixelSize(resId)

@JvmName("dimenOf")
fun dimen(context: Context, resId: Int): Int = context.dimen(resId)

/**
 * Truncates rather than rounds: 10 dp at density 2.75 is 27.5 and gives 27.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Int.px2dp(): Int = px2dip(toFloat()).toInt()

/** 0xRRGGBB 补上不透明的 alpha */
fun getOpaque(rgb: Int): Int = rgb or -0x1000000

/**
 * For example, 0x336699.opaque is 0xFF336699. All alpha bits are ORed in, so any alpha already
 * present ends up fully opaque.
 */
val Int.opaque: Int
    @JvmName("opaqueOf") get() = getOpaque(this)

/** alpha 取 0..255，例如 withAlpha(0xFFFFFF, 128) 为半透明白色 */
fun withAlpha(rgb: Int, alpha: Int): Int = (alpha shl 24) or (rgb and 0xFFFFFF)

/** 作分母时把 0 换成 1 */
fun Int.nonZeroDenominator(): Int = if (this == 0) 1 else this

/**
 * 所在 Activity 已结束或销毁时不显示，显示失败也不抛出
 */
fun Dialog.safeShow() {
    // If no Activity is found, the dialog is still shown, and the try below catches whatever show
    // throws.
    val activity = context.getActivity()
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
    try {
        show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Dialog.safeDismiss() {
    // A dialog that is not showing is left alone, so dismiss runs only on a visible one.
    if (!isShowing) return
    try {
        dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** 毫秒时间戳转“刚刚 / x分钟前 / x小时前 / x天前 / 日期” */
fun Long.showDateDetail(): String = TimeUtils.getTimeStr(this)

/** feed 时间：毫秒时间戳转“刚刚 / x小时前 / x天前 / 月-日 / 年-月-日” */
fun timestampToReadableTimeString(ms: Long): String = TimeUtils.getTime(ms)

/** 一万以下原样，一万起以“万”为单位、最多一位小数，一亿起以“亿”为单位 */
fun Number.toCharacterUnit(): String {
    // toLong drops any fraction, so 12345.9 is treated as 12345.
    val n = toLong()
    return when {
        // For example, 150_000_000 gives "1.5亿". Locale.US keeps a dot as the decimal mark
        // whatever the device locale is.
        n >= 100_000_000 -> String.format(Locale.US, "%.1f", n / 100_000_000.0).subZeroAndDot() + "亿"
        else -> toWanCharacterUnit(n)
    }
}

/** 一万以下原样，一万起以“万”为单位、最多一位小数，例如 12345 为 “1.2万”，10000 为 “1万” */
@JvmName("wanCharacterUnitOf")
fun toWanCharacterUnit(num: Number): String {
    val n = num.toLong()
    // Negative counts are always under 10_000, so they print as plain integers, for example -20000
    // gives "-20000".
    return if (n < 10_000) n.toString() else String.format(Locale.US, "%.1f", n / 10_000.0).subZeroAndDot() + "万"
}

/**
 * The top-level function's JvmName keeps it from clashing with this extension, which compiles to
 * the same JVM signature.
 */
fun Number.toWanCharacterUnit(): String = toWanCharacterUnit(this)

/**
 * The context's own startActivity runs the Intent, so a non-Activity context gets the new-task
 * flag from createIntent.
 */
fun Context.internalStartActivity(activity: Class<out Activity>, vararg params: Pair<String, Any?>) {
    startActivity(createIntent(this, activity, params))
}

/**
 * The JvmName keeps this from clashing with the extension above, which compiles to the same JVM
 * signature.
 */
@JvmName("internalStartActivityFrom")
fun internalStartActivity(context: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) {
    context.internalStartActivity(activity, *params)
}

/**
 * The reified type lets Kotlin callers write internalStartActivity<SomeActivity>("key" to value)
 * without passing a Class.
 */
inline fun <reified T : Activity> Context.internalStartActivity(vararg params: Pair<String, Any?>) {
    internalStartActivity(T::class.java, *params)
}

/**
 * The receiver is an Activity, so createIntent never adds the new-task flag here.
 */
fun Activity.internalStartActivityForResult(activity: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>) {
    startActivityForResult(createIntent(this, activity, params), requestCode)
}

/**
 * 参数逐个放入 extras；非 Activity 的 context 启动需新任务栈
 */
fun createIntent(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(context, activity)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    for ((key, value) in params) {
        // Order matters. String is tested before CharSequence, and Bundle before Parcelable
        // because a Bundle is Parcelable. Parcelable is tested before Serializable, so a class
        // that implements both is parcelled.
        when (value) {
            // The cast picks one putExtra overload, since a bare null would be ambiguous. The key
            // is still stored, with a null value.
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw AnkoException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    return intent
}
