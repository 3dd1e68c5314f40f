/*
 * Shows one user's check-in record page: a list of challenge records under two header views, with
 * a title bar that changes style as the list scrolls. Loading starts in onViewCreated through
 * startRefresh, which leads to request. The first page builds the person header and the
 * mark-distribution header from the returned user and summaries, and later pages append records.
 * The server's base value is stored after each response and sent with the next request.
 * refreshPage clears it, so a login or publish event reloads the page from the start.
 */
package com.baidu.upup.ui.record

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.bean.RecordDetailResult
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CheckSummaryEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.backgroundColorResource
import com.baidu.searchbox.common.util.UIUtils
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserRecordDetail
import com.baidu.upup.core.ubc.UbcPageHelper
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent
import com.baidu.upup.ui.record.adapter.ChallengeRecordAdapter
import com.baidu.upup.ui.record.template.RecordHeaderPersonTemplate
import com.baidu.upup.ui.record.view.MarkDistributionView
import com.baidu.upup.ui.record.view.RecordDetailTitleBarView
import com.baidu.upup.ui.share.UserRecordShareFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordDetailFragment : SupportListFragment<CardEntity>() {
    /**
     * Filled from the "user_id" argument in onViewCreated, and empty when that argument is
     * missing.
     */
    var userId: String = ""
    override var enableEventBus: Boolean = true
    override var ubcPage: String = "userrecord"
    private val ubcPageHelper: UbcPageHelper = UbcPageHelper(ubcPage, "record1")

    private var recordAdapter: ChallengeRecordAdapter? = null
    private var markHeaderView: MarkDistributionView? = null
    private var userHeaderView: RecordHeaderPersonTemplate? = null
    private var userEntity: UserEntity? = null
    private var summaryList: List<CheckSummaryEntity>? = null
    /**
     * Paging cursor from the last response. Empty means the list starts from the beginning.
     */
    private var base: String = ""

    /**
     * The page number is not sent to the server; paging depends on base. Page 1 builds the headers
     * through onFirstPageData, and other pages only add list items.
     */
    override fun request(page: Int) {
        UPHttpRequestUtility.reqUserRecordDetail(userId, base, {
            // Drops the callback when the host is no longer usable, so no views are touched after
            // teardown.
            if (!legalActivity()) return@reqUserRecordDetail
            if (it == null) {
                onFailed()
                return@reqUserRecordDetail
            }
            // Stored before branching so the next request continues from this response.
            base = it.base
            if (page == 1) {
                onFirstPageData(it)
            } else {
                onSuccessWithNoList(it.challengeRecordList, it.hasMore, page)
            }

        }, {
            if (!legalActivity()) return@reqUserRecordDetail
            onFailed(it.errorMsg)
        })
    }

    /**
     * A missing user fails the whole load. For example, totalPostNum 0 on another user's id takes
     * the empty-view branch, while totalPostNum 0 on the own uid still shows the list and headers.
     */
    private fun onFirstPageData(result: RecordDetailResult) {
        val userEntity = result.userEntity
        if (userEntity == null) {
            onFailed()
            return
        }
        setUserEntity(userEntity)
        val hasCheckedBefore = userEntity.totalPostNum > 0
        recordAdapter?.hasCheckedBefore = hasCheckedBefore
        recordAdapter?.userEntity = userEntity
        // Another user who has never checked in only gets the empty view
        if (hasCheckedBefore || PassportManager.isOwnUid(userId)) {
            view?.findViewById<FrameLayout>(R.id.client_empty_view)?.visibility = View.GONE
            onSuccessWithNoList(result.challengeRecordList, result.hasMore, 1)
            // With no records there is nothing to page, so the loading footer is hidden.
            if (result.challengeRecordList.isEmpty()){
                setFooterViewGone()
            }
            // Summaries are passed only when the user has posted; the own user with zero posts
            // gets null, which shows the check-in guide instead.
            if (hasCheckedBefore) updateSummaryInfo(userEntity, result.summaryList) else updateSummaryInfo(userEntity, null)
        } else {
            view?.findViewById<FrameLayout>(R.id.client_empty_view)?.visibility = View.VISIBLE

            // Marks the load as finished with no more pages, so no further request is made for the
            // empty view.
            changeLayoutState(LoadDataState.SUCCESS)
            super.onComplete(false)
            setFooterViewGone()
        }
    }

    /**
     * The adapter is kept so onFirstPageData can later set hasCheckedBefore and userEntity on it.
     */
    override fun provideAdapter(): RecyclerAdapter {
        recordAdapter = ChallengeRecordAdapter(mDataList)
        return recordAdapter!!
    }

    override fun provideItemDecoration(): RecyclerView.ItemDecoration? {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                // Header and footer rows get no inset, and record rows get 18dp on both the left
                // and right.
                val viewType =
                    if (mAdapter.isHeaderAt(itemPosition) || mAdapter.isFooterAt(itemPosition)) 0 else 1
                val padding = if (viewType == 1) dp2px(18) else 0
                outRect.set(padding, 0, padding, 0)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_record_detail
    }

    override fun supportDamping(): Boolean {
        return false
    }

    override fun supportListRefresh(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Turning off clipping lets item content draw past the RecyclerView's padding and child
        // bounds.
        mRecyclerView.setClipChildren(false)
        mRecyclerView.setClipToPadding(false)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Checked the same way as in onResume, so a duration flow is ended only when one was
        // started while visible.
        if (!isHidden) {
            ubcPageHelper.endDurationFlow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostSuccessEvent(event: PublishShareSuccessEvent) {
        refreshPage()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            ubcPageHelper.pageShow("3249")
            ubcPageHelper.startDurationFlow("3252")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserLoginEvent) {
        // Only a login reloads the page; a logout event is ignored.
        if (event.isLogin) {
            refreshPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = arguments?.getString("user_id", "") ?: ""
        val params: ViewGroup.MarginLayoutParams? =
            (view.findViewById<RelativeLayout>(R.id.rl_content)?.layoutParams) as? ViewGroup.MarginLayoutParams

        // Pushes the content down by the status bar height so it starts below the status bar.
        params?.topMargin = UIUtils.getStatusBarHeight()
        val recyclerView: RecyclerView? = view.findViewById(R.id.list)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolled 56dp or more, the title bar shows the author and both bars turn white.
                // Back above 56dp, the author is hidden and both bars return to color_EDEDED.
                val verticalOffset = view.findViewById<RecyclerView>(R.id.list)?.computeVerticalScrollOffset() ?: 0
                if (verticalOffset >= dp2px(56)) {
                    view.findViewById<RecordDetailTitleBarView>(R.id.record_title_bar)?.apply {
                        showAuthor = true
                    }
                    view.findViewById<RecordDetailTitleBarView>(R.id.record_title_bar)?.apply {
                        backgroundColor = Color.WHITE
                    }
                    view.findViewById<View>(R.id.header_bg_view)?.apply {
                        backgroundColor = Color.WHITE
                    }
                } else {
                    view.findViewById<RecordDetailTitleBarView>(R.id.record_title_bar)
                        ?.showAuthor = false
                    view.findViewById<View>(R.id.header_bg_view)?.apply {
                        backgroundColorResource = R.color.color_EDEDED
                    }
                    view.findViewById<RecordDetailTitleBarView>(R.id.record_title_bar)?.apply {
                        backgroundColorResource = R.color.color_EDEDED
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })


        // Opens the share fragment over the activity content with the current summaryList and
        // userEntity. Both are null until a first page has loaded.
        view.findViewById<RecordDetailTitleBarView>(R.id.record_title_bar)?.menuClickCallBack = {
            (activity as? UPActivity)?.addFragmentToView(android.R.id.content, UserRecordShareFragment()
                .apply {
                    this.summaryList = this@RecordDetailFragment.summaryList
                    this.userEntity = this@RecordDetailFragment.userEntity
                }, true)
        }
        // Runs after userId is read, because request sends it.
        startRefresh()
    }

    private fun refreshPage() {
        // Clearing the cursor makes the reload start from the first records, not continue after
        // the last ones.
        base = ""
        startRefresh(true, true)
    }

    /**
     * Kept for the share fragment opened from the title bar menu.
     */
    private fun setUserEntity(userEntity: UserEntity) {
        this.userEntity = userEntity
        updateUserInfo(userEntity)

    }

    private fun updateSummaryInfo(
        user: UserEntity,
        summaryList: List<CheckSummaryEntity>?
    ) {
        // Without a context nothing is built; the header is created on a later call.
        val context = context ?: return
        // Created and added to the adapter once, so a refresh reuses it rather than adding a
        // second header. The person header is added first, in updateUserInfo.
        if (markHeaderView == null) {
            markHeaderView = MarkDistributionView(
                context
            ).apply {
                layoutParams =
                    ViewGroup.LayoutParams(matchParent, wrapContent)
                mAdapter.addHeaderView(this)
            }
        }
        // Null summaries show the guide and the recommended-challenge title. Otherwise the
        // progress bars, their animation and the record title with consecutive days (0 when there
        // is no record entity) are shown.
        if (summaryList == null) {
            markHeaderView?.showCheckGuid()
            markHeaderView?.showRecommendChallengeTitle()
        } else {
            markHeaderView?.updateProgressBars(summaryList)
            markHeaderView?.playListEnterAnimation()
            markHeaderView?.showRecordListTitle(user.userRecordEntity?.continueCheckDays ?: 0)
            // Updated only in the non-null branch, so an earlier value stays for sharing when a
            // later load passes null.
            this.summaryList = summaryList
        }
        markHeaderView?.updateStatisticsDataUI(user)
    }

    /**
     * Pushes the user to the title bar first, then to the person header, which is built on the
     * first call.
     */
    private fun updateUserInfo(userEntity: UserEntity?) {
        if (userEntity == null) {
            return
        }
        view?.findViewById<RecordDetailTitleBarView>(R.id.record_title_bar)
            ?.userEntity = userEntity
        val context = context ?: return
        if (userHeaderView == null) {
            val view = RecordHeaderPersonTemplate(
                context
            )
            val layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
            // Leaves 20dp between the person header and whatever follows it in the list.
            layoutParams.bottomMargin = dp2px(20)
            view.layoutParams = layoutParams
            mAdapter.addHeaderView(view)
            userHeaderView = view
        }
        userHeaderView?.userEntity = userEntity

    }
}
