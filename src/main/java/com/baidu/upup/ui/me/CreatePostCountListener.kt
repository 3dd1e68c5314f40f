/*
 * Acts as a count callback for the profile pager: on the logged-in user's own page it posts an
 * OnGetUserPostListEvent with the adapter's createPostCount and whether tab 0 is showing.
 */
package com.baidu.upup.ui.me

import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.ui.me.adapter.MeFragmentPagerAdapter
import com.baidu.upup.ui.me.fragment.OnGetUserPostListEvent
import org.greenrobot.eventbus.EventBus

internal class CreatePostCountListener(
    private val pagerAdapter: MeFragmentPagerAdapter,
    private val fragment: MeFragment
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        // Only the logged-in user's own page posts the count event
        if (fragment.userId != PassportManager.getUid()) {
            return
        }
        EventBus.getDefault()
            .post(
                OnGetUserPostListEvent(
                    pagerAdapter.createPostCount,
                    fragment.myBinding?.viewpager?.currentItem == 0
                )
            )
    }
}
