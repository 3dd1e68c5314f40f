/*
 * Supplies three profile pages: created posts, created challenges and liked items. Each page gets
 * its own Bundle holding the user id and the from-mine-tab flag. The map fragments keeps the
 * current fragment for each position and is filled in both getItem and instantiateItem. This lets
 * refreshData and updateUserId reach fragments that the FragmentManager restored instead of
 * creating. The post list's refresh total is passed out through onPostListRefreshCallback.
 */
package com.baidu.upup.ui.me.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.upup.ui.me.fragment.UserCreateChallengeListFragment
import com.baidu.upup.ui.me.fragment.UserCreatePostListFragment
import com.baidu.upup.ui.me.fragment.UserLikeListFragment

class MeFragmentPagerAdapter(fragmentManager: FragmentManager, private var userId: String,
                             private val isFromMineTab: Boolean = false) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var fragments = HashMap<Int, Fragment>(3)
    /**
     * A new Bundle is built on every read, so no two pages share one arguments object.
     */
    private val arguments
        get() : Bundle {
            return Bundle().apply {
                putString("user_id", userId)
                putBoolean("from", isFromMineTab)
            }
        }


    var onPostListRefreshCallback : ((total : Int) -> Unit)? = null
    /**
     * Reads the count from page 0 and gives 0 until that page is in the map.
     */
    val createPostCount get() = (fragments[0] as? UserCreatePostListFragment)?.createPostCount ?: 0
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                val createPostListFragment = UserCreatePostListFragment()
                createPostListFragment.onRefreshCompleteCallback = {
                    onPostListRefreshCallback?.invoke(it)
                }
                createPostListFragment.arguments = arguments
                fragments[0] = createPostListFragment

            }
            1 -> {
                //我创建的挑战
                val challengeListFragment = UserCreateChallengeListFragment()
                challengeListFragment.arguments = arguments
                fragments[1] = challengeListFragment
            }
            2 -> {
                //我喜欢
                val likeListFragment = UserLikeListFragment()
                likeListFragment.arguments = arguments
                fragments[2] = likeListFragment
            }
        }
        return fragments[position]!!
    }

    override fun getCount(): Int {
        return 3
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // super.instantiateItem may hand back a fragment that the FragmentManager already holds,
        // without calling getItem. That is why the map entry and the refresh callback are set
        // again here.
        fragments[position] = fragment
        (fragment as? UserCreatePostListFragment)?.onRefreshCompleteCallback = {
            onPostListRefreshCallback?.invoke(it)
        }
        return fragment
    }

    fun refreshData() {
        // Only pages that implement CanScrollListener are refreshed; the rest are skipped.
        fragments.entries.forEach {
            (it.value as? CanScrollListener)?.refreshData()
        }
    }

    fun updateUserId(userId: String) {
        this.userId = userId
        fragments.entries.forEach {
            // The new id is written into each fragment's own arguments before it is told to
            // update, so a page that reads "user_id" sees the new value.
            it.value.arguments?.putString("user_id", userId)
            (it.value as? CanScrollListener)?.updateUserId()
        }
    }
}
