/*
 * A frame-layout overlay that shows a brightness or volume level as an icon above a progress bar
 * on a 0 to 100 scale, and fades itself out on request. Each setter makes the overlay visible,
 * picks a muted or normal icon depending on whether the level is zero, and writes the level to the
 * bar. dismiss plays a shared fade-out animation and sets the view to GONE only when that
 * animation ends.
 */
package com.baidu.upup.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.upup.R

class VideoDetailTopProgressView : FrameLayout {

    /**
     * Loaded once and reused by every dismiss call, which replaces its listener each time before
     * starting it.
     */
    private val dismissAnimation =
        AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Inflation happens here, so the child views that the setters look up exist from
        // construction on.
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.controller_video_top_progress, this)
        // Levels passed to the setters should stay within 0..100, because the bar's maximum is
        // fixed at 100.
        findViewById<ProgressBar>(R.id.view_progress).max = 100
    }

    fun dismiss() {
        // An overlay that is already GONE does not replay the fade.
        if (visibility == GONE) return
        dismissAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The view stays laid out while it fades and is removed from layout only once the
                // fade completes.
                visibility = GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        startAnimation(dismissAnimation)
    }

    fun setLightProgress(progress: Int) {
        visibility = View.VISIBLE
        // A level of exactly 0 shows the disabled icon, and any other value shows the normal one.
        findViewById<ImageView>(R.id.iv_icon).backgroundResource =
            if (progress == 0)
                R.mipmap.ic_video_light_disable
            else
                R.mipmap.ic_video_light
        findViewById<ProgressBar>(R.id.view_progress).progress = progress
    }

    fun setVolumeProgress(progress: Int) {
        visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_icon).backgroundResource =
            if (progress == 0)
                R.mipmap.ic_video_sound_disable
            else
                R.mipmap.ic_video_sound
        // The bar is updated only after the view is made visible and the icon is chosen.
        findViewById<ProgressBar>(R.id.view_progress).progress = progress
    }
}
