/*
 * Reacts to the detail app bar scrolling. For a video card it shrinks the video view as the bar
 * collapses. Otherwise it cross-fades the title bars and updates the status bar by collapse
 * progress. It reaches all fragment state through the fragment field of the SetupViewRunnable that
 * registers it.
 */
package com.baidu.upup.ui.challenge.detail

import android.widget.FrameLayout
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.extensions.nonZeroDenominator
import com.baidu.upup.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(val setup: SetupViewRunnable): AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (setup.fragment.challengeCardEntity is VideoCardEntity) {
            val height = setup.fragment.videoView?.layoutParams?.height
            if (height != null) {
                // Shrinks by the scrolled distance: with actualVideoHeight 600 and offset -150 the
                // result is 450, and the max below keeps it from dropping under
                // minImageVideoHeight.
                val newHeight = setup.fragment.actualVideoHeight - (abs(verticalOffset))
                setup.fragment.videoView?.layoutParams?.height = Math.max(
                    newHeight,
                    setup.fragment.minImageVideoHeight
                )
                // Changing layoutParams alone does not re-measure the view, so a layout pass is
                // requested.
                setup.fragment.videoView?.requestLayout()
            }
        } else {
            // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed,
            // so progress goes from 0 to 1. An offset of -50 over a range of 200 gives 0.25: the
            // title bars become 25% opaque and whiteTitle 75%.
            val progress = abs(verticalOffset.toFloat() / appBarLayout!!.totalScrollRange.nonZeroDenominator())
            setup.fragment.view?.findViewById<TitleBarView>(R.id.challenge_title_bar)?.alpha = progress
            setup.fragment.seriesTitleBar?.alpha = progress
            setup.fragment.view?.findViewById<FrameLayout>(R.id.whiteTitle)?.alpha = 1 - progress
            setup.fragment.handleStatusBar(progress)
        }
    }
}
