/*
 * Removes the Lottie view from its frame layout when the animation ends, so the join overlay does
 * not stay on screen.
 */
package com.baidu.upup.ui.challenge.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView

class JoinChallengeAnimatorListener(private val animationView: LottieAnimationView, private val layout: FrameLayout) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        layout.removeView(animationView)
    }
}
