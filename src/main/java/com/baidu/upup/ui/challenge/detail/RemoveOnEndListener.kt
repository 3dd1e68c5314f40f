/*
 * Detaches a view from whatever parent it has when the animation ends; a view with no ViewGroup
 * parent is left alone.
 */
package com.baidu.upup.ui.challenge.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class RemoveOnEndListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
