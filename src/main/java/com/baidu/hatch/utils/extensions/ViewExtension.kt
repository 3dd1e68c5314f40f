/*
 * View and TextView helpers for screen position, bitmap snapshots, Lottie render mode, margin
 * properties, detaching, unconstrained measuring, display metrics, dp/px conversion, emoticon text
 * and keyword highlighting. Display values all come from the application's resources through
 * AppRuntime rather than from a view's own context. Helpers that can fail return null or leave the
 * view untouched instead of throwing.
 */
package com.baidu.hatch.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType

fun View.getXYOnScreen(): Pair<Int, Int> {
    val tmp = intArrayOf(0, 0)
    getLocationOnScreen(tmp) //获取在整个屏幕内的绝对坐标
    // First is x, second is y, in absolute screen pixels.
    return Pair(tmp[0], tmp[1])

}

fun View?.snapshotImage(config: Bitmap.Config = Bitmap.Config.RGB_565): Bitmap? {
    var ret: Bitmap? = null

    this?.run {
        val viewWidth = width
        val viewHeight = height

        // A view with zero width or height yields null, as do out-of-memory and other errors
        // during drawing.
        if (viewWidth > 0 && viewHeight > 0) {
            var bitmap: Bitmap? = null
            try {
                System.currentTimeMillis()
                bitmap = Bitmap.createBitmap(viewWidth, viewHeight, config)
                val canvas = Canvas(bitmap!!)

                background?.apply {
                    draw(canvas)
                }

                // Saving and restoring around draw keeps any canvas state the view changes from
                // leaking past the snapshot.
                val count = canvas.save()
                draw(canvas)
                canvas.restoreToCount(count)

                ret = bitmap
            } catch (e: OutOfMemoryError) {
            } catch (e: Exception) {
            }

        }
    }

    return ret
}

inline fun LottieAnimationView.initRenderMode() {
    // Android9及以前，Lottie强制使用软件渲染
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        setRenderMode(RenderMode.SOFTWARE)
    }
}

// View的Margin扩展属性
var View.marginStart: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = value
    }

/**
 * For each margin property, when layoutParams is not MarginLayoutParams the getter returns 0 and
 * the setter does nothing.
 */
var View.marginEnd: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = value
    }

var View.marginTop: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = value
    }

var View.marginBottom: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = value
    }

fun View.removeFromParent() {
    (this.parent as? ViewGroup)?.removeView(this)
}

/**
 * 获取未经过measure的view的宽度
 */
fun getUnDisplayViewWidth(view: View): Int {
    val widthHeight = 0
    // UNSPECIFIED with size 0 lets the view report its own desired width; this overwrites the
    // view's current measured size.
    val widthHeightSpec = View.MeasureSpec.makeMeasureSpec(widthHeight,
            View.MeasureSpec.UNSPECIFIED)
    view.measure(widthHeightSpec, widthHeightSpec)
    return view.measuredWidth
}

/**
 * 获取屏幕密度
 */
fun getScreenDensity(): Float {
    return AppRuntime.getApplication().resources.displayMetrics.density
}

/**
 * 获取屏幕宽度
 */
fun getScreenWidth(): Int {
    return AppRuntime.getApplication().resources.displayMetrics.widthPixels
}

/**
 * 获取屏幕高度
 */
fun getScreenHeight(): Int {
    return AppRuntime.getApplication().resources.displayMetrics.heightPixels
}

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun dip2px(dpValue: Float): Float {
    val scale = AppRuntime.getApplication().resources.displayMetrics.density
    // The 0.5 rounds the result when it is later truncated to Int; density 3 turns 10dp into 30.5.
    return dpValue * scale + 0.5f
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun px2dip(pxValue: Float): Float {
    val scale = AppRuntime.getApplication().resources.displayMetrics.density
    // Same rounding offset: 30px at density 3 gives 10.5.
    return pxValue / scale + 0.5f
}

fun TextView.setEmotionText(content: CharSequence?) {
    // Null or empty content clears the text instead of leaving the old value.
    if (TextUtils.isEmpty(content)) {
        text = ""
        return
    }
    text = EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, context, content, this)
}

/**
 * 将value中出现的key高亮加粗显示
 */
fun TextView.setHighlightKeyword(key: String?, value: String?, highlightColor: Int = Color.BLACK, ignoreCase: Boolean = false) {
    // An empty or null value leaves the current text untouched.
    if (value.isNullOrEmpty()) {
        return
    }
    if (key.isNullOrEmpty()) {
        text = value
        return
    }
    val spannableString = SpannableStringBuilder(value)

    // Matches do not overlap: "aaa" with key "aa" highlights only the first two characters.
    var start = value.indexOf(key, 0, ignoreCase)

    if (start >= 0) {
        while (start < value.length) {
            if (start != -1) {
                spannableString.setSpan(ForegroundColorSpan(highlightColor), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spannableString
                // For "abcab" with key "ab", spans go on 0-2 and 3-5, then indexOf returns -1 and
                // the next pass returns.
                start = value.indexOf(key, start + key.length, ignoreCase)
            } else {
                return
            }
        }
    } else {
        text = value
    }
}
