/*
 * Hosts the challenge tab. It inflates its binding and wires two buttons: a skill-planet button
 * that opens a web activity only after login succeeds, and a search button. It also reports page
 * shows and view durations, tied both to hidden changes and to pause and resume, each only while
 * the fragment is not hidden. This way, switching tabs and leaving the screen each close the
 * running duration flow.
 */
package com.baidu.upup.ui.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.upup.R
import com.baidu.upup.core.ubc.UbcPageHelper
import com.baidu.upup.databinding.FragmentChallengeBinding
import com.baidu.upup.ui.feed.reportubc.FeedSessionManager
import com.baidu.upup.ui.skilltree.UPSkillTreeWebViewActivity
import com.baidu.upup.ui.utils.redirectSearch

class ChallengeFragment : UPFragment(R.layout.fragment_challenge) {

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through safe calls, so
     * clicks or tab taps that arrive after the view is destroyed do nothing.
     */
    private var challengeBinding: FragmentChallengeBinding? = null

    // 用来上报 ubc 页面统计
    private var ubcPageHelper = UbcPageHelper("challenge", "challenge")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        challengeBinding = FragmentChallengeBinding.inflate(inflater, container, false)
        challengeBinding?.btnSkillPlanet?.setOnClickListener {
            // The activity opens only when the login callback reports true and the fragment still
            // has a context.
            PassportManager.autoLoginAndDo {
                if (it) {
                    context?.let { ctx ->
                        ctx.internalStartActivity(
                            UPSkillTreeWebViewActivity::class.java,
                            "key_show_loading" to true
                        )
                    }
                }
            }
        }
        //跳转搜索页面
        challengeBinding?.btnSearch?.setOnClickListener {
            context?.let {
                it.redirectSearch()
            }
        }

        return challengeBinding?.root
    }

    override fun onDestroyView() {
        challengeBinding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //页面展示埋点
        if (!isHidden) {
            ubcPageHelper.pageShow("1930")
            ubcPageHelper.startDurationFlow("1933")
        } else {
            ubcPageHelper.endDurationFlow()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) {
            ubcPageHelper.endDurationFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            ubcPageHelper.pageShow("1930")
            ubcPageHelper.startDurationFlow("1933")
        }
        FeedSessionManager.getInstance().updateSessionIdInterval()
    }

    fun challengeTabClick() {
        challengeBinding?.appBar?.setExpanded(true)
        challengeBinding?.challengeFeedView?.refreshCurrentPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The receiver here comes from a safe call and may be null, so setPaddingStatusBarHeight
        // must be an extension that accepts a nullable receiver.
        challengeBinding?.challengeRoot.setPaddingStatusBarHeight()
    }

}
