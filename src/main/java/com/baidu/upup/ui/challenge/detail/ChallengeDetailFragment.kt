/*
 * Shows one challenge as a detail screen: a header (a series cover, an image pager or a video
 * player) above a list whose item 0 holds the challenge and whose item 1 holds the first page of
 * related posts. On view creation the fragment reads its arguments, may adopt a video view handed
 * over from the feed, and calls refresh(1). Page 1 loads the challenge through reqChallengeDetail,
 * builds the header, bottom bar and guides, and then starts post paging. Later pages call
 * reqChallengeShareList with the current order type and the server cursor kept in postBase.
 * EventBus events for login, publish, delete and star taps patch the shared challengeCardEntity
 * and the list in place.
 */
package com.baidu.upup.ui.challenge.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.baseui.ViewPagerFixed
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.share.showShareDialog
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.nonZeroDenominator
import com.baidu.hatch.utils.extensions.removeFromParent
import com.baidu.hatch.utils.extensions.screenHeight
import com.baidu.hatch.utils.extensions.screenWidth
import com.baidu.hatch.videoplayer.controller.VideoContinuePlayManager
import com.baidu.hatch.videoplayer.widget.BaseVideoView
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import com.baidu.searchbox.common.util.UIUtils
import com.baidu.ugc.utils.ScreenUtil
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqChallengeDetail
import com.baidu.upup.core.base.reqChallengeShareList
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.core.rdc.ClkEventExt
import com.baidu.upup.core.rdc.RDCFlow
import com.baidu.upup.core.rdc.sendClkRDCEvent
import com.baidu.upup.core.rdc.sendDetailDisplayRDCEvent
import com.baidu.upup.core.rdc.startDetailRDCFlow
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.core.ubc.UbcPageHelper
import com.baidu.upup.ui.initGuideLottie
import com.baidu.upup.ui.challenge.detail.adapter.ChallengeDetailAdapter
import com.baidu.upup.ui.challenge.detail.adapter.ChallengeDetailGroupEntity
import com.baidu.upup.ui.challenge.detail.adapter.ChallengeDetailImageAdapter
import com.baidu.upup.ui.challenge.detail.template.ChallengeDetailPostTemp
import com.baidu.upup.ui.challenge.detail.template.ShowStarTipsEvent
import com.baidu.upup.ui.publisher.CheckPostNumChangeEvent
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent
import com.baidu.upup.ui.publisher.playMarkAnimation
import com.baidu.upup.ui.templates.views.DeleteContentEvent
import com.baidu.upup.ui.utils.startCommentDetail
import com.baidu.upup.ui.utils.VideoManagerUtils
import com.baidu.upup.ui.video.VideoDetailController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

import java.util.concurrent.CancellationException

import kotlin.math.abs
import kotlin.math.min

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * List fragment whose list items are ChallengeDetailGroupEntity. Index 0 is the challenge group
 * and index 1 is the shared firstPostGroupEntity; any later indexes hold groups from post pages
 * after the first.
 */
class ChallengeDetailFragment : SupportListFragment<ChallengeDetailGroupEntity>() {
    /**
     * Challenge card id read from the "id" argument in onViewCreated; requests are skipped while
     * it is null.
     */
    public var challengeId: String? = null

    /**
     * Paging cursor returned as data.base by each share-list response and sent with the next
     * request; onPostOrderTypeChanged resets it so paging restarts for the new order.
     */
    private var postBase: String = ""
    /**
     * Share-list requests still in flight. Each one removes itself when its success or error
     * callback runs. onPostOrderTypeChanged cancels the rest, so a reply for the old order cannot
     * land in the list after the order changes.
     */
    private val unfinishedPostJobs: MutableList<Job> = mutableListOf()

    /**
     * Same instance that provideAdapter returns to the base class, kept with its concrete type for
     * totalRelatedPosts, minHeight and targeted notifies.
     */
    private var adapter: ChallengeDetailAdapter? = null

    /**
     * One-shot flag from the "detail_to_anchor" argument; checkJumpToCommentDetail consumes it
     * after the first share-list reply.
     */
    private var needAnchorToComment = false
    /**
     * Sort order sent to reqChallengeShareList. Any assignment also empties the adapter's
     * accumulated post list, so stale posts never mix with a new order.
     */
    private var curPostOrderType = 0
        set(value) {
            field = value
            clearTotalPosts()
        }

    override fun getLayoutId() = R.layout.fragment_challenge_detail

    /**
     * The adapter reports order changes through orderTypeChangedCallback, which runs
     * onPostOrderTypeChanged to cancel, trim and reload the posts.
     */
    override fun provideAdapter() = ChallengeDetailAdapter(mDataList).apply {
        this.orderTypeChangedCallback = {
            onPostOrderTypeChanged(it)
        }
    }.also {
        adapter = it
    }

    /**
     * Returns false, so this fragment does not report list refresh as supported; in series mode
     * the SmartRefreshLayout listener finishes refresh and load-more on its own.
     */
    override fun supportListRefresh() = false

    override fun supportDamping() = true

    /**
     * Order matters here: the views are set up first, then the arguments are read, then a feed
     * video may be adopted, and only then does refresh(1) start the request chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        challengeId = arguments?.getString("id", "")
        needAnchorToComment = arguments?.getBoolean("detail_to_anchor", false) ?: false
        // Card the user tapped to open this screen; only its position is copied onto the loaded
        // challenge for reporting.
        sourceCardEntity = arguments?.getSerializable("card_entity") as? CardEntity
        // Runs before refresh(1), so isReusingVideoView is already set by the time initHeaderView
        // decides whether to build a new video view.
        tryReuseVideoView()
        refresh(1)
    }

    /**
     * Page 1 is the challenge itself. Every higher page is a page of related posts, and
     * getRelatedPosts treats page 2 as the first post page.
     */
    override fun request(page: Int) {
        if (page == 1) {
            getChallengeInfo()
        } else {
            getRelatedPosts(page)
        }
    }

