/*
 * Hosts the home feed tabs in a fragment whose view binding exists only between onCreateView and
 * onDestroyView, so later calls reach it through a nullable reference and do nothing once it is
 * cleared. The challenge button runs a login check before redirecting with the user id, while the
 * search button redirects directly. Each time the fragment becomes visible, it refreshes the focus
 * page title's red dot from the feed status.
 */
package com.baidu.upup.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.getFeedStatus
import com.baidu.upup.databinding.FragmentHomeBinding
import com.baidu.upup.ui.feed.FocusPagerTitleManager
import com.baidu.upup.ui.feed.reportubc.FeedSessionManager
import com.baidu.upup.ui.utils.redirectMyChallenges
import com.baidu.upup.ui.utils.redirectSearch
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.core.ubc.UPUbcUtils

class HomeFragment : UPFragment() {

    private var homeBinding: FragmentHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentHomeBinding.inflate(inflater, container, false).also {
            homeBinding = it
        }.run {
            val rootView = root

            btnChallengeMore.setOnClickListener {
                // Acts only when the callback reports a logged-in state and a uid is present;
                // without a uid neither the redirect nor the click event happens.
                PassportManager.autoLoginAndDo { isLogin->
                    if(isLogin){
                        PassportManager.getUid()?.let {
                            context?.let { it1 ->
                                it1.redirectMyChallenges(it)
                            }
                            UPUbcUtils.mInstance.clickEvent(
                                "1934",
                                "challenge",
                                "clk",
                                "more"
                            )
                        }
                    }
                }
            }

            btnSearch.setOnClickListener {
                context?.let {
                    it.redirectSearch()
                }
            }
            rootView
        }
    }

    override fun onDestroyView() {
        homeBinding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes visibility to every cached page fragment: when hidden is true each hint becomes
        // false, and the reverse when shown.
        homeBinding?.feedTabContainer?.pagerAdapter?.fragmentMap?.forEach { (_, fragment) ->
            fragment.userVisibleHint = hidden.not()
        }
        if(!hidden){
            getFocusFeedStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the request while hidden, since onHiddenChanged fetches the status again as soon
        // as the fragment is shown.
        if(!isHidden){
            getFocusFeedStatus()
        }
        FeedSessionManager.getInstance().updateSessionIdInterval()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeBinding?.feedRoot.setPaddingStatusBarHeight()
    }

    fun homeTabClick() {
        homeBinding?.feedTabContainer?.refreshCurrentPage()
    }

    fun selectSquare() {
        homeBinding?.feedTabContainer?.viewPager?.currentItem = 0
    }

    private fun getFocusFeedStatus(){
        UPHttpRequestUtility.getFeedStatus("focus", {
            // A null response or missing flag counts as no new content and clears the red dot; if
            // no focus title is registered, the result is dropped.
            var hasNew = it?.hasNew?:false
            val focusPagerTitle = FocusPagerTitleManager.focusPagerTitle
            focusPagerTitle?.showRedDot = hasNew
        })
    }
}
