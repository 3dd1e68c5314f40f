/*
 * Runs the square tab of the home feed on top of HomeFeedFragment, sharing its mDataList rows and
 * mAdapter, so every change to the list here is followed by an adapter notification. Event-bus
 * handlers on the main thread react to new posts, deletions, logins and challenge joins. New cards
 * become FeedTable rows through createFeedTable and are placed below the header rows named in
 * HEADER_LAYOUT. While a user is logged in, a "my challenge" strip above the feed is fetched again
 * on each refresh, each time the fragment becomes visible, on login and on join. Pulling that
 * strip sideways opens the user's full challenge list.
 */
package com.baidu.upup.ui.feed.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.MixedDataEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.setMarginTop
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqChallengeFeedHeader
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.challenge.mychallenge.MyChallengeHeaderList
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent
import com.baidu.upup.ui.publisher.createchallenge.PublishChallengeSuccessEvent
import com.baidu.upup.ui.templates.views.DeleteContentEvent
import com.baidu.upup.ui.utils.redirectMyChallenges
import com.baidu.upup.ui.feed.DragLoadMoreView
import com.baidu.upup.ui.utils.HorizontalPullLoadMoreView
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发现Fragment
 * */
class SquareFeedFragment : HomeFeedFragment() {
    override var tabId = "1"

    override var ubcPage = "square"

    override val ubcPVId: String = "1959"
    override val ubcDurationId: String = "1962"

    override fun getLayoutId() = R.layout.fragment_square_feed

