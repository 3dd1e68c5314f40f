/*
 * Reacts to tab changes in the profile ViewPager. Each selection logs a tab click event. On the
 * logged-in user's own page, it also posts an OnGetUserPostListEvent with the adapter's
 * createPostCount and whether tab 0 was chosen. The scroll callbacks are left empty.
 */
package com.baidu.upup.ui.me

import androidx.viewpager.widget.ViewPager
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.me.adapter.MeFragmentPagerAdapter
import com.baidu.upup.ui.me.fragment.OnGetUserPostListEvent
import org.greenrobot.eventbus.EventBus

internal class MeFragmentPageChangeListener(
    private val pagerAdapter: MeFragmentPagerAdapter,
    private val fragment: MeFragment
) : ViewPager.OnPageChangeListener {


    override fun onPageScrollStateChanged(state: Int) {
        // ignore
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ignore
    }

    override fun onPageSelected(position: Int) {

        UPUbcUtils.mInstance
            .clickEvent(
                "1996",
                "user",
                "clk",
                "tab"
            )

        // On another user's page only the click is logged and no event is posted, so the post-list
        // event stays tied to the owner's own posts.
        if (fragment.userId == PassportManager.getUid()) {
            EventBus.getDefault()
                .post(
                    OnGetUserPostListEvent(
                        pagerAdapter.createPostCount,
                        position == 0
                    )
                )
        }
    }
}