    /**
     * Opens the comment detail at most once. It is called after every share-list reply, success or
     * error, and clears the flag before it jumps.
     */
    private fun checkJumpToCommentDetail() {
        if (needAnchorToComment) {
            needAnchorToComment = false
            requireContext().startCommentDetail(challengeCardEntity)
        }
    }

    private fun clearTotalPosts() {
        adapter?.totalRelatedPosts?.clear()
    }

    /**
     * With triggerByLogin false it is a first load: it clears the posts, shows the loading state,
     * builds the whole screen and starts post paging. With true it keeps the current screen and
     * only swaps in the refreshed card, re-binds item 0 and the bottom bar, and reloads the posts
     * in the current order.
     */
    private fun getChallengeInfo(triggerByLogin: Boolean = false) {
        if (triggerByLogin.not()) {
            clearTotalPosts()
            mLoadDataLayout?.setState(LoadDataState.LOADING)
        }


        challengeId?.let {
            UPHttpRequestUtility.reqChallengeDetail(it, { cardEntity ->
                if (legalActivity().not()) return@reqChallengeDetail
                if (cardEntity == null) {
                    onFailed()
                } else {
                    mLoadDataLayout?.setState(LoadDataState.SUCCESS)

                    patchChildWithFatherId(cardEntity) /*子挑战，给和父挑战相同的fatherID*/

                    challengeCardEntity = cardEntity

                    // Falls back to -1 when the screen was opened without a source card.
                    challengeCardEntity?.position = sourceCardEntity?.position ?: -1 /*进入当前详情页时的卡片位置*/
                    // The post group at index 1 must point to the same card as the header, because
                    // it is built before the challenge is known.
                    firstPostGroupEntity.challengeCardEntity = challengeCardEntity
                    if (triggerByLogin) { // 登录更新挑战
                        mDataList.firstOrNull()?.challengeCardEntity = cardEntity
                        requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
                            ?.cardEntity = cardEntity
                        adapter?.notifyItemChanged(0, "author_bar")
                        onPostOrderTypeChanged(curPostOrderType)
                    } else { // 首次访问详情
                        updateInfo(cardEntity)
                        val groupEntity = ChallengeDetailGroupEntity(0, cardEntity)
                        // The list starts with exactly two groups, the challenge at index 0 and
                        // the still-empty post group at index 1; requestFirstPagePosts then fills
                        // index 1.
                        onSuccessWithNoList(listOf(groupEntity, firstPostGroupEntity), true)
                        requestFirstPagePosts()
                        ubcPageHelper.detailPVAndStart(cardEntity)
                        sendDetailDisplayRDCEvent(cardEntity)
                        // The returned flow is stored so that onPause can end it and onResume can
                        // replace it.
                        rdcFlow = startDetailRDCFlow(cardEntity)
                        // Members get the check-in guide and non-members get the join guide; each
                        // one shows only until its storage flag is set.
                        if (cardEntity.challengeInfo?.isJoin == true) {
                            initCheckGuide()
                        } else {
                            initJoinGuide()
                        }
                    }
                }
            }, {
                if (legalActivity().not()) return@reqChallengeDetail
                onFailed(it.errorMsg)
            })
        }
    }

    /**
     * Repeats the login branch of getChallengeInfo: it reloads the card without the loading state,
     * patches the header item, the post group and the bottom bar, and reloads the posts in the
     * current order.
     */
    private fun refreshPageOnLogin() {
        challengeId?.let {
            UPHttpRequestUtility.reqChallengeDetail(it, { cardEntity ->
                if (legalActivity().not()) return@reqChallengeDetail
                if (cardEntity == null) {
                    onFailed()
                } else {
                    patchChildWithFatherId(cardEntity)
                    challengeCardEntity = cardEntity
                    challengeCardEntity?.position = sourceCardEntity?.position ?: -1
                    mDataList.firstOrNull()?.challengeCardEntity = cardEntity
                    firstPostGroupEntity.challengeCardEntity = cardEntity
                    requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
                        ?.cardEntity = cardEntity
                    adapter?.notifyItemChanged(0, "author_bar")
                    onPostOrderTypeChanged(curPostOrderType)
                }
            }, {
                if (legalActivity().not()) return@reqChallengeDetail
                onFailed(it.errorMsg)
            })
        }
    }

    /**
     * For a series challenge (challengeType 1) it stamps the parent's cardID onto every related
     * child card as fatherId. Delete events use that link to tell whether a deleted post belongs
     * to this parent. Nothing changes when cardID is null or there are no related cards.
     */
    private fun patchChildWithFatherId(cardEntity: CardEntity) {
        if (cardEntity.isChallenge && cardEntity.challengeInfo?.challengeType == 1) {
            cardEntity.cardID?.let { fatherId ->
                cardEntity.challengeInfo?.relatedCards?.forEach {
                    it.challengeInfo?.fatherId = fatherId
                }
            }
        }
    }

    /**
     * Resets the data loader to page 1 and clears its loading flag so that startLoadNext is not
     * blocked, then hides the footer while the first post page loads.
     */
    private fun requestFirstPagePosts() {
        (mFooterView as? FooterView)?.setLoadingVisible(false)

        mDataLoader.apply {
            refreshPage(1)
            isLoading = false
        }
        startLoadNext()
        mFooterView?.gone()
    }

