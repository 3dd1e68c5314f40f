/*
 * Serves as the base for the home feed tabs. Cached and network feed data are both requested by
 * the subclass's tabId. Page views and view duration are logged as the tab is shown or hidden.
 * Like and comment events are written into each matching card in the loaded list and into stored
 * feed rows.
 */
package com.baidu.upup.ui.feed.fragment

import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.fetchHomeFeed
import com.baidu.upup.core.base.fetchHomeFeedFromDB
import com.baidu.upup.core.ubc.UbcPageHelper
import com.baidu.upup.ui.comment.event.UpdateCommentCountEvent
import com.baidu.upup.ui.feed.FunctionBarLikeEvent
import com.baidu.upup.ui.feed.UPFeedSupportListFragment
import com.baidu.upup.ui.templates.updateFeedDaoComment
import com.baidu.upup.ui.templates.updateFeedDaoLike
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 Feed 列表
 */

open class HomeFeedFragment : UPFeedSupportListFragment() {

    /**
     * This is lazy so ubcPage is read on first use, after the subclass has set its override.
     * During base construction it would not yet hold the subclass value.
     */
    private val ubcPageHelper by lazy {
        UbcPageHelper(ubcPage)
    }

    open val ubcPVId = ""
    open val ubcDurationId = ""

    override fun fetchFromDB(callback: (result: FeedListResult?) -> Unit) {
        UPHttpRequestUtility.fetchHomeFeedFromDB(tabId, callback)
    }

    override val mainTab = "home"

    override fun fetchFromNetwork(
        tabId: String,
        isRefresh: Boolean,
        ext: String?,
        callback: (result: FeedListResult?) -> Unit,
        errorCB: (error: ErrorInfo) -> Unit
    ) {
        UPHttpRequestUtility.fetchHomeFeed(
            tabId,
            isRefresh,
            ext,
            addDupUploadListData().toString(),
            callback,
            errorCB
        )
    }

    /**
     * Each show starts a duration flow that the next hide ends, so the calls pair up as visibility
     * toggles.
     */
    override fun onFragmentVisibleChanged(visible: Boolean) {
        super.onFragmentVisibleChanged(visible)
        if (visible) {
            ubcPageHelper.pageShow(ubcPVId)
            ubcPageHelper.startDurationFlow(ubcDurationId)
        } else {
            ubcPageHelper.endDurationFlow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: FunctionBarLikeEvent) {
        // Items whose entity is not a CardEntity are skipped. Each card with a matching cardID is
        // updated in memory and in storage by its nid.
        mDataList.forEach {
            (it.data?.entity as? CardEntity)?.also { feed ->
                if (event.cardId == feed.cardID) {
                    feed.isLike = event.isLiked
                    feed.likeNum = event.currentLikeNum
                    updateFeedDaoLike(feed.nid, event.isLiked, event.currentLikeNum)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommentCountEvent(event: UpdateCommentCountEvent) {
        // Matching works as in onLikeEvent, here applied to the comment count.
        mDataList.forEach {
            (it.data?.entity as? CardEntity)?.also { feed ->
                if (event.cardId == feed.cardID) {
                    feed.commentNum = event.commentCount
                    updateFeedDaoComment(feed.nid, event.commentCount)
                }
            }
        }
    }

}
