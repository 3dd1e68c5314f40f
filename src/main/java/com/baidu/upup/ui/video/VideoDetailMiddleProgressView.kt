/*
 * Shows a seek overlay with a percentage progress bar, the current and total time, and an icon
 * turned by seek direction. setPlayProgress makes the overlay visible and updates it. dismiss
 * fades it out with the alpha-out animation and sets it GONE when that animation ends. lastTime
 * carries the previous position between calls so the next call can tell the direction.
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
import android.widget.TextView
import com.baidu.hatch.videoplayer.millisecond2TimeString
import com.baidu.upup.R

class VideoDetailMiddleProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var lastTime: Long = 0 //ms
    private var totalTime: Long = 0

    private val dismissAttr: Animation

    init {
        View.inflate(context, R.layout.controller_video_middle_play_progress, this)
        findViewById<ProgressBar>(R.id.view_progress).apply {
            max = 100
        }
        dismissAttr = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out)
    }


    /**
     * Returns early if already gone; otherwise the view stays visible until the fade finishes, and
     * only then becomes GONE.
     */
    fun dismiss() {
        if (visibility == View.GONE) return
        dismissAttr.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
            }
        })
        startAnimation(dismissAttr)
    }

    /**
     * The total-time text is rewritten only when the duration changes. Progress is a 0 to 100
     * percentage; for example, 30000 of 120000 ms gives 25. A position later than the previous
     * call's rotates the icon 180 degrees, and an equal or earlier one resets it to 0.
     */
    fun setPlayProgress(current: Long, duration: Long) {
        if (totalTime != duration) {
            totalTime = duration
            findViewById<TextView>(R.id.tv_time_total).setText(millisecond2TimeString(duration))
        }
        visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.view_progress).setProgress(((current.toFloat() / duration) * 100).toInt())
        findViewById<TextView>(R.id.tv_time_now).setText(millisecond2TimeString(current))

        //快进快退
        if(lastTime < current) {
            findViewById<ImageView>(R.id.iv_icon).apply {
                rotation = 180F
            }
        } else {
            findViewById<ImageView>(R.id.iv_icon).apply {
                rotation = 0F
            }
        }
        lastTime = current
    }

}
