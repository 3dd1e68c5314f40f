/*
 * Gives View, TextView and ImageView setters Kotlin property syntax. Most of these properties are
 * write-only: their getter is deprecated at ERROR level, so a Kotlin read fails to compile.
 * noGetter also throws if that getter is ever reached. backgroundDrawable and the left, right and
 * bottom padding properties can be read. Small helpers handle text and colour resources, a
 * nullable ImageView, top margins and finding the hosting Activity.
 */
package com.baidu.hatch.utils.extensions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * 视图的只写属性：赋值即调用对应的 set 方法，读取会抛出 AnkoException
 */
var View.backgroundResource: Int
    /**
     * The noGetter body only runs for a read that gets past the compile-time error, such as a call
     * from Java.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) = setBackgroundResource(v)

var View.backgroundColor: Int
    /**
     * Takes a colour value, not a resource id; backgroundColorResource below takes the id.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundColorResource: Int
    /**
     * The colour resource is resolved through the view's own context.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) = setBackgroundColor(ContextCompat.getColor(context, v))

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) {
        // Assigning null clears the background.
        background = v
    }

/**
 * Sets one value on all four sides.
 */
var View.padding: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) = setPadding(v, v, v, v)

/**
 * Each single-side setter keeps the other three current paddings, so the sides can be changed
 * independently.
 */
var View.leftPadding: Int
    get() = paddingLeft
    set(v) = setPadding(v, paddingTop, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(v) = setPadding(paddingLeft, paddingTop, v, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(v) = setPadding(paddingLeft, paddingTop, paddingRight, v)

var TextView.textColor: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    /**
     * The JvmName gives Java the setter assignTextColorResource, so it does not clash with the
     * setTextColorResource function below, which has the same JVM signature.
     */
    @JvmName("assignTextColorResource") set(v) = setTextColorResource(v)

var TextView.textResource: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    /**
     * Renamed for the same reason, to avoid a clash with setTextResource below.
     */
    @JvmName("assignTextResource") set(v) = setTextResource(v)

var TextView.textSizeDimen: Int
    /**
     * getDimension already returns pixels, so setting the size in COMPLEX_UNIT_PX avoids scaling
     * by density a second time.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) = setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(v))

var TextView.singleLine: Boolean
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) = setSingleLine(v)

var ImageView.imageResource: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    /**
     * Renamed so the setter does not clash with the top-level setImageResource(ImageView?, Int) in
     * this file.
     */
    @JvmName("assignImageResource") set(v) = setImageResource(v)

fun TextView.setTextResource(resId: Int) = setText(resId)

fun TextView.setTextColorResource(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/**
 * For callers holding a nullable ImageView; a null view is ignored.
 */
fun setImageResource(imageView: ImageView?, resId: Int) {
    imageView?.setImageResource(resId)
}

/**
 * 只在布局参数带外边距时生效
 */
fun View.setMarginTop(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Views whose layout params carry no margins are left unchanged.
        it.topMargin = margin
        // Reassigning layoutParams makes the view request a new layout so the new margin is
        // applied.
        layoutParams = it
    }
}

/**
 * 视图所在的 Activity，沿 ContextWrapper 链查找，找不到为 null
 */
val View.activity: Activity?
    get() = getActivity()
