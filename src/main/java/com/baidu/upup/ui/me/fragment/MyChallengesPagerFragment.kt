/*
 * Shows a user's challenges as tabbed pages, with a magic indicator built from the
 * me_challenge_tabs strings above a view pager. The pager's adapter gets the resolved user id.
 * Clicking a tab moves the pager, and the ViewPagerHelper binding keeps the indicator following
 * swipes. An optional "title" argument selects the starting page. Time on the page is measured
 * between onResume and onPause.
 */
package com.baidu.upup.ui.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.baseui.setupMagicIndicator
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.core.ubc.UbcPageHelper
import com.baidu.upup.databinding.FragmentMyChallengesPagerBinding
import com.baidu.upup.ui.me.adapter.MeChallengesPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper

class MyChallengesPagerFragment : UPFragment() {
    private var myBinding: FragmentMyChallengesPagerBinding? = null
    private var userId = ""

    private var ubcPageHelper = UbcPageHelper(page = "challenge", value = "plan")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        myBinding = FragmentMyChallengesPagerBinding.inflate(inflater, container, false)
        return myBinding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding here releases the view hierarchy, while the fragment itself may
        // outlive its view.
        myBinding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        ubcPageHelper.endDurationFlow()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new duration, which the matching onPause ends.
        ubcPageHelper.startDurationFlow(durationId = "1933")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the "id" argument if present, then the signed-in uid, and otherwise an empty
        // string.
        userId = arguments?.getString("id") ?: PassportManager.getUid() ?: ""
        myBinding?.run {
            setupMagicIndicator(
                indicator = indicator,
                tabs = resources.getStringArray(R.array.me_challenge_tabs),
                padding = dp2px(14),
                itemClickListener = {
                    viewpager.currentItem = it
                })
            viewpager.adapter = MeChallengesPagerAdapter(childFragmentManager, userId)
            ViewPagerHelper.bind(indicator, viewpager)
            arguments?.let {
                // A missing "title" gives 0, so the first tab is shown.
                val title = it.getInt("title", 0)
                val count = (viewpager.adapter as MeChallengesPagerAdapter).count
                if (title in 0..(count)) {
                    viewpager.currentItem = title
                }
            }
        }
    }

}
