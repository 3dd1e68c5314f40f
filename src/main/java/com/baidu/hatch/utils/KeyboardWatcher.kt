/*
 * Watches the soft keyboard through a global layout listener on the decor view, registered by
 * resume and removed by pause or destroy. On every layout pass, onLayoutChanged measures how far
 * the visible frame stops short of the root. It then compares that with the previous height to
 * pick a callback: shown, height changed or closed. destroy also drops all three callbacks so none
 * fire afterwards.
 */
package com.baidu.hatch.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * 通过窗口可见区域的变化观察软键盘：可见区域比根视图矮出超过屏幕高度的 1/4 即视为键盘显示。
 * 只在 resume 与 pause 之间观察。
 */
class KeyboardWatcher(private val activity: Activity) {

    private var onKeyboardShownCallback: ((Int) -> Unit)? = null
    private var onKeyboardShowHeightChangedCallback: ((Int) -> Unit)? = null
    private var onKeyboardClosedCallback: (() -> Unit)? = null

    /**
     * The last measured keyboard height, 0 while hidden; it is the only state the layout pass
     * compares against.
     */
    private var keyboardHeight = 0

    /**
     * A single listener instance, so resume and pause add and remove the same object.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() }

    fun setOnKeyboardShownCallback(callback: (Int) -> Unit) {
        onKeyboardShownCallback = callback
    }

    fun setOnKeyboardShowHeightChangedCallback(callback: (Int) -> Unit) {
        onKeyboardShowHeightChangedCallback = callback
    }

    fun setOnKeyboardClosedCallback(callback: () -> Unit) {
        onKeyboardClosedCallback = callback
    }

    fun resume() {
        val observer = activity.window.decorView.viewTreeObserver
        // Removing first stops repeated resume calls from registering the listener twice.
        observer.removeOnGlobalLayoutListener(layoutListener)
        observer.addOnGlobalLayoutListener(layoutListener)
    }

    fun pause() {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun destroy() {
        pause()
        onKeyboardShownCallback = null
        onKeyboardShowHeightChangedCallback = null
        onKeyboardClosedCallback = null
    }

    private fun onLayoutChanged() {
        val root = activity.window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        // For example, with a root 2000 px tall and a visible bottom at 1200, diff is 800, which
        // is over 500, so the keyboard counts as shown. A 100 px gap, such as a navigation bar,
        // does not count.
        val diff = root.height - visible.bottom
        val shown = diff > root.height / 4
        when {
            // The first shown pass fires shown. Later passes fire height-changed only when the
            // height differs, and a pass with an unchanged height fires nothing.
            shown && keyboardHeight == 0 -> onKeyboardShownCallback?.invoke(diff)
            shown && diff != keyboardHeight -> onKeyboardShowHeightChangedCallback?.invoke(diff)
            !shown && keyboardHeight != 0 -> onKeyboardClosedCallback?.invoke()
        }
        // This update runs after the callbacks so that the branches above compare against the
        // previous pass.
        keyboardHeight = if (shown) diff else 0
    }
}
