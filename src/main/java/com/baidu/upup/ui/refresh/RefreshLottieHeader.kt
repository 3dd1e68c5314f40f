/*
 * Centres one 36 dp Lottie view in a header at least 60 dp tall. The refresh layout calls
 * onStartAnimator when refreshing starts, which plays the animation, and onFinish when it ends,
 * which stops it.
 */
package com.baidu.upup.ui.refresh

import android.content.Context
import android.view.Gravity
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hatch.utils.extensions.dp2px
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 下拉刷新头：刷新时播放 Lottie 动画，结束时停下
 */
class RefreshLottieHeader(context: Context?) : SimpleComponent(context, null, 0), RefreshHeader {

    private val lottieView = LottieAnimationView(context).apply {
        setAnimation("refresh/refresh_lottie.json")
        // The animation loops until onFinish cancels it, however long the refresh runs.
        repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
    }

    init {
        gravity = Gravity.CENTER
        minimumHeight = dp2px(60)
        addView(lottieView, RelativeLayout.LayoutParams(dp2px(36), dp2px(36)).apply {
            // The rule keeps the animation centred whatever height the header is stretched to.
            addRule(CENTER_IN_PARENT)
        })
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieView.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        lottieView.cancelAnimation()
        // Returning 0 asks for no extra delay before the header closes.
        return 0
    }
}
