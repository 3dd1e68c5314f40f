package com.baidu.upup.ui.publisher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.upup.R

//草稿
const val KEY_POST_PUBLISHER_CREATE_POST_DRAFT_DATA = "post_publisher_create_post_draft_data"

private const val MARK_LOTTIE_ASSET_PATH = "challenge/mark_lottie.json"

fun playMarkAnimation(container: ViewGroup) {
    // swallows all touches while the mark animation is shown
    val markAnimationView = object : LottieAnimationView(container.context) {
        override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
            return true
        }
    }
    markAnimationView.backgroundColor = container.context.resources.getColor(R.color.black_50, null)
    markAnimationView.setAnimation(MARK_LOTTIE_ASSET_PATH)
    markAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            // Animator also reports end after a cancel, so a cancelled animation still takes the
            // overlay off the container.
            container.removeView(markAnimationView)
        }
    })
    container.addView(markAnimationView)
    markAnimationView.playAnimation()
}
