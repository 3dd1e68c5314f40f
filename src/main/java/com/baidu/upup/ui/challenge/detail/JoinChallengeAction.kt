/*
 * Plays the join-challenge feedback on the detail fragment. A Lottie overlay removes itself when
 * done, and a success toast slides down, holds, slides back and is then removed. Afterwards the
 * check guide is scheduled. The three listener classes it attaches handle showing and removing the
 * views. The animation runs only when the fragment's root view is a FrameLayout, but the join
 * click is logged through UPUbcUtils either way.
 */
package com.baidu.upup.ui.challenge.detail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.core.ubc.UPUbcUtils

class JoinChallengeAction(val fragment: ChallengeDetailFragment) : () -> Unit {

    override fun invoke() {
        val rootView = fragment.view as? FrameLayout
        if (rootView != null) {
            val lottieAnimationView = LottieAnimationView(fragment.context)
            lottieAnimationView.setAnimation("challenge/join_challenge_lottie.json")
            lottieAnimationView.addAnimatorListener(JoinChallengeAnimatorListener(lottieAnimationView, rootView))
            lottieAnimationView.playAnimation()
            rootView.addView(lottieAnimationView)

            // Inflated without a parent, so its layout params are supplied when it is added. It
            // stays GONE until ShowOnStartListener reveals it as the slide-in begins.
            val joinChallengeToastView = View.inflate(fragment.context, R.layout.view_join_challenge_success_toast, null)
            joinChallengeToastView.visibility = View.GONE
            val showAni = ObjectAnimator.ofFloat(
                joinChallengeToastView,
                View.TRANSLATION_Y, dp2px(-90).toFloat(), dp2px(90).toFloat()
            ).apply {
                startDelay = 1600
                addListener(ShowOnStartListener(joinChallengeToastView))
            }
            val dismissAni = ObjectAnimator.ofFloat(
                joinChallengeToastView,
                View.TRANSLATION_Y, dp2px(90).toFloat(), dp2px(-90).toFloat()
            ).apply {
                startDelay = 1000
                addListener(RemoveOnEndListener(joinChallengeToastView))
            }
            val aniSet = AnimatorSet()
            // An AnimatorSet duration is applied to each child, so each slide takes 100 ms. Show
            // waits 1600 ms, then dismiss waits 1000 ms after it, about 2800 ms in all before the
            // toast is removed.
            aniSet.duration = 100
            aniSet.interpolator = AccelerateDecelerateInterpolator()
            aniSet.playSequentially(showAni, dismissAni)
            aniSet.start()
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only horizontal gravity is set, so the toast sits at the top of the root, and the
            // -90dp to 90dp translation slides it in from above.
            lp.gravity = (Gravity.CENTER_HORIZONTAL)
            rootView.addView(joinChallengeToastView, lp)

            // Passes 5000L to dispatchMainLoopWork; this is scheduled only when the overlay was
            // shown.
            dispatchMainLoopWork(InitCheckGuideTask(this), 5000L)
        }

        UPUbcUtils.mInstance.ubcDetailClick("join", fragment.challengeCardEntity)
    }
}
