/*
 * Shows search results for a keyword as a paged list of users followed by cards, and drives muted
 * video autoplay for that list. request loads each page through reqSearchList and carries the
 * server's base cursor from one page to the next. On the mixed tab (tabId 0) the user list is
 * trimmed to the result's user limit, and a users header is added or shown above the list.
 * autoPlayOrPause decides between play and pause from isPaused (set by onResume and onPause),
 * isVisibleToUser (set by the host) and VideoManagerUtils.isReusingVideo. It runs again on resume,
 * pause, visibility change, scroll idle and after the first page loads, while login and
 * DoSearchEvent events reload from the first page.
 */
package com.baidu.upup.ui.search.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.HAObjectEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqSearchList
import com.baidu.upup.ui.feed.MuteVideoPlayController
import com.baidu.upup.ui.search.adapter.SearchResultAdapter
import com.baidu.upup.ui.search.view.UsersHeaderView
import com.baidu.upup.ui.utils.VideoManagerUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultListFragment : SupportListFragment<HAObjectEntity>() {
    /**
     * Starts true, so nothing plays until onResume clears it through setPaused.
     */
    private var isPaused = true
    private var isVisibleToUser = true

    var keyWord: String? = null
    var searchType = 0
    var tabId = 0

    private var headerView: UsersHeaderView? = null
    var onMoreUsersClickCallback: (() -> Unit)? = null
    var needRefresh = true
    override var enableEventBus = true

    /**
     * Besides reporting visibility, this getter calls isLoadNextWhenFirstRequest with the loader's
     * canLoadNext whenever the fragment is resumed and marked visible.
     */
    override fun getUserVisibleHint(): Boolean {
        if (isResumed && isVisibleToUser()) {
            isLoadNextWhenFirstRequest(mDataLoader.canLoadNext)
        }
        return super.getUserVisibleHint()
    }

    fun setVisibleToUser(visibleToUser: Boolean) {
        isVisibleToUser = visibleToUser
        autoPlayOrPause()
    }

    fun isVisibleToUser() = isVisibleToUser

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_result_list
    }

    override fun supportDamping(): Boolean {
        return true
    }

    override fun supportListRefresh(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startRefresh()
    }

    override fun provideAdapter(): RecyclerAdapter {
        return SearchResultAdapter(mDataList, tabId)
    }

    fun autoPlayOrPause() {
        if (!isPaused && isVisibleToUser && !VideoManagerUtils.isReusingVideo) {
            // The same three flags are checked again after the 100 ms delay, so a pause, a hide or
            // a reused video in between does not start playback.
            dispatchMainLoopWork({
                if (!isPaused && isVisibleToUser && !VideoManagerUtils.isReusingVideo) {
                    MuteVideoPlayController.getInstance().play(getChannelId())
                }
            }, 100L)
        } else {
            // Any failing flag pauses at once, with no delay.
            MuteVideoPlayController.getInstance().pause(getChannelId())
        }
    }

    private fun getChannelId(): String {
        // Each tab gets its own play channel; for example, tabId 2 gives "search_2".
        return "search_$tabId"
    }

    /**
     * Paging cursor taken from result.base. It is cleared on page 1 and replaced after every
     * successful response, so page n+1 sends what page n returned.
     */
    private var mBase: String = ""

    override fun request(page: Int) {
        if (page == 1) {
            mBase = ""
        }
        UPHttpRequestUtility.reqSearchList(keyWord ?: "", searchType, mBase, { result ->
            if (!legalActivity()) {
                return@reqSearchList
            }
            // Results that arrive after the activity is gone, or a null result, are dropped
            // without calling onSuccess or onFailed.
            result ?: return@reqSearchList
            mBase = result.base
            mutableListOf<HAObjectEntity>().apply {
                // Users come before cards. Only the mixed tab trims the users and shows the
                // header; other tabs pass the user list through unchanged.
                addAll(if (tabId == 0) reduceMixedPageUsers(result.userList, result.userLimit) else result.userList)
                addAll(result.cardList)
            }.also {
                onSuccess(it, result.hasMore, page)
            }
            if (page == 1) {
                // Autoplay is rerun 400 ms after the first page is handed to onSuccess; later
                // pages do not trigger it.
                dispatchMainLoopWork({
                    autoPlayOrPause()
                }, 400L)
            }
        }, { error ->
            if (!legalActivity()) {
                return@reqSearchList
            }
            onFailed(error.errorMsg)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginInEvent(event: UserLoginEvent) {
        startRefresh(true, true)
    }

    /**
     * [DoSearchEvent] 搜索前置内容发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoSearchEvent(event: DoSearchEvent) {
        keyWord = event.keyword
        // The old users header is hidden before reloading, and reduceMixedPageUsers shows it again
        // only when the new mixed results contain users.
        headerView?.visibility = View.GONE
        startRefresh(true, true)
    }

    override fun onResume() {
        super.onResume()
        setPaused(false)
    }

    override fun onPause() {
        super.onPause()
        setPaused(true)
    }

    private fun setPaused(paused: Boolean) {
        isPaused = paused
        autoPlayOrPause()
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        mLoadDataLayout?.setEmptyTipsText("无搜索结果")
        mLoadDataLayout?.mEmptyView?.setImageId(com.baidu.upup.R.mipmap.ic_empty_search)
        view!!.findViewById<RecyclerView>(R.id.list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Autoplay is rechecked once scrolling stops, unless a page load is in progress.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mDataLoader.isLoading) {
                    autoPlayOrPause()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }


    /**
     * 混合页加载完成后的处理结果
     */
    fun reduceMixedPageUsers(userList: List<UserEntity>, userLimit: Int): List<UserEntity> {
        if (userList.isEmpty()) {
            return userList
        }
        // With userLimit 3, five users give the first three and a visible more button, while three
        // users are kept whole and the button is hidden. An empty list returns before touching the
        // header, so the header keeps whatever state it had.
        val hasMore = userList.size > userLimit
        return if (hasMore) {
            // subList returns a view backed by userList, not a copy.
            userList.subList(0, userLimit)
        } else {
            userList
        }.apply {
            if (headerView == null) {
                // The header is built once and afterwards only has its visibility toggled.
                addUsersHeader()
            }
            headerView?.visibility = View.VISIBLE
            headerView?.showMoreButton = hasMore
        }
    }

    private fun addUsersHeader() {
        val usersHeaderView = UsersHeaderView(context).apply {
            onMoreClick = onMoreUsersClickCallback
            val hp = resources.getDimensionPixelOffset(R.dimen.feed_list_horizontal_margin)
            setPadding(hp, paddingTop, hp, dp2px(30))
        }
        // The header is wrapped in a full-width vertical LinearLayout with RecyclerView layout
        // params before it is added to the adapter.
        mAdapter.addHeaderView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
            addView(usersHeaderView, LinearLayout.LayoutParams(matchParent, wrapContent))
        })
        headerView = usersHeaderView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val pos = parent.getChildAdapterPosition(view)
                outRect.bottom = if (mAdapter.isHeaderAt(pos)) {
                    0
                } else {
                    dp2px(0)
                }
            }
        })
    }
}
