/*
 * Keeps the image counter label in step with the pager by writing a one-based "current / total"
 * text on each page selection; the scrolling callbacks are left empty.
 */
package com.baidu.upup.ui.challenge.detail

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.baidu.upup.R

class ImagePageChangeListener(private val frameLayout: View, private val images: List<*>) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // Position is zero-based, so the third page of 5 images shows "3 / 5"; nothing happens if
        // tvImageIndex is not found under frameLayout.
        frameLayout.findViewById<TextView>(R.id.tvImageIndex)?.text =  "${position + 1} / ${images.size}"
    }
}
