/*
 * Groups small UI helpers: a shared double-click guard, lenient color parsing, status-bar padding,
 * window-relative view offsets, RecyclerView edge-visibility checks and a delayed Lottie guide
 * overlay. All state is top-level, so the click timestamp is shared by every caller in the
 * process.
 */
package com.baidu.upup.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.searchbox.common.util.UIUtils
import com.baidu.upup.MainActivity
import com.baidu.upup.ui.utils.openCommonWebPage

const val SPACE_TIME = 500
private var sLastClickTime: Long = 0

/**
 * Returns true when this call comes within SPACE_TIME ms of the previous one; the timestamp
 * updates even on a fast click, so taps at 1000, 1300 and 1700 all return true after the first.
 * The first call ever returns false because sLastClickTime starts at 0.
 */
fun isFastClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    var flag = true
    if (currentTime - sLastClickTime > SPACE_TIME) {
        flag = false
    }
    sLastClickTime = currentTime
    return flag
}

/**
 * A string without a leading '#' gets one added, so "FF0000" and "#FF0000" parse the same; null or
 * malformed input throws inside parsing and returns defaultColor.
 */
fun parseColor(colorStr: String?, @ColorInt defaultColor: Int) = try {
    if (colorStr != null && !colorStr.startsWith("#")) {
        Color.parseColor("#$colorStr")
    } else {
        Color.parseColor(colorStr)
    }
} catch (e: Exception) {
    defaultColor
}

private fun empty(vararg strs: String?): Boolean {
    strs.forEach { if (TextUtils.isEmpty(it)) return true }
    return false
}

fun setPaddingStatusBarHeight(view: View?) {
    if (view != null) {
        val statusBarHeight = UIUtils.getStatusBarHeight()
        // Adds to the existing top padding, so calling this twice on one view adds the status bar
        // height twice.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusBarHeight,
            view.paddingRight,
            view.paddingBottom
        )
    }
}

fun Context.startMainActivity(vararg params: Pair<String, Any?>) {
    internalStartActivity(MainActivity::class.java, *params)
}

fun Context.startH5DetailPage(url: String?, title: String? = null, hiddenNavbar: Boolean = false,
                              backgroundColor: Int? = null, showLoading: Boolean = false) {
    openCommonWebPage(title, url, hiddenNavbar, backgroundColor, showLoading)
}

// 计算 v2 相较于 v1 的 layout 的相对坐标，只计算 top, left
fun relativePosition(v1: View?, v2: View?): Pair<Int, Int> {
    if (v1 == null || v2 == null) return 0 to 0
    val location1 = IntArray(2)
    val location2 = IntArray(2)
    v1.getLocationInWindow(location1)
    v2.getLocationInWindow(location2)
    // Both views use window coordinates, so the difference holds across parents: v1 at (10,100)
    // and v2 at (30,250) give (20,150).
    return location2[0] - location1[0] to location2[1] - location1[1]
}

fun isFirstItemVisible(@NonNull recyclerView: RecyclerView): Boolean {
    val adapter = recyclerView.adapter
    // An empty or missing adapter counts as fully visible, so isAllItemVisible returns true for
    // it.
    if (adapter == null || adapter.getItemCount() == 0) {
        return true;
    }
    val firstChild = recyclerView.getChildAt(0)
    if (firstChild == null || recyclerView.getChildAdapterPosition(firstChild) != 0) {
        return false;
    } else {
        val firstVisibleChild = recyclerView.getChildAt(0)
        if (firstVisibleChild != null) {
            // Child top is relative to the RecyclerView, so a negative top means the first item is
            // partly scrolled off.
            return firstVisibleChild.top >= 0;
        }
    }
    return false;
}

fun isLastItemVisible(@NonNull recyclerView: RecyclerView): Boolean {
    val adapter = recyclerView.adapter
    if (adapter == null || adapter.getItemCount() == 0) {
        return true;
    }
    // Only the last attached child is checked; its bottom must fit within the RecyclerView's
    // height.
    val lastVisibleChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
    if (lastVisibleChild != null) {
        return lastVisibleChild.bottom <= recyclerView.getHeight();
    }
    return false;
}

fun isAllItemVisible(@NonNull recyclerView: RecyclerView): Boolean {
    return isFirstItemVisible(recyclerView) && isLastItemVisible(recyclerView);
}

fun initGuideLottie(
    layoutGuide: View?,
    viewLottie: LottieAnimationView?,
    showDelay: Long,
    dismissDelay: Long,
    animStartCallback: (() -> Unit)? = null,
    animEndCallback: (() -> Unit)? = null,
) {
    // The show step runs with showDelay; the hide step is scheduled from inside it, so
    // dismissDelay counts from when the guide appears.
    dispatchMainLoopWork({
        viewLottie?.visibility = View.VISIBLE
        layoutGuide?.visibility = View.VISIBLE
        // If the animation is already running, playAnimation is skipped and the listener is added
        // afterwards, so animStartCallback may not fire for that run; each call adds another
        // listener.
        if (viewLottie?.isAnimating != true) {
            viewLottie?.playAnimation()
        }
        viewLottie?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                animEndCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                animStartCallback?.invoke()
            }
        })
        dispatchMainLoopWork({
            // Only layoutGuide is hidden; viewLottie stays VISIBLE.
            if (layoutGuide?.isShown == true) {
                layoutGuide.visibility = View.GONE
            }
        }, dismissDelay)
    }, showDelay)
}