    /**
     * Picks the layout key from the card's type and content. A challenge starts as single_text and
     * becomes single_image only for a forum card with a non-empty images list, or single_video
     * only for a video card with a non-empty videoUrl. A challenge forum card with an empty image
     * list therefore stays single_text. A non-challenge card becomes forum_photo if it is a
     * ForumCardEntity, and forum_video for any other type.
     */
    private fun createFeedTable(cardEntity: CardEntity): FeedTable {
        val feedTable = FeedTable()
        var layout = "square_find_challenge_single_text"
        if (cardEntity.isChallenge()) {
            if (cardEntity is ForumCardEntity) {
                val images = cardEntity.images
                if (images != null && images.isNotEmpty()) {
                    layout = "square_find_challenge_single_image"
                }
            } else if (cardEntity is VideoCardEntity) {
                val videoUrl = cardEntity.videoUrl
                if (videoUrl?.isNotEmpty() == true) {
                    layout = "square_find_challenge_single_video"
                }
            }
        } else {
            when (cardEntity) {
                is ForumCardEntity -> {
                    layout = "square_find_forum_photo"
                }
                else -> {
                    layout = "square_find_forum_video"
                }
            }
        }
        // The same key goes on both the table and its MixedDataEntity so the two agree, and tabId
        // matches this fragment's tabId.
        feedTable.tabId = "1"
        feedTable.mainTab = "home"
        feedTable.layout = layout
        val mixedDataEntity = MixedDataEntity()
        mixedDataEntity.layout = layout
        mixedDataEntity.entity = cardEntity
        feedTable.data = mixedDataEntity
        feedTable.nid = cardEntity.nid
        return feedTable
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishShareSuccessEvent(event: PublishShareSuccessEvent) {
        // Scrolls first, so the row inserted near the top is in view.
        scrollToTop()
        val insertedItem = createFeedTable(event.postCardEntity)
        // insert before the first non-header item, or at the top when there is none
        var headerIndex = 0
        val lastIndex = mDataList.size - 1
        for (i in 0..lastIndex) {
            val item = mDataList[i]
            if (!HEADER_LAYOUT.contains(item.layout)) {
                headerIndex = i
                break
            }
        }

        mDataList.add(headerIndex, insertedItem)
        mAdapter.notifyItemInserted(headerIndex)
    }


    /**
     * Uses the same insertion rule as the share handler above, so keep the two in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishChallengeSuccessEvent(event: PublishChallengeSuccessEvent) {
        scrollToTop()
        val insertedItem = createFeedTable(event.challengeCardEntity)
        // insert before the first non-header item, or at the top when there is none
        var headerIndex = 0
        val lastIndex = mDataList.size - 1
        for (i in 0..lastIndex) {
            val item = mDataList[i]
            if (!HEADER_LAYOUT.contains(item.layout)) {
                headerIndex = i
                break
            }
        }

        mDataList.add(headerIndex, insertedItem)
        mAdapter.notifyItemInserted(headerIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserLoginEvent) {
        // Login changes what the challenge strip and the feed show, so both are loaded again.
        updateChallengeList()
        pullToRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteShareSuccessEvent(event: DeleteContentEvent) {
        // Only rows whose entity is a CardEntity can match, and only the first match is removed.
        // The whole adapter is then rebound instead of notifying one position.
        mDataList.find { (it.data?.entity as? CardEntity)?.cardID == event.cardEntity.cardID }?.let {
            mDataList.remove(it)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun startRefresh(clearData: Boolean) {
        super.startRefresh(clearData)
        // Every feed refresh also reloads the challenge strip.
        updateChallengeList()
    }

    private fun updateChallengeList() {
        // A logged-out user gets no request, and the strip is simply switched to its empty state.
        if (PassportManager.isLogin()) {
            UPHttpRequestUtility.reqChallengeFeedHeader({ response, e ->
                val headList = response?.unify
                // The list is shown only when unify is non-empty. A null response, for example
                // after the error e, shows the empty view.
                val listVisibile = headList != null && headList.isNotEmpty()
                // The response can arrive after the view is gone, and setChallengeListVisibility
                // calls requireView, which throws in that case.
                if (view != null) setChallengeListVisibility(listVisibile)
                view?.findViewById<FrameLayout>(R.id.my_challenge)
                        ?.findViewById<MyChallengeHeaderList>(R.id.my_challenge_list)
                        ?.setChallengeList(response)

                // More can be loaded only while the subscription count exceeds the number shown.
                // Example: 5 subscribed and 3 shown allows a pull, while 3 and 3 does not.
                val showedSize = if (response != null) headList?.size ?: 0 else 0
                val subscribeSize = response?.subscribeCount ?: 0
                view?.findViewById<HorizontalPullLoadMoreView>(R.id.horizontal_pull_group)?.let {
                    it.setCanLoadMore(subscribeSize > showedSize)
                }
                view?.findViewById<HorizontalPullLoadMoreView>(R.id.horizontal_pull_group)?.let {
                    it.setOFFSET_RADIO(0.5f)
                }
                view?.findViewById<HorizontalPullLoadMoreView>(R.id.horizontal_pull_group)?.let {
                    // The pull group drives the separate moved_view. A drag passes it the offset,
                    // and a recovery restores it.
                    it.setOnRecoverCallback {
                        view!!.findViewById<DragLoadMoreView>(R.id.moved_view).restore()
                    }
                }
                view?.findViewById<HorizontalPullLoadMoreView>(R.id.horizontal_pull_group)?.let {
                    it.setOnDragCallback { offset, isLastPosition ->
                        view!!.findViewById<DragLoadMoreView>(R.id.moved_view).updateDragOffset(offset, isLastPosition)
                    }
                }
                view?.findViewById<HorizontalPullLoadMoreView>(R.id.horizontal_pull_group)?.let {
                    it.setOnPullCallback {
                        // A completed pull resets both views before opening the full challenge
                        // list.
                        view!!.findViewById<HorizontalPullLoadMoreView>(R.id.horizontal_pull_group)?.completePull(0)
                        view!!.findViewById<DragLoadMoreView>(R.id.moved_view).restore()
                        showMoreChallenge()
                    }
                }
            })
        } else
            setChallengeListVisibility(false)
    }

    override fun onFragmentVisibleChanged(visible: Boolean) {
        super.onFragmentVisibleChanged(visible)
        // Becoming visible fetches the strip again, so changes made elsewhere appear.
        if(visible){
            updateChallengeList()
        }
    }

    private fun showMoreChallenge() {
        // Login may be attempted first. The redirect and the click log happen only with a uid, and
        // the click is logged even when context is null.
        PassportManager.autoLoginAndDo { isLogined->
            if(isLogined) {
                val uid = PassportManager.getUid()
                uid?.let {
                    context?.let { it.redirectMyChallenges(uid) }
                    UPUbcUtils.mInstance.clickEvent("1934", "challenge",
                            "clk", "more", null)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinChallengeEvent(event: ChallengeJoinStatusChangedEvent) {
        // Only a join triggers a reload, and leaving a challenge does not.
        if (event.joined) {
            updateChallengeList()
        }
    }

    override fun onLoadFromDB(dataList: MutableList<FeedTable>) {
        super.onLoadFromDB(dataList)
        // Cached rows are shown at once, and a non-empty cache is followed by an automatic network
        // refresh.
        if (dataList.isNullOrEmpty().not()) {
            mRefreshView?.autoRefresh(500)
        }
    }

    override fun pullToRefresh() {
        view?.let {
            // Expands the app bar so the header area is visible while the refresh runs.
            val appBarLayout = it.findViewById<AppBarLayout>(R.id.app_bar)
            appBarLayout?.setExpanded(true)
        }
        super.pullToRefresh()
    }

    /**
     * Switches between the list and its empty text. In the empty state the text is also given a
     * margin of -15 dp converted to px. Requires an attached view.
     */
    private fun setChallengeListVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<FrameLayout>(R.id.my_challenge)
                    ?.findViewById<TextView>(R.id.my_challenge_empty_view)?.visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.my_challenge)
                    ?.findViewById<MyChallengeHeaderList>(R.id.my_challenge_list)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.my_challenge)
                    ?.findViewById<TextView>(R.id.my_challenge_empty_view)?.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.my_challenge)
                    ?.findViewById<TextView>(R.id.my_challenge_empty_view)?.setMarginTop((-15).dp2px())
            requireView().findViewById<FrameLayout>(R.id.my_challenge)
                    ?.findViewById<MyChallengeHeaderList>(R.id.my_challenge_list)?.visibility = View.GONE
        }
    }
}
