/*
 * Finds the Activity behind a View or Context by following ContextWrapper base contexts until the
 * wanted type appears, and returns null when the chain ends first. getAppCompActivity recurses
 * instead and unwraps only appcompat ContextThemeWrapper layers, so any other wrapper stops its
 * search.
 */
package com.baidu.hatch.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity

/**
 * view 转换成Android 原生类型的activity
 */
fun View.getActivity(): Activity?{
    var context: Context? = this.context
    // The loop ends at the first context that is not a wrapper, such as an application's base
    // context, and the result is then null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * view 转换成androidx类型的 activity
 */
fun View.getAppCompActivity(): AppCompatActivity?{
    return  getAppCompActivity(context)
}

/**
 * context 转换
 */
 fun Context.getActivity(): Activity? {
     var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = (context as ContextWrapper).baseContext
    }
    return null
}

/**
 * context 转换
 */
 fun Context.getFragmentActivity(): FragmentActivity? {
     var context: Context = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = (context as ContextWrapper).baseContext
    }
    return null
}



fun getAppCompActivity(context: Context?): AppCompatActivity? {
    if (context == null) return null
    if (context is AppCompatActivity) {
        return context
    } else if (context is ContextThemeWrapper) {
        // An activity wrapped in a plain ContextWrapper or the framework ContextThemeWrapper
        // returns null here, because only the appcompat wrapper is unwrapped.
        return getAppCompActivity((context as ContextWrapper).baseContext)
    }
    return null
}
