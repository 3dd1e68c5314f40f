package com.baidu.upup.ui.atlas

import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shifts and fades the [SimpleDraweeView] stored as the page tag while pages are swiped.
 */
class ZoomOutPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val tag = page.tag
        if (tag is SimpleDraweeView){
            when {
                // Off-screen pages are reset to full opacity so they do not keep a faded alpha.
                position < -1 -> // [-Infinity,-1)
                // This page is way off-screen to the left.
                    tag.alpha = 1f
                // The image moves against the page's offset by up to 8.9% of its width, e.g. width
                // 1000 at position -1 gives +89 px.
                position <= 0 -> {
                    // [-1,0]
                    tag.translationX = -position * (pageWidth *
                            MIN_TRANSLATION)
                    // Alpha falls linearly from 1 at the centre to MIN_ALPHA at ±1; position -0.5
                    // gives 1 + 0.4 × -0.5 = 0.8.
                    tag.alpha = 1+(1-MIN_ALPHA) * position

                }
                position <= 1 -> {
                    ///  (0,1]
                    // Fade the page out.
                    tag.translationX = -position * (pageWidth *
                            MIN_TRANSLATION)
                    tag.alpha = 1-(1 - MIN_ALPHA) * position

                }
                else ->{
                    tag.alpha = 1f
                }
            }
        }
    }
    private val MIN_TRANSLATION : Float = 0.089f
    private val MIN_ALPHA : Float = 0.6f
}