    /**
     * Page 2 fills the fixed group at index 1 and passes mDataList.first() and that group back
     * together. Page 3 and above append a new group, or mark the end when the reply is empty. Each
     * non-empty reply is also added to adapter.totalRelatedPosts. A null reply or a null list
     * skips the list update, but the comment-detail jump is still checked.
     */
    private fun getRelatedPosts(page: Int) {
        challengeId?.let {
            val job = UPHttpRequestUtility.reqChallengeShareList(it, curPostOrderType, postBase, { data, requestJob ->
                unfinishedPostJobs.remove(requestJob)
                postBase = data?.base ?: ""
                val entities = data?.list
                if (data != null && entities != null) {
                    adapter?.totalRelatedPosts?.addAll(entities)
                    // First post page: it goes into the existing group at index 1 instead of a new
                    // group. When hasMore is true, startLoadNext asks for the next page right
                    // away.
                    if (page == 2) {
                        (mFooterView as? FooterView)?.setLoadingVisible(false)
                        firstPostGroupEntity.posts = entities
                        firstPostGroupEntity.isLast = !data.hasMore
                        onSuccessWithNoList(
                            listOf(mDataList.first(), firstPostGroupEntity),
                            data.hasMore,
                            page,
                            true,
                            false
                        )
                        if (data.hasMore.not()) {
                            mFooterView?.gone()
                        } else {
                            startLoadNext()
                        }
                    } else {
                        (mFooterView as? FooterView)?.setLoadingVisible(true)
                        if (entities.isEmpty()) {
                            // An empty third page with hasMore false means all the posts fit on
                            // page 2. The group at index 1 is marked last, and its on-screen
                            // template, if the layout manager has it, redraws its footer in place.
                            if (page == 3 && !data.hasMore) {
                                firstPostGroupEntity.isLast = true
                                val cardTemplate = mLayoutManager.findViewByPosition(1) as? ChallengeDetailPostTemp
                                cardTemplate?.updateSinglePageFooter()
                            } else {
                                onSuccessWithEmptyList()
                            }
                        } else {
                            // A later page becomes its own group of type 1. isLast is the inverse
                            // of hasMore, so a reply with hasMore false marks this group as the
                            // end.
                            val entity = ChallengeDetailGroupEntity(
                                1, challengeCardEntity, entities, false, data.hasMore.not()
                            )
                            onSuccessWithNoList(listOf(entity), data.hasMore, page)
                        }
                    }
                }
                checkJumpToCommentDetail()
            }, { errorInfo, requestJob ->
                unfinishedPostJobs.remove(requestJob)
                // Only error code -4 reports a failure to the list; other errors just drop the job
                // and let the jump check run.
                if (errorInfo.errorCode == -4) {
                    onFailedWithNoList(null, false)
                }
                checkJumpToCommentDetail()
            })
            // A null job is not tracked, so it cannot be cancelled on an order change.
            job?.let { unfinishedPostJobs.add(it) }
        }
    }

    /**
     * Cancels the active share-list jobs, records the new order (which also clears
     * totalRelatedPosts through the setter), empties the cursor and keeps only the first two
     * groups. Example: with 5 groups, repeat(3) removes the last three, and items from position 1
     * for a count of 1 are then refreshed. The posts are then requested from page 1 again.
     */
    private fun onPostOrderTypeChanged(type: Int) {
        unfinishedPostJobs.forEach {
            if (it.isActive) {
                it.cancel(CancellationException("OrderTypeChange"))
            }
        }
        unfinishedPostJobs.clear()

        curPostOrderType = type

        postBase = ""
        // With fewer than two groups the count is negative, and repeat then runs zero times.
        repeat(mDataList.size - 2) {
            mDataList.removeLast()
        }
        firstPostGroupEntity.posts = null
        // Uses the base adapter reference, not the typed one, for this refresh.
        mAdapter.notifyItemRangeChanged(1, mDataList.size - 1)
        requestFirstPagePosts()
    }

