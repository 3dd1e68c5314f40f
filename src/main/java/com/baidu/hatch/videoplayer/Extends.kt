/*
 * Finds the hosting activity of a view or context by unwrapping context wrappers, and uses it to
 * switch full screen on and off. Hiding first hides the AppCompat support action bar, then sets
 * immersive flags on the activity's decor view. Showing clears those flags first and then shows
 * the action bar again. Each step quietly does nothing when its activity, window or action bar
 * cannot be found.
 */
package com.baidu.hatch.videoplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Follows baseContext links while the context is a ContextWrapper and returns the first Activity
 * it meets; it returns null once it reaches a context that is not a wrapper.
 */
fun View.getActivity(): Activity? {
	var context = context
	while (context is ContextWrapper) {
		if (context is Activity) {
			return context
		}
		context = context.baseContext
	}
	return null
}

fun View.getAppCompActivity(): AppCompatActivity? {
	return getAppCompActivity(context)
}

fun Context.getFragmentActivity(): FragmentActivity? {
	var ctx: Context = this
	while (ctx is ContextWrapper) {
		if (ctx is FragmentActivity) {
			return ctx
		}
		ctx = ctx.baseContext
	}
	return null
}

/**
 * Unlike getActivity, this only unwraps the appcompat ContextThemeWrapper, recursing through its
 * baseContext; a null context or any other wrapper returns null.
 */
fun getAppCompActivity(context: Context?): AppCompatActivity? {
	if (context == null) {
		return null
	} else if (context is AppCompatActivity) {
		return context
	} else if (context is ContextThemeWrapper) {
		return getAppCompActivity(context.baseContext)
	}

	return null
}

fun View.hideSystemBar() = hideSystemBar(context)

@SuppressLint("RestrictedApi")
fun hideSystemBar(context: Context) {
	val appCompActivity = getAppCompActivity(context)
	if (appCompActivity != null) {
		val supportActionBar = appCompActivity.supportActionBar
		if (supportActionBar != null && supportActionBar.isShowing) {
			// Turning off the show/hide animation makes the bar vanish at once; the call is a
			// restricted API, hence the lint suppression.
			supportActionBar.setShowHideAnimationEnabled(false)
			supportActionBar.hide()
		}
	}
	// Runs even when no AppCompatActivity was found, because it looks up any Activity on its own.
	hideNavigationBar(context)
}

fun View.showSystemBar() = showSystemBar(context)

@SuppressLint("RestrictedApi")
fun showSystemBar(context: Context) {
	// Flags are cleared before the action bar is shown, the reverse of the order in hideSystemBar.
	showNavigationBar(context)
	val appCompActivity = getAppCompActivity(context)
	if (appCompActivity != null) {
		val supportActionBar = appCompActivity.supportActionBar
		if (supportActionBar != null && !supportActionBar.isShowing) {
			supportActionBar.setShowHideAnimationEnabled(false)
			supportActionBar.show()
		}
	}
}

@Suppress("DEPRECATION")
private fun hideNavigationBar(context: Context) {
	// Assigns the whole visibility value, so any flags set earlier on the decor view are dropped
	// and replaced by these.
	context.getActivity()?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
			View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
			View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
			View.SYSTEM_UI_FLAG_FULLSCREEN or
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}

@Suppress("DEPRECATION")
private fun showNavigationBar(context: Context) {
	val decorView = context.getActivity()?.window?.decorView
	// clears the flags set by hideNavigationBar, except SYSTEM_UI_FLAG_LAYOUT_STABLE
	val uiOptions = (decorView?.systemUiVisibility ?: 0) and (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
			View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
			View.SYSTEM_UI_FLAG_FULLSCREEN or
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION).inv()
	decorView?.systemUiVisibility = uiOptions
}

/**
 * Same unwrap loop as View.getActivity, starting from this context; the navigation bar helpers
 * rely on it.
 */
fun Context.getActivity(): Activity? {
	var context: Context = this
	while (context is ContextWrapper) {
		if (context is Activity) {
			return context
		}
		context = context.baseContext
	}
	return null
}
