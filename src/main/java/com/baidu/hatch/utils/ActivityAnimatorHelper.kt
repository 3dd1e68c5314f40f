/*
 * Shifts the root view of the activity below the current one sideways in step with the current
 * activity's swipe, so the lower page slides along with it. ActivityStack supplies the lower
 * activity. Callers pass a progress from 0 to 1 to runPreActivityTranslation, and
 * finishPreActivityTranslation puts the view back at 0. Each call first cancels the shared exit
 * animator and clears it, then sets the translation directly.
 */
package com.baidu.hatch.utils

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator

import com.baidu.hatch.ui.base.UPActivity

object ActivityAnimatorHelper {
    const val TRANSLATION_THRESHOLD = 0.5f

    /**
     * 当前页面向左滑动，上一个页面滑动的百分比因子。
     */
    const val TRANSLATION_FACTOR = 0.25f

    /**
     * 页面退出时的时长 毫秒。
     */
    const val DURATION: Long = 425
    private val EXIT_INTERPOLATOR = AccelerateInterpolator()
    private var sExitAnimator: ValueAnimator? = null
    private var lastPreActivity: UPActivity? = null

    /**
     * Clears the field after cancelling, so a second call does nothing.
     */
    private fun cancelAnimator() {
        sExitAnimator?.let {
            it.cancel()
            sExitAnimator = null
        }
    }

    /**
     * @param offset 触摸滑动的进度，0 ~ 1，偏移量百分比。这就是当前 Activity 滑动的百分比。
     */
    private fun doPrevActivityTranslation(offset: Float, currentActivity: UPActivity) {
        val prevActivity = ActivityStack.getPrev()
        if (prevActivity is UPActivity) {
            // If the current activity is not the one just below the top, the lower page is simply
            // the stack's second-from-top entry.
            val lastActivity = if (currentActivity != prevActivity) {
                prevActivity
            } else {
                //当前页面就是栈中的上一个页面时，按类查找它之前的页面
                val index = ActivityStack.findActivityPreIndex(currentActivity::class)

                // A negative index means no earlier activity of this class exists, or the match is
                // at the bottom of the stack.
                if (index < 0 || index >= ActivityStack.size() - 1) {
                    return
                }
                ActivityStack.get(index) as? UPActivity
            }
            lastActivity?:return
            // Example: offset 0.6 on a 1080 px wide root gives translationX = 0.6 * 0.25 * 1080 =
            // 162 px.
            lastActivity.rootView.apply {
                //更新底层Activity根View的位置
                translationX = offset * TRANSLATION_FACTOR * measuredWidth
            }
        }
    }

    /**
     * 将底层 Activity 恢复到原位。
     */
    fun finishPreActivityTranslation(currentActivity: UPActivity) {
        runPreActivityTranslation(0f, currentActivity)
    }

    fun runPreActivityTranslation(offset: Float, currentActivity: UPActivity) {
        // Cancelling first stops a running animator from overwriting the translation set next.
        cancelAnimator()
        doPrevActivityTranslation(offset, currentActivity)
    }

}
