/*
 * Runs a feed list tab that first shows cached feeds from the database and then pages feeds from
 * the network, keeping a store of loaded feeds and display reports keyed by channel in step with
 * each load. request carries the paging cursor ext from one page to the next, calls
 * beforeRequestSuccess, onSuccess and afterRequestSuccess in that order, then resumes muted video
 * playback after a delay. The isPaused and isMainTabVisible flags and the user visible hint are
 * combined into fragmentVisible, which pauses or resumes the show-duration timing of each item.
 * EventBus handlers react to the app going to the background, to changes in challenge membership
 * and to main tab switches.
 */
package com.baidu.upup.ui.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.AppFrontBackEvent
import com.baidu.upup.R
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.ui.feed.reportcmd.DuplicateProcessorManager
import com.baidu.upup.ui.feed.reportcmd.FeedDataManagerFactory
import com.baidu.upup.ui.feed.reportubc.UPFeedDisplayReport
import com.baidu.upup.ui.feed.reportubc.UPFeedStatisticCenter
import com.baidu.upup.ui.feed.reportubc.UPReportInfoUploadManager
import com.baidu.upup.ui.passport.getCachedUserInfo
import com.baidu.upup.ui.tab.MainTabPages
import com.baidu.upup.ui.templates.updateFeedDaoJoinedMembers
import com.baidu.upup.ui.utils.VideoManagerUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * Measured in milliseconds: 30 * 60 * 1000 = 1,800,000, which onResume compares with the time
 * since the last request.
 */
private const val AUTO_REFRESH_GAP = 30 * 60 * 1000L   // 30min 刷新

abstract class UPFeedSupportListFragment : SupportListFragment<FeedTable>() {

    override var enableEventBus = true
    /**
     * Starts true so the first onResume really changes it through setPaused, which only acts on a
     * change and then updates playback and visibility.
     */
    internal var isPaused = true
    internal var isMainTabVisible = true
    private var fragmentVisible = false
    /**
     * Paging cursor taken from the last network response and sent with the next request; request
     * resets it to an empty string for page 1.
     */
    internal var ext: String? = null

    /**
     * 是否需要自动刷新
     */
    var isAutoRefreshEnable = true

    /**
     * Zero means no request has run yet, so onResume skips the auto refresh until the first
     * request.
     */
    private var lastRefreshTime: Long = 0

    /**
     * 用于区分首页还是挑战页
     */
    abstract val mainTab: String
    open var tabId: String = "0"

    /**
     * 用于区分首页还是挑战页 & 二级tab的id
     */
    internal val mChannelId: String
        get() = "${mainTab}_" + tabId

    /**
     * Resolved on first use and then kept, so a later change to tabId does not switch the manager.
     */
    private val feedDataManager: DuplicateProcessorManager by lazy {
        FeedDataManagerFactory.getManager(mChannelId)
    }

    /**
     * request passes page == 1 as isRefresh; a null result passed to callback only updates ext and
     * shows nothing.
     */
    abstract fun fetchFromNetwork(tabId: String, isRefresh: Boolean, ext: String?,
                                  callback: (FeedListResult?) -> Unit, errorCB: (ErrorInfo) -> Unit)

    abstract fun fetchFromDB(callback: (FeedListResult?) -> Unit)

    override fun getLayoutId(): Int {
        return R.layout.view_up_home_feed
    }

    @CallSuper
    open fun beforeRequestSuccess(isRefresh: Boolean) {
        // On refresh, the upload ids of the list about to be replaced are reported with the
        // "refresh" source.
        if (isRefresh) {
            UPFeedStatisticCenter.reportUploadIds(ubcPage, mChannelId,
                    "refresh", UPReportInfoUploadManager.getUBCUploadIds(mDataList))
        }
        //在替换数据前将旧列表的曝光信息上报
        UPFeedDisplayReport.getUtil(mChannelId).reportFeedDisplay(ubcPage, mDataList, 2, true)
    }

