/*
 * Shows the follow feed tab, whose behavior depends on login state. When logged out, a lazily
 * inflated login guide replaces the list and loading view, pull-to-refresh is disabled and the
 * cached feed is not read. Login, follow and unfollow events are handled on the main thread and
 * refresh the list. isFirstRefreshed triggers an automatic refresh each time the tab becomes
 * visible, until one refresh succeeds. A successful refresh clears the red dot on the shared
 * follow-tab title.
 */
package com.baidu.upup.ui.feed.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.ui.feed.FocusPagerTitleManager
import com.baidu.upup.ui.me.CancelFollowSuccessEvent
import com.baidu.upup.ui.me.FollowSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关注
 */
class FocusFeedFragment : HomeFeedFragment() {

    override var tabId: String = "2"
    override var ubcPage: String = "follow"
    override val ubcPVId = "1998"
    override val ubcDurationId = "2261"

    private var loginGuideView: View? = null
    private var isFirstRefreshed = true

    /**
     * The guide is inflated once and reused, centered with a 40dp bottom margin, and it is added
     * only when rootView is a ViewGroup. The list and loading view are switched in either case.
     */
    private fun setLoginGuideVisibility(isLogin: Boolean) {
        if (!isLogin) {
            if (loginGuideView == null) {
                (rootView as? ViewGroup)?.let { parentView ->
                    loginGuideView = View.inflate(context, R.layout.view_focus_login_guide, null).apply {
                        parentView.addView(this, FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                            gravity = Gravity.CENTER
                            bottomMargin = 40.dp2px()
                        })
                        findViewById<TextView>(R.id.login_button)?.apply {
                            setOnClickListener {
                                PassportManager.login()
                            }
                        }
                    }
                }
            }
            loginGuideView?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.list)?.visibility = View.GONE
            requireView().findViewById<LoadDataLayout>(R.id.loading_view)?.visibility = View.GONE
        } else {
            loginGuideView?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.list)?.visibility = View.VISIBLE
            requireView().findViewById<LoadDataLayout>(R.id.loading_view)?.visibility = View.VISIBLE
        }
        mRefreshView?.setEnableRefresh(isLogin)
    }

    /**
     * When logged out, this returns without invoking callback, so no cached rows reach the list.
     */
    override fun fetchFromDB(callback: (result: FeedListResult?) -> Unit) {
        if (!PassportManager.isLogin()) {
            return
        }
        super.fetchFromDB(callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadDataLayout?.setEmptyTipsPicture(R.mipmap.ic_empty_focus)
        mLoadDataLayout?.setEmptyTipsText(resources.getString(R.string.tips_empty_focus))
        mLoadDataLayout?.setEmptyTipsTextColor(resources.getColor(R.color.color_D7D8DD))
        setLoginGuideVisibility(PassportManager.isLogin())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelFollowSuccessEvent(event: CancelFollowSuccessEvent) {
        pullToRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSuccessEvent(event: FollowSuccessEvent) {
        pullToRefresh()
    }

    override fun onFragmentVisibleChanged(visible: Boolean) {
        super.onFragmentVisibleChanged(visible)
        // This repeats on every change to visible until the first successful refresh clears
        // isFirstRefreshed.
        if (visible && isFirstRefreshed) {
            mRefreshView?.autoRefresh()
        }
    }

    override fun onLoadFromDB(dataList: MutableList<FeedTable>) {
        super.onLoadFromDB(dataList)
        // Cached rows trigger a follow-up refresh only when the tab is on screen, meaning resumed
        // and visible to the user.
        if (dataList.isNotEmpty() && isResumed && userVisibleHint) {
            mRefreshView?.autoRefresh(500)
        }
    }

    override fun onRefreshSuccess() {
        // 在第一次并且在前台 或者不是第一次刷新都置false
        if ((isFirstRefreshed && isResumed) || !isFirstRefreshed) {
            FocusPagerTitleManager.focusPagerTitle?.showRedDot = false
        }
        isFirstRefreshed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserLoginEvent) {
        // Login shows the list and fetches new data. Logout only switches to the guide and leaves
        // existing items in the list.
        setLoginGuideVisibility(event.isLogin)
        if (event.isLogin) {
            pullToRefresh()
        }
    }
}
