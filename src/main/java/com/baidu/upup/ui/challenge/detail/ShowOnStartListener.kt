/*
 * Makes a view visible when its animation starts, after any start delay, so a view kept GONE
 * appears only as it begins to move.
 */
package com.baidu.upup.ui.challenge.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowOnStartListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        view.visibility = View.VISIBLE
    }
}