    @CallSuper
    open fun afterRequestSuccess(newFeeds: MutableList<FeedTable>, isRefresh: Boolean = false) {
        // A null or empty page leaves the manager untouched, so it is neither counted as a success
        // nor able to clear stored data.
        if (!newFeeds.isNullOrEmpty()) {
            feedDataManager.feedDataDuplicateProcessor.requestSuccess()

            if (isRefresh) {
                // On refresh the old data is cleared before the new feeds are saved, so the
                // manager holds only data from the latest refresh onward.
                feedDataManager.clearData()

            }
            feedDataManager.saveData(newFeeds)
        }
    }

    override fun request(page: Int) {
        // Stamped when the request starts rather than when it succeeds, so a failed request also
        // restarts the 30-minute auto refresh window.
        lastRefreshTime = System.currentTimeMillis()

        if (page == 1) {
            ext = ""
        }

        // Order matters: beforeRequestSuccess reports exposure of the old mDataList before
        // onSuccess replaces it, and afterRequestSuccess then stores the new feeds.
        return fetchFromNetwork(tabId, page == 1, ext, { data ->
            ext = data?.ext
            data?.data?.list?.let {
                beforeRequestSuccess(page == 1)
                onSuccess(it, true)
                afterRequestSuccess(it, page == 1)

                // 延后一段时间再恢复静音播放
                dispatchMainLoopWork({
                    // The flags are checked again after the 500 ms delay, because the user may
                    // have paused the page or switched tabs in the meantime.
                    if (isMainTabVisible && !isPaused) {
                        MuteVideoPlayController.getInstance().play(mChannelId)
                    }
                }, 500)
                if (page == 1) {
                    onRefreshSuccess()
                }
            }
        }, { onFailed(it.errorMsg) })
    }

    open fun onRefreshSuccess() {
        // do nothing
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 刚进入第一次显示
        fetchFromDB({ it ->
            it?.data?.list?.let { dbData ->
                onSuccess(dbData, false)

                // A network refresh starts only when the database returns an empty list; a null
                // database result starts nothing here.
                if (dbData.isNullOrEmpty()) {
                    startRefresh(true, false)
                }
                onLoadFromDB(dbData)
            }
        })
    }

