/*
 * Plays the enter animation of the immersive large image in one of two ways. Either the background
 * fades in alone over 200 ms, or that fade runs together with the target view's bounds growing
 * from a start rect to an end rect. Bounds are driven by replacing the view's
 * FrameLayout.LayoutParams (size plus left and top margins) on every frame. isDoingAnimation is
 * set true just before start and cleared in the end or cancel listener, after
 * onEnterAnimationFinished has run.
 */
package com.baidu.upup.ui.atlas.immersive.animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

// 沉浸式大图进场动画控制器
class EnterAnimationController {
    // 当前是否正在执行动画
    var isDoingAnimation = false
        private set

    // 进场动画执行完毕回调
    var onEnterAnimationFinished: (() -> Unit)? = null

    // 大图背景
    var backgroundView: View? = null

    // 执行进场动画
    fun executeEnterAnimation(targetView: View?, startRect: Rect?, endRect: Rect?) {
        // Without a target nothing starts, isDoingAnimation keeps its value and
        // onEnterAnimationFinished is not called.
        if (targetView == null) {
            return
        }

        if (startRect == null || endRect == null) {
            // 没有初始转场大小的`Rect`时，只播放背景的动画
            val backgroundAnimator =
                ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0f, 1f).apply {
                    duration = 200L
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            onEnterAnimationFinished?.invoke()
                            this@EnterAnimationController.isDoingAnimation = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            onEnterAnimationFinished?.invoke()
                            this@EnterAnimationController.isDoingAnimation = false
                        }

                        override fun onAnimationStart(animation: Animator) {}
                    })
                }
            isDoingAnimation = true
            backgroundAnimator.start()
            return
        }

        // 如果有初始转场大小的`Rect`，则播放动画
        // 初始化图片初始大小
        val sizeRect = Rect(startRect)
        val lp = FrameLayout.LayoutParams(sizeRect.width(), sizeRect.height()).apply {
            leftMargin = sizeRect.left
            topMargin = sizeRect.top
        }
        // The start bounds are applied before the animation begins, so the view does not appear at
        // its previous layout before the first frame.
        targetView.layoutParams = lp

        // 大图背景透明度动画
        val backgroundAnimator =
            ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0f, 1f)

        // Rect动画
        val rectAnimator =
            ValueAnimator.ofObject(RectEvaluator(), sizeRect, endRect).apply {
                // RectEvaluator here builds a new Rect for each frame. For example, halfway from
                // (0,0,100,100) to (0,0,300,200) it yields (0,0,200,150), which gives a width of
                // 200, a height of 150 and margins of 0.
                addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue
                    if (animatedValue is Rect) {
                        val lp = FrameLayout.LayoutParams(animatedValue.width(), animatedValue.height()).apply {
                            leftMargin = animatedValue.left
                            topMargin = animatedValue.top
                        }
                        targetView.layoutParams = lp
                    }
                }
            }

        // 组合动画集合
        val animatorSet = AnimatorSet().apply {
            // Duration and interpolator set on the AnimatorSet are pushed to both child animators,
            // so the fade and the bounds change run in lockstep over 200 ms.
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(backgroundAnimator, rectAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onEnterAnimationFinished?.invoke()
                    this@EnterAnimationController.isDoingAnimation = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    onEnterAnimationFinished?.invoke()
                    this@EnterAnimationController.isDoingAnimation = false
                }

                override fun onAnimationStart(animation: Animator) {}
            })
        }

        // 开始动画
        isDoingAnimation = true
        animatorSet.start()
    }
}
