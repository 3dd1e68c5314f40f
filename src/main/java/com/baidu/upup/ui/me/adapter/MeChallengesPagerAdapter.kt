/*
 * Supplies two MyChallengesFragment pages that differ only by the "type" argument, 0 or 1. Both
 * pages get the same user id under the "id" key.
 */
package com.baidu.upup.ui.me.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.upup.ui.me.fragment.MyChallengesFragment

class MeChallengesPagerAdapter(fragmentManager: FragmentManager, private var userId: String?) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds the fragment last made by getItem for each position; each call replaces the entry.
     */
    var fragments = HashMap<Int, Fragment>(2)

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                //已参与的挑战
                val createPostListFragment = MyChallengesFragment()
                val args = Bundle()
                args.putString("id", userId)
                args.putInt("type", 0)
                createPostListFragment.arguments = args
                fragments[0] = createPostListFragment
            }
            1 -> {
                //我创建的挑战
                val likeListFragment = MyChallengesFragment()
                val args = Bundle()
                args.putString("id", userId)
                args.putInt("type", 1)
                likeListFragment.arguments = args
                fragments[1] = likeListFragment
            }
        }
        // getCount returns 2, so the pager asks only for positions 0 and 1, and both have just
        // been stored above.
        return fragments[position]!!
    }

    override fun getCount(): Int {
        return 2
    }

}