    override fun provideAdapter(): RecyclerAdapter {
        return object : UPFeedAdapter(mDataList) {
            override val context: Context get() {
                return requireContext()
            }

            /**
             * Built the same way as mChannelId and read again on each access, so it follows
             * changes to tabId.
             */
            override val tabId: String get() {
                return "${mainTab}_${this@UPFeedSupportListFragment.tabId}"
            }

            /**
             * Copied once, when the adapter is created.
             */
            override var ubcPage: String = this@UPFeedSupportListFragment.ubcPage
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Counts as visible only when the hint is true, the fragment is resumed and its main tab
        // is shown.
        setFragmentVisible(isVisibleToUser && !isPaused && isMainTabVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view?.let {
            val listView = requireView().findViewById<RecyclerView>(R.id.list)
            listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // When scrolling stops, muted playback resumes unless a load is
                            // running or the page is hidden; the display report runs either way.
                            if (!mDataLoader.isLoading && !isPaused && isMainTabVisible) {
                                MuteVideoPlayController.getInstance().play(mChannelId)
                            }
                            reportOnScrollIdleState()
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
        super.onViewCreated(view, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppFrontBackEvent(event: AppFrontBackEvent) {
        if (!event.isFront) {
            // Moves to serial background work to report the current ids with the "background"
            // source.
            dispatchSerialWork {
                UPFeedStatisticCenter.reportUploadIds(ubcPage, mChannelId,
                        "background", UPReportInfoUploadManager.getUBCUploadIds(mDataList))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinedStatusChangeEvent(event: ChallengeJoinStatusChangedEvent) {
        val userInfo = getCachedUserInfo()
        // Each card whose main challenge matches is updated both in memory and in the stored feed,
        // so the two stay in sync.
        mDataList.forEach {
            val card = it.data?.entity as? CardEntity
            if (card != null && event.challengeId == card.getMainChallengeId()) {
                card.getRelatedChallenge()?.challengeInfo?.updateMembers(event, userInfo)
                updateFeedDaoJoinedMembers(card.nid, event, userInfo)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        setPaused(false)
        // Example: after a request 31 minutes ago, 1,860,000 > 1,800,000, so the list scrolls to
        // the top and refreshes.
        if (lastRefreshTime != 0L && isAutoRefreshEnable) {
            System.currentTimeMillis().let {
                // 1800 000 半个小时
                if (it - lastRefreshTime > AUTO_REFRESH_GAP) {
                    // Posted to the view so it runs on the main loop; if the view is gone, nothing
                    // is posted.
                    view?.post {
                        mRecyclerView.scrollToPosition(0)
                        mRefreshView?.autoRefresh(500)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        setPaused(true)
        // Duplicate-processor state is stored on each pause.
        feedDataManager.feedDataDuplicateProcessor.storage()
    }

    @CallSuper
    open fun onFragmentVisibleChanged(visible: Boolean) {
        if (visible) {
            resumeFeedShowDuration()
        } else {
            pauseFeedShowDuration()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisibleHintChangedEvent(event: MainTabVisibleEvent) {
        // Any tab other than home or challenge maps to an empty string.
        val tab = when (event.visibleTab) {
            MainTabPages.PAGE_HOME -> "home"
            MainTabPages.PAGE_CHALLENGE -> "challenge"
            else -> ""
        }

        setMainTabVisible(mainTab == tab)
    }

    open fun onLoadFromDB(dataList: MutableList<FeedTable>) {
        dispatchMainLoopWork({
            autoPlayOrPause()
        }, 300)
    }

    /**
     * Checked twice: once now and again after 100 ms, so a pause or tab switch in that gap stops
     * playback; when not eligible, playback pauses at once.
     */
    private fun autoPlayOrPause() {
        if (isMainTabVisible && !isPaused && !VideoManagerUtils.isReusingVideo) {
            dispatchMainLoopWork({
                if (isMainTabVisible && !isPaused && !VideoManagerUtils.isReusingVideo) {
                    MuteVideoPlayController.getInstance().play(mChannelId)
                }
            }, 100)
        } else {
            MuteVideoPlayController.getInstance().pause(mChannelId)
        }
    }

    /**
     * Acts only on a real change, so repeated calls do not toggle playback or duration timing
     * again.
     */
    private fun setPaused(paused: Boolean) {
        if (isPaused != paused) {
            isPaused = paused
            autoPlayOrPause()
            setFragmentVisible(!paused && isMainTabVisible && userVisibleHint)
        }
    }

    /**
     * Acts only on a real change, like setPaused, and then recomputes fragment visibility with the
     * new value.
     */
    private fun setMainTabVisible(visible: Boolean) {
        if (isMainTabVisible != visible) {
            isMainTabVisible = visible
            autoPlayOrPause()
            setFragmentVisible(visible && !isPaused && userVisibleHint)
        }
    }

    /**
     * onFragmentVisibleChanged fires only on a transition, so show durations are not resumed or
     * paused twice.
     */
    private fun setFragmentVisible(visible: Boolean) {
        if (fragmentVisible != visible) {
            fragmentVisible = visible
            onFragmentVisibleChanged(visible)
        }
    }

    private fun resumeFeedShowDuration() {
        mDataList.forEach {
            it.reportInfo.resumeShowing()
        }
    }


    private fun pauseFeedShowDuration() {
        mDataList.forEach {
            it.reportInfo.pauseShowing()
        }
    }

    private fun reportOnScrollIdleState() {
        UPFeedDisplayReport.getUtil(mChannelId).reportFeedDisplay(ubcPage, mDataList, 1, false)
    }

    private fun reportOnPause() {
        UPFeedDisplayReport.getUtil(mChannelId).reportFeedDisplay(ubcPage, mDataList, 2, false)
    }

    open fun pullToRefresh() {
        scrollToTop()
        mRefreshView?.autoRefresh()
    }

    /**
     * Returns the list held by the channel's duplicate processor, for the caller to add to an
     * upload.
     */
    fun addDupUploadListData(): JSONArray {
        return feedDataManager.feedDataDuplicateProcessor.getUploadDupDataList()
    }

}