    /**
     * Sets up the bottom bar, the list tuning, the collapse listener and the paging trigger. Item
     * animations are turned off and up to 20 off-screen item views are cached.
     */
    private fun setupView() {
        initBottomBar()
        requireView().findViewById<RecyclerView>(R.id.list).apply {
            setItemViewCacheSize(20)
            setHasFixedSize(true)
            itemAnimator = null
            isFocusableInTouchMode = true
        }
        requireView().findViewById<AppBarLayout>(R.id.app_bar)?.let { appBar ->
            appBar.post {
                // Fades the title bars in and switches the status bar style while the header collapses
                appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val percent = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.nonZeroDenominator()
                    requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.alpha = percent
                    seriesTitleBar?.alpha = percent
                    handleStatusBar(percent)
                })
            }
        }
        // The prefetch trigger count is 2, passed to the data loader.
        mDataLoader.setPrefetchTriggerCount(2)
        // A header height of 375 is set on the refresh layout; in series mode onHeaderMoving uses
        // the drag offset to grow the cover frame.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)?.setHeaderHeight(375f)
    }

    private fun initBottomBar() {
        requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
            ?.let {
                // The bottom bar observes the host activity's lifecycle, not this fragment's.
                activity?.lifecycle?.addObserver(it)
            }

        requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)?.findViewById<LinearLayout>(
            R.id.btn_posts
        )?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks alternate by parity. The 1st, 3rd and later odd clicks collapse the
                // header and bring the posts to the top; the 2nd, 4th and later even clicks expand
                // the header and return to the first item.
                anchorClickCount++
                val layoutManager = requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager
                if (anchorClickCount % 2 == 0) {
                    requireView().findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(true)
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    scrollCommentListToTop()
                }
            }
        })

        requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)?.onCancelChallengeSuccess = {
            UPUbcUtils.mInstance.ubcDetailClick("cancel", challengeCardEntity)
        }
        // Joining switches to the check-in guide, which still shows only if it has not been shown
        // before.
        requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)?.onJoinChallengeSuccess = {
            initCheckGuide()
        }
    }

    /**
     * Collapses the app bar and stops any fling before scrolling, so the scroll lands on the post
     * group at index 1.
     */
    private fun scrollCommentListToTop() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false)
        requireView().findViewById<RecyclerView>(R.id.list)?.stopScroll()
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager
        if (challengeCardEntity?.challengeInfo?.challengeType == 1 /*系列挑战*/) {
            // A series challenge keeps its own title bar over the list, so the post group stops
            // below the status bar plus 44dp instead of at the top edge.
            layoutManager.scrollToPositionWithOffset(1, UIUtils.getStatusBarHeight() + 44.dp2px())
        } else {
            layoutManager.scrollToPositionWithOffset(1, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserLoginEvent) {
        // Logout events are ignored; only a login refreshes the challenge in place.
        if (event.isLogin) {
            getChallengeInfo(true)
        }
    }

    /**
     * A null card or a non-challenge card finishes the activity instead of drawing the screen.
     */
    private fun updateInfo(cardEntity: CardEntity?) {
        if (cardEntity == null || !cardEntity.isChallenge) {
            ScreenUtil.finish(activity)
            return
        }

        initHeaderView(cardEntity)

        requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
            ?.let {
                it.cardEntity = cardEntity
            }
    }

    /**
     * False until the first onResume finishes. It keeps the first resume from restarting playback
     * or re-sending the page view that getChallengeInfo already sends.
     */
    private var isNotFirstResume = false

    /**
     * Current challenge card, shared by the header, the click reporting, the share dialog and the
     * event handlers. Publish and delete events change its counters in place.
     */
    internal var challengeCardEntity: CardEntity? = null

    private var checkGuideStub: View? = null
    /**
     * Set to true by the check-in guide's second initGuideLottie callback and back to false by its
     * first. onTouchUp hides that guide only while this is true.
     */
    private var canTouchDismissGuide = false
    private var joinGuideStub: View? = null
    private var sourceCardEntity: CardEntity? = null

    /**
     * Image headers use the plain title bar and the white list background.
     */
    private fun initHeaderImages() {
        initTitleBar(false)
        initCoordinatorLayout(false)
        requireView().findViewById<FrameLayout>(R.id.whiteTitle).setPaddingStatusBarHeight()
    }

    private fun initHeaderSeriesChallenge() {
        requireView().findViewById<FrameLayout>(R.id.whiteTitle).setPaddingStatusBarHeight()
        initTitleBar(true)
        initCoordinatorLayout(true)
    }

    /**
     * A video header also raises the minimum height of the collapsing toolbar and of the title bar
     * to the 9:16 height, so collapsing stops at the height that minImageVideoHeight sets.
     */
    private fun initHeaderVideo() {
        initTitleBar(false)
        initCoordinatorLayout(false)
        requireView().findViewById<FrameLayout>(R.id.whiteTitle).setPaddingStatusBarHeight()
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsedToolbar)?.setMinimumHeight(minImageVideoHeight)
        requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setMinimumHeight(minImageVideoHeight)
    }

    /**
     * Series challenges (type 1) take precedence over the card's class. A video header is skipped
     * when a feed video view was already adopted, because tryReuseVideoView built it earlier.
     * Cards that are neither video nor forum get no header media.
     */
    private fun initHeaderView(cardEntity: CardEntity) {
        if (cardEntity.challengeInfo?.challengeType == 1 /*系列挑战*/) {
            initHeaderSeriesChallenge()
        } else if (cardEntity is VideoCardEntity) {
            if (!isReusingVideoView) {
                initHeaderVideo()
                initVideoView(cardEntity)
            }
        } else if (cardEntity is ForumCardEntity) {
            initHeaderImages()
            initImageView(cardEntity)
        }
    }

    /**
     * Inflates the image pager stub and fills it with the card's images. With no images it falls
     * back to the cover, or to a blank ImageEntity, so the pager always has at least one page. The
     * pager height comes from the first image's size.
     */
    private fun initImageView(cardEntity: ForumCardEntity) {
        val imageViewPagerStub =
            requireView().findViewById<ViewStub>(R.id.viewPagerStub)?.inflate()
        val images = cardEntity.images
        val imgList = mutableListOf<ImageEntity>()
        if (images.isNullOrEmpty()) {
            // The cover is forced to a 16 by 9 size, so the height is 9/16 of the screen width,
            // with the usual cap.
            patchCoverSize(cardEntity.cover)
            imgList.add(cardEntity.cover ?: ImageEntity(""))
        } else {
            imgList.addAll(images)
        }
        imageViewPagerStub?.findViewById<TextView>(R.id.tvImageIndex)?.apply {
            // The "1 / N" counter is hidden for a single image. Example: with 3 images it starts
            // as "1 / 3", and onPageSelected(2) shows "3 / 3".
            if (imgList.size == 1) {
                setVisibility(View.GONE)
            } else {
                imageViewPagerStub.findViewById<TextView>(R.id.tvImageIndex)?.text = "1 / ${imgList.size}"
                setVisibility(View.VISIBLE)
            }
        }
        val imageVideoInitialHeight = getImageVideoInitialHeight(
            imgList.firstOrNull()?.width ?: 1, imgList.firstOrNull()?.height ?: 1
        )

        imageViewPagerStub?.findViewById<ViewPagerFixed>(R.id.viewPager)?.layoutParams?.height =
            imageVideoInitialHeight
        imageViewPagerStub?.findViewById<ViewPagerFixed>(R.id.viewPager)?.backgroundColor = Color.BLACK
        imageViewPagerStub?.findViewById<ViewPager>(R.id.viewPager)?.setAdapter(
            ChallengeDetailImageAdapter(
                requireContext(),
                imgList,
                challengeCardEntity?.author
            ) {
                // Every image click reports a "photo" click to both reporting channels, tagged
                // with the current card's type, nid, cardID and position.
                UPUbcUtils.mInstance.ubcDetailClick(
                    "photo",
                    challengeCardEntity
                )
                sendClkRDCEvent(
                    "3303",
                    "detail",
                    "photo",
                    ClkEventExt(
                        challengeCardEntity?.cardType.toString(),
                        challengeCardEntity?.nid ?: "",
                        challengeCardEntity?.cardID ?: "",
                        challengeCardEntity?.position ?: 0
                    ),
                    null,
                    null
                )
            }
        )
        imageViewPagerStub?.findViewById<ViewPager>(R.id.viewPager)
            ?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    imageViewPagerStub.findViewById<TextView>(R.id.tvImageIndex)?.text =
                        "${position + 1} / ${imgList.size}"
                }
            })
    }

    private fun patchCoverSize(coverImage: ImageEntity?) {
        coverImage?.width = 16
        coverImage?.height = 9
    }

    private var isReusingVideoView = false
    private var starTipsPopupWindow: PopupWindow? = null

    /**
     * Uses the passed view only when reuse is active; otherwise it builds a new HatchAppVideoView.
     * The chosen view is stored in videoView and controller before any playback call.
     */
    private fun initVideoView(
        videoEntity: VideoCardEntity /*视频*/,
        videoView: HatchAppVideoView? /*复用VideoView*/ = null
    ) {
        val videoViewTmp =
            if (isReusingVideoView && videoView != null) videoView else HatchAppVideoView(
                requireContext()
            )
        this.videoView = videoViewTmp
        // Leaving full screen restores the host activity's status bar style.
        videoViewTmp.fullScreenChangeCallback = {
            if (!it) {
                (activity as? UPActivity)?.handleStatusBar()
            }
        }
        requireView().findViewById<CardView>(R.id.videoViewContainer)?.addView(
            videoViewTmp, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The ratio is 9/16. Example: a screen width of 1080 gives 607.
        requireView().findViewById<CardView>(R.id.videoViewContainer)?.minimumHeight =
            (screenWidth * MIN_IMAGE_VIDEO_HEADER_HEIGHT_RATIO).toInt()
        // Video height from its aspect ratio. The empty placeholder view and the top margin of the
        // loading layout get the same height, so that content starts below the video.
        actualVideoHeight = getImageVideoInitialHeight(videoEntity.width, videoEntity.height)
        videoViewTmp.layoutParams?.height = actualVideoHeight
        requireView().findViewById<View>(R.id.emptyView)?.layoutParams?.height = actualVideoHeight
        (mLoadDataLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            actualVideoHeight
        videoViewTmp.apply {
            setLooping(true)
            setAutoRotate(true)
            setDisableAudioFocus(false)
            setScreenScale(0)
        }
        val whiteTitle = requireView().findViewById<FrameLayout>(R.id.whiteTitle)
        val detailController = VideoDetailController(requireContext()).apply {
            isChallenge = true
            // The white title bar is hidden while the speed view is showing and comes back when it
            // closes.
            onSpeedViewShowed = {
                whiteTitle?.visibility = if (it) View.GONE else View.VISIBLE
            }
            clickCallback = {
                sendClkRDCEvent(
                    "3303",
                    "detail",
                    "video",
                    ClkEventExt(
                        challengeCardEntity?.cardType.toString(),
                        challengeCardEntity?.nid ?: "",
                        challengeCardEntity?.cardID ?: "",
                        challengeCardEntity?.position ?: 0
                    ),
                    null,
                    null
                )
            }
        }
        controller = detailController

        videoViewTmp.setVideoController(detailController)
        // A reused view keeps playing and only hands its play state to the new controller. A new
        // view gets the URL and a cover, and the cover's second argument is false when the screen
        // will jump to the comments.
        if (isReusingVideoView) {
            // Reached only when isReusingVideoView is true, and tryReuseVideoView sets that only
            // right before it passes a non-null view.
            controller?.setReuseFromFeed(videoView!!.mCurrentPlayState)
        } else {
            videoViewTmp.setUrl(videoEntity.videoUrl)
            controller?.showCover(
                videoEntity.videoCover?.imageUrl,
                needAnchorToComment.not()
            )
        }

        // Portrait full screen is used only when the video is taller than it is wide; a square
        // video (equal sides) goes landscape.
        if (videoEntity.height > videoEntity.width) {
            videoViewTmp.setFullScreenOrientation(BaseVideoView.PORTRAIT)
            controller?.isVerticalVideo = true
        } else {
            videoViewTmp.setFullScreenOrientation(BaseVideoView.LANDSCAPE)
            controller?.isVerticalVideo = false
        }
    }

    /**
     * Adopts the feed's video view only when the reusable entity's cardID equals this challengeId.
     * The view is detached from its old parent and wired in as the header, then the shared
     * references are cleared so no second screen takes it. If any step throws, the stack trace is
     * printed and the flow stops at the failed step.
     */
    private fun tryReuseVideoView() {
        VideoManagerUtils.reuseVideoEntity?.let {
            VideoManagerUtils.reuseVideoView?.let { reuseVideoView ->
                if (it.cardID == challengeId) {
                    try {
                        reuseVideoView.removeFromParent()
                        // Set before initVideoView, which reads it to choose the reused view over
                        // a new one.
                        isReusingVideoView = true
                        VideoManagerUtils.isReusingVideo = true
                        initHeaderVideo()
                        initVideoView(it, reuseVideoView)
                        VideoManagerUtils.reuseVideoView = null
                        VideoManagerUtils.reuseVideoEntity = null
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Current header player; it stays null for image and series headers, so the pause and resume
     * calls do nothing then.
     */
    internal var videoView: HatchAppVideoView? = null
    private var controller: VideoDetailController? = null

    /**
     * The height is height / width times the screen width, capped at MAX_IMAGE_VIDEO_HEADER_HEIGHT
     * dp. Example: 1920 x 1080 on a 1080-wide screen gives 607. nonZeroDenominator keeps a zero
     * width out of the division.
     */
    private fun getImageVideoInitialHeight(width: Int, height: Int): Int {
        val videoInitialHeight = (height.toFloat() / width.nonZeroDenominator() * screenWidth).toInt()
        return min(videoInitialHeight, MAX_IMAGE_VIDEO_HEADER_HEIGHT.dp2px()) //防止占位太大
    }

    /**
     * Pauses the player and stores its position under its URL in
     * VideoContinuePlayManager.feedVideoPlayPositionMap, then ends both the duration flow and the
     * reporting flow that onResume restarts.
     */
    override fun onPause() {
        super.onPause()
        videoView?.pause()
        videoView?.url?.let { url ->
            VideoContinuePlayManager.feedVideoPlayPositionMap[url] = videoView?.currentPosition ?: 0L
        }
        ubcPageHelper.endDurationFlow()
        rdcFlow?.endFlow()
    }

    /**
     * On every resume except the first, it resumes the video unless the user paused it by hand. At
     * play state 0 it calls start, otherwise resume, and it shows the controller once playback is
     * running. It then re-sends the page view and display events and opens a new reporting flow.
     */
    override fun onResume() {
        super.onResume()
        var shouldJumpToPlay = isNotFirstResume
        controller?.let {
            if (!it.isManualPauseState && shouldJumpToPlay) {
                if (videoView?.mCurrentPlayState == 0) {
                    videoView?.start()
                } else {
                    videoView?.resume()
                }
                if (videoView?.isPlaying == true) {
                    controller?.show()
                }
            }
        }
        if (shouldJumpToPlay) {
            ubcPageHelper.detailPVAndStart(challengeCardEntity)
            sendDetailDisplayRDCEvent(challengeCardEntity)
            rdcFlow = startDetailRDCFlow(challengeCardEntity)
        }
        isNotFirstResume = true
    }

    /**
     * Handles a successful post. For a plain challenge the event's challengeId must match this
     * card. For a series challenge the event's parentChallengeId must match, and both the matching
     * child in relatedCards and the parent are counted. The counts and the bottom bar update, a
     * CheckPostNumChangeEvent is posted, and the new post goes to the top of the list.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onPublishShareSuccessEvent(event: PublishShareSuccessEvent) {
        val cardEntity = challengeCardEntity ?: return
        val info = cardEntity.challengeInfo ?: return
        // The mark animation plays for every publish event that reaches this point, even if no id
        // matches below.
        playMarkAnimation(requireView() as ViewGroup)
        if (info.challengeType != 1) {
            if (event.challengeId == cardEntity.cardID) {
                info.checkedPostNum += 1
                info.currentCheckNum += 1
                requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
                    ?.let {
                        it.cardEntity = cardEntity
                    }
                EventBus.getDefault().post(
                    CheckPostNumChangeEvent(
                        event.challengeId, info.checkedPostNum
                    )
                )
                updatePostListOnEvent(event.postCardEntity)
            }
        } else {
            if (event.parentChallengeId == cardEntity.cardID) {
                info.relatedCards?.find {
                    it.cardID == event.challengeId
                }?.challengeInfo?.let {
                    it.checkedPostNum += 1
                    it.currentCheckNum += 1
                }
                info.checkedPostNum += 1
                info.currentCheckNum += 1
                requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
                    ?.let {
                        it.cardEntity = cardEntity
                    }
                EventBus.getDefault().post(
                    CheckPostNumChangeEvent(
                        event.parentChallengeId, info.checkedPostNum
                    )
                )
                updatePostListOnEvent(event.postCardEntity)
            }
        }
    }

    /**
     * Handles a deleted post by finding the challenge it belongs to. A plain challenge matches on
     * cardID; a series parent matches when the child's fatherId (set by patchChildWithFatherId)
     * equals this card. Only checkedPostNum goes down here; currentCheckNum is left as it is.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onDeleteShareSuccessEvent(event: DeleteContentEvent) {
        val parentChallenge = event.cardEntity.getRelatedChallenge()
        val cardEntity = challengeCardEntity
        cardEntity?.let {
            val info = it.challengeInfo ?: return
            if (parentChallenge == null) {
                return
            }
            if (info.challengeType != 1) {
                if (parentChallenge.cardID == cardEntity.cardID) {
                    info.checkedPostNum -= 1
                    requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
                        ?.let {
                            it.cardEntity = cardEntity
                        }
                    EventBus.getDefault().post(
                        CheckPostNumChangeEvent(
                            cardEntity.cardID, info.checkedPostNum
                        )
                    )
                }
            } else {
                if (parentChallenge.challengeInfo?.fatherId == cardEntity.cardID) {
                    info.checkedPostNum -= 1
                    requireView().findViewById<ChallengeDetailBottomBarView>(R.id.bottom_bar)
                        ?.let {
                            it.cardEntity = cardEntity
                        }
                    EventBus.getDefault().post(CheckPostNumChangeEvent(cardEntity.cardID, info.checkedPostNum))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStarClickEvent(event: ShowStarTipsEvent) {
        val root = requireView().findViewById<FrameLayout>(R.id.root)
        // Acts only when the event's card id matches the loaded challenge, so stars from other
        // screens are ignored.
        if (root != null && challengeCardEntity?.cardID != null && challengeCardEntity?.cardID == event.cardId) {
            // The popup is created once and reused for later taps.
            if (starTipsPopupWindow == null) {
                starTipsPopupWindow = PopupWindow(context).apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val inflate = View.inflate(context, R.layout.popup_window_star_post_tips, null)
                    contentView = inflate
                }
            }
            // Anchored to the root's top-end corner, 7dp in, at the tapped y position.
            starTipsPopupWindow?.showAtLocation(root, Gravity.TOP or Gravity.END, 7.dp2px(), event.y)
        }
    }

    /**
     * Header video height from initVideoView; it stays 0 when there is no video header.
     */
    internal var actualVideoHeight = 0

    /**
     * Series challenges inflate a separate title bar whose back and more buttons have their own
     * listeners. Other headers set up the shared TitleBarView with the title, icons and black
     * title text. Both start at alpha 0, and the collapse listener fades them in. The white
     * overlay back and more buttons are wired in every mode.
     */
    private fun initTitleBar(seriesChallenge: Boolean) {
        if (seriesChallenge) {
            seriesTitleBar = requireView().findViewById<ViewStub>(R.id.stubSeriesTitleBar)?.inflate()
            seriesTitleBar.setPaddingStatusBarHeight()
            seriesTitleBar?.findViewById<TextView>(R.id.tvBlackTitle)?.text =
                challengeCardEntity?.challengeTitle
            seriesTitleBar?.alpha = 0f
            seriesTitleBar?.findViewById<ImageView>(R.id.btnBlackBack)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.onBackPressed()
                }
            })
            seriesTitleBar?.findViewById<ImageView>(R.id.btnBlackMore)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showShareDialog()
                }
            })
        } else {
            requireView().findViewById<Toolbar>(R.id.tool_bar)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar).setPaddingStatusBarHeight()
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setTitle(challengeCardEntity?.challengeTitle)
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setLeftIcon(
                ResourcesCompat.getDrawable(resources, R.mipmap.ic_back_black, null)
            )
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setRightIcon(
                ResourcesCompat.getDrawable(resources, R.mipmap.ic_more_black, null)
            )
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setTitleColor(Color.BLACK)
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setShowBottomDivider(false)
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.alpha = 0f
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setOnClickLeftIconCallback {
                activity?.onBackPressed()
            }
            requireView().findViewById<TitleBarView>(R.id.challenge_title_bar)?.setOnClickRightIconCallback {
                showShareDialog()
            }
        }
        requireView().findViewById<ImageView>(R.id.btn_white_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }
        })
        requireView().findViewById<ImageView>(R.id.btn_white_more)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showShareDialog()
            }
        })
    }

    /**
     * In series mode the cover image is loaded, the list gets its series background, and the cover
     * frame follows the pull-down offset. Otherwise the cover frame is hidden and the list is
     * white. adapter.minHeight is the screen height minus the status bar or video height and minus
     * 74dp.
     */
    private fun initCoordinatorLayout(seriesChallenge: Boolean) {
        if (seriesChallenge) {
            requireView().findViewById<RecyclerView>(R.id.list)?.backgroundResource = R.drawable.bg_series_challenge_detail
            NetImgUtils.mInstance.displayImage(
                challengeCardEntity?.cover?.imageUrl,
                requireView().findViewById<NetImgView>(R.id.ivChallengeHeader),
                COMMON_IMAGE_PLACEHOLDER_DRAWABLE
            )
            adapter?.minHeight = screenHeight - UIUtils.getStatusBarHeight() - 74.dp2px()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                ?.setOnMultiListener(object : SimpleMultiListener() {
                    override fun onHeaderMoving(
                        header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int
                    ) {
                        // The header grows with the drag. Example: an offset of 40px gives 40px +
                        // 124dp.
                        requireView().findViewById<FrameLayout>(R.id.flChallengeHeader)?.layoutParams?.height =
                            offset + 124.dp2px()
                        requireView().findViewById<FrameLayout>(R.id.flChallengeHeader)?.requestLayout()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // Refresh and load-more on this layout only move the header; both finish
                        // at once after REFRESH_FINISH_TIME without loading data.
                        refreshLayout.finishLoadMore(REFRESH_FINISH_TIME)
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        refreshLayout.finishRefresh(REFRESH_FINISH_TIME)
                    }
                })
        } else {
            requireView().findViewById<FrameLayout>(R.id.flChallengeHeader)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.list)?.backgroundColor = Color.WHITE
            adapter?.minHeight = screenHeight - minImageVideoHeight - 74.dp2px()

            requireView().findViewById<RecyclerView>(R.id.list)
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val offset = requireView().findViewById<RecyclerView>(R.id.list)?.computeVerticalScrollOffset() ?: 0
                        // Past 2px of scroll the video card gets a 16dp shadow, and at the top it
                        // goes flat again.
                        if (offset > 2) {
                            requireView().findViewById<CardView>(R.id.videoViewContainer)
                                ?.setCardElevation(16.dp2px().toFloat())
                        } else {
                            requireView().findViewById<CardView>(R.id.videoViewContainer)?.setCardElevation(0f)
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
        }
    }

    /**
     * Shows the check-in guide once. The stored flag is written right after the guide starts, so
     * later calls on any screen skip it. A value drawn at random from 1000 to 1500, plus 8000, is
     * passed to initGuideLottie, and its two callbacks set canTouchDismissGuide.
     */
    internal fun initCheckGuide() {
        if (!legalActivity()) return
        if (!KvStorge.getInstance().getBoolean("key_challenge_detail_guide_check", false)) {
            checkGuideStub =
                checkGuideStub ?: requireView().findViewById<ViewStub>(R.id.stub_guide_check)?.inflate()
            checkGuideStub?.let {
                initGuideLottie(
                    it.findViewById<RelativeLayout>(R.id.rl_guide),
                    it.findViewById<LottieAnimationView>(R.id.view_lottie),
                    (1000..1500).random().toLong(),
                    8000,
                    {
                        canTouchDismissGuide = false
                    },
                    {
                        canTouchDismissGuide = true
                    }
                )
            }
            KvStorge.getInstance().setBoolean("key_challenge_detail_guide_check", true)
        }
    }

    /**
     * Shows the join guide once, like initCheckGuide, with a random 1000 to 2000 value and 6000
     * passed to initGuideLottie. This guide has no touch gate, so any onTouchUp while it is
     * visible hides it.
     */
    private fun initJoinGuide() {
        if (!KvStorge.getInstance().getBoolean("key_challenge_detail_guide_join", false)) {
            joinGuideStub = joinGuideStub ?: requireView().findViewById<ViewStub>(R.id.stub_guide_join)?.inflate()
            joinGuideStub?.let {
                initGuideLottie(
                    it.findViewById<FrameLayout>(R.id.fl_guide),
                    null,
                    (1000..2000).random().toLong(),
                    6000
                )
            }
            KvStorge.getInstance().setBoolean("key_challenge_detail_guide_join", true)
        }
    }

    /**
     * Hides the star tips popup only when it is showing.
     */
    fun hideStarTips() {
        if (starTipsPopupWindow?.isShowing == true) {
            starTipsPopupWindow?.dismiss()
        }
    }

    /**
     * The check-in guide is hidden only after its callback has set canTouchDismissGuide; the join
     * guide is hidden whenever it is visible.
     */
    fun onTouchUp() {
        if (canTouchDismissGuide && requireView().findViewById<RelativeLayout>(R.id.rl_guide)?.isShown == true) {
            requireView().findViewById<RelativeLayout>(R.id.rl_guide)?.visibility = View.GONE
        }
        if (requireView().findViewById<FrameLayout>(R.id.fl_guide)?.isShown == true) {
            requireView().findViewById<FrameLayout>(R.id.fl_guide)?.visibility = View.GONE
        }
    }

    /**
     * The video controller sees Back first; if it returns true, the fragment does not handle Back
     * itself.
     */
    override fun onBackPressed(): Boolean {
        controller?.let {
            if (it.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    /**
     * Scrolls to the posts, then shows the new post. If another order is active it switches to
     * order 0, which reloads the posts from the server. Otherwise it puts the post in front of the
     * current first-page posts and redraws item 1.
     */
    private fun updatePostListOnEvent(cardEntity: CardEntity) {
        scrollCommentListToTop()
        if (curPostOrderType != 0) {
            onPostOrderTypeChanged(0)
        } else {
            val list = mutableListOf<CardEntity>(cardEntity)
            firstPostGroupEntity.posts?.takeIf {
                it.isNotEmpty()
            }?.let {
                list.addAll(it)
            }
            firstPostGroupEntity.posts = list
            adapter?.notifyItemChanged(1) /*给第一条发表插入数据*/
        }
    }

    private val ubcPageHelper = UbcPageHelper("detail")
    /**
     * Passed to the share dialog as its delete-confirm action.
     */
    private val deleteConfirmClick: (CardEntity?) -> Unit = DeleteConfirmClickHandler(this)

    /**
     * Opens the share dialog for the current card. The share and report callbacks each send one
     * interaction event; the share type the dialog passes is not used.
     */
    private fun showShareDialog() {
        context?.let {
            it.showShareDialog(
                challengeCardEntity,
                deleteConfirmClick,
                { type ->
                    UPUbcUtils.mInstance.ubcDetailInteractClick("share", challengeCardEntity)

                },
                {
                    UPUbcUtils.mInstance.ubcDetailInteractClick("report", challengeCardEntity)
                })
        }
    }

    private var rdcFlow: RDCFlow? = null

    companion object {
        const val JOIN_CHALLENGE_LOTTIE_ASSET_PATH = "challenge/join_challenge_lottie.json"
    }

    override var enableEventBus: Boolean = true

    /**
     * Inflated only for series challenges; it stays null otherwise, so the collapse listener's
     * alpha update then does nothing.
     */
    internal var seriesTitleBar: View? = null
    /**
     * Counts taps on the bottom bar's posts button; only its parity is read.
     */
    private var anchorClickCount = 0

    /**
     * Flips the activity's light status bar flag when the collapse progress crosses 0.8. Example:
     * at 0.9 with a dark status bar it becomes light, and at 0.3 with a light one it becomes dark.
     */
    internal fun handleStatusBar(whiteBgPercent: Float) {
        (requireActivity() as UPActivity).also {
            if (whiteBgPercent >= 0.8 && !it.isLightStatusBar ||
                whiteBgPercent <= 0.8 && it.isLightStatusBar
            ) {
                it.isLightStatusBar = !it.isLightStatusBar
                it.handleStatusBar()
            }
        }
    }

    /**
     * Computed once when the fragment is built, from the screen width at that time.
     */
    internal val minImageVideoHeight = (screenWidth * MIN_IMAGE_VIDEO_HEADER_HEIGHT_RATIO).toInt()

    /**
     * Fixed group for the first post page, kept at list index 1 for the whole life of the screen.
     * It starts with no posts, and getChallengeInfo sets its card later.
     */
    private val firstPostGroupEntity =
        ChallengeDetailGroupEntity(1, challengeCardEntity, null, true, false)
}
