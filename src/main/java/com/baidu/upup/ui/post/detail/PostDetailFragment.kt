/*
 * Shows one post's detail page: a header holding the post, the inherited comment list below it, a
 * title bar and a bottom function bar. After reading its arguments, onViewCreated may take over a
 * video view and card cached by VideoManagerUtils, then calls request(1), which fetches the post
 * detail. A successful fetch fills the views, loads comments through request(2) and starts the
 * page-view and RDC logging. The header's loading state follows the comment list through
 * processHeaderLoading, and the isRequesting, isReusedCardData and needAnchorToComment flags
 * decide which UI updates run.
 */
package com.baidu.upup.ui.post.detail

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.share.showShareDialog
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.removeFromParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.R
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqDelContent
import com.baidu.upup.core.base.reqShareDetail
import com.baidu.upup.core.rdc.RDCFlow
import com.baidu.upup.core.rdc.sendDetailDisplayRDCEvent
import com.baidu.upup.core.rdc.startDetailRDCFlow
import com.baidu.upup.core.ubc.UbcPageHelper
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.comment.CommentDetailFragment
import com.baidu.upup.ui.comment.event.UpdateCommentCountEvent
import com.baidu.upup.ui.challenge.detail.sendChallengeDetailInteractEvent
import com.baidu.upup.ui.initGuideLottie
import com.baidu.upup.ui.post.detail.template.PostDetailHeaderTemp
import com.baidu.upup.ui.templates.views.DeleteContentEvent
import com.baidu.upup.ui.templates.views.FeedFunctionBar
import com.baidu.upup.ui.templates.views.FunctionBarType
import com.baidu.upup.ui.utils.VideoManagerUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Page 1 of request fetches the post itself; every other page number goes to the inherited comment
 * loading.
 */
class PostDetailFragment : CommentDetailFragment() {

    private val ubcPageHelper by lazy { UbcPageHelper("detail") }

    private var headerView: PostDetailHeaderTemp? = null

    private var sourceCardEntity: CardEntity? = null

    var postId: String? = null
    /**
     * Shared by getPostInfoOnLanding and refreshPageOnLogin, so only one detail fetch runs at a
     * time; both callbacks of a fetch clear it.
     */
    private var isRequesting: Boolean = false

    /**
     * True once a cached video card was taken over; the load layout then stays in SUCCESS and a
     * failed detail fetch shows no error.
     */
    private var isReusedCardData: Boolean = false
    /**
     * Consumed by the first non-loading state in changeLayoutState, so the jump to the comments
     * happens once.
     */
    private var needAnchorToComment = false

    override var ubcPage: String = "detail"

    private var rdcFlow: RDCFlow? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_post_detail
    }

    override fun supportListRefresh() = false

    override fun supportDamping() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showTitle = false
        super.onViewCreated(view, savedInstanceState)
        setupView()

        // With no arguments postId stays null, and request(1) then only sets the load state
        // without fetching.
        postId = arguments?.getString("id", "")
        needAnchorToComment = arguments?.getBoolean("detail_to_anchor", false) ?: false
        sourceCardEntity = arguments?.getSerializable("card_entity") as? CardEntity
        // Must run after setupView, which creates headerView, and after postId is read, because
        // the cached card must match it.
        tryReuseVideoAndEntity()
        request(1)
    }

    private fun setupView() {
        requireView().findViewById<PostDetailTitleBarView>(R.id.post_title_bar)?.let {
            it.menuClickCallBack = {
                context?.let { mContext ->
                    mContext.showShareDialog(
                        cardEntity,
                        deleteConfirmClick = deleteConfirmClick,
                        onMenuClick = {
                            UPUbcUtils.mInstance.ubcDetailInteractClick(value = "share", cardEntity)
                            sendChallengeDetailInteractEvent(akEventValue = "share", cardEntity)

                        },
                        onReportClick = {
                            UPUbcUtils.mInstance.ubcDetailInteractClick(value = "report", cardEntity)
                            sendChallengeDetailInteractEvent(akEventValue = "report", cardEntity)
                        })
                }
            }
        }

        requireView().findViewById<FeedFunctionBar>(R.id.bottom_bar)?.ubcPage = ubcPage
        initBottomBar()

        requireView().findViewById<RecyclerView>(R.id.list).setItemViewCacheSize(20)
        requireView().findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
        // A null animator turns off item change animations in the list.
        requireView().findViewById<RecyclerView>(R.id.list).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.list).isFocusableInTouchMode = true

        val header = PostDetailHeaderTemp(requireContext())
        header.layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
        // The header takes adapter position 0, which is why anchorToComment scrolls to position 1.
        mAdapter.addHeaderView(header)
        // The header observes the activity's lifecycle, not the fragment's.
        activity?.lifecycle?.addObserver(header)

        // Retrying only reloads comments; the post detail is not fetched again.
        header.commentListRetryCallback = {
            request(2)
        }
        headerView = header

        requireView().findViewById<RecyclerView>(R.id.list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val y = requireView().findViewById<RecyclerView>(R.id.list)?.computeVerticalScrollOffset() ?: 0
                // Uses the total scroll offset, so scrolling 40dp keeps the author hidden and 51dp
                // or more shows it in the title bar.
                requireView().findViewById<PostDetailTitleBarView>(R.id.post_title_bar)?.showAuthor = y >= dp2px(51)
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        commentUpdateEventCallback = {
            processHeaderLoading()
        }

        commentListFailRequestCallback = {
            processHeaderLoading(it)
        }
    }

    /**
     * A non-empty comment list always wins: with comments present the header shows SUCCESS even
     * when errorInfo is set; with none, an error gives NETWORK_FAILED and no error gives EMPTY.
     */
    private fun processHeaderLoading(errorInfo: ErrorInfo? = null) {
        when {
            !mDataList.isEmpty() -> headerView?.updateLoadingState(LoadDataState.SUCCESS)
            errorInfo != null -> headerView?.updateLoadingState(LoadDataState.NETWORK_FAILED)
            else -> headerView?.updateLoadingState(LoadDataState.EMPTY)
        }
    }

    private fun tryReuseVideoAndEntity() {
        val videoEntity = VideoManagerUtils.reuseVideoEntity
        val videoView = VideoManagerUtils.reuseVideoView
        // Reuse happens only when both a cached entity and a cached view exist and the entity
        // belongs to this post.
        if (videoEntity != null &&
            videoView != null &&
            videoEntity.cardID == postId
        ) {
            try {
                // The view is detached from its old parent before the header attaches it.
                videoView.removeFromParent()
                headerView?.initVideoView(videoEntity, videoView)
                VideoManagerUtils.isReusingVideo = true
                // Clearing the cache hands the view and card over to this page alone.
                VideoManagerUtils.reuseVideoView = null
                VideoManagerUtils.reuseVideoEntity = null
                // Runs while isReusedCardData is still false, so the title bar and bottom bar
                // receive the cached card here.
                updateInfo(videoEntity)
                isReusedCardData = true
                headerView?.isReusedCardData = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateInfo(cardEntity: CardEntity){
        super.cardEntity = cardEntity
        if (!isReusedCardData){
            // After reuse the bars keep the cached card, and later fetches refresh only the header
            // here.
            requireView().findViewById<PostDetailTitleBarView>(R.id.post_title_bar)?.cardEntity = super.cardEntity
            requireView().findViewById<FeedFunctionBar>(R.id.bottom_bar)?.cardEntity = super.cardEntity
        }

        headerView?.let {
            it.cardEntity = cardEntity
        }
    }

    private fun getPostInfoOnLanding() {
        if (isRequesting) return
        // Reused content stays visible during the fetch instead of being replaced by a loading
        // state.
        mLoadDataLayout?.setState(if (isReusedCardData) LoadDataState.SUCCESS else LoadDataState.LOADING)
        postId?.let { cardId ->
            isRequesting = true
            UPHttpRequestUtility.reqShareDetail(cardId,
                { entity ->
                    if (!legalActivity()) return@reqShareDetail
                    isRequesting = false
                    if (entity != null) {
                        // Carries over the list position of the card that opened this page, or -1
                        // when there is none.
                        entity.position = sourceCardEntity?.position ?: -1
                        // A null isLike also counts as not liked and shows the guide.
                        if (entity.isLike != true) {
                            initGuideView()
                        }
                        mLoadDataLayout?.setState(LoadDataState.SUCCESS)
                        updateInfo(entity)
                        // Comments load only after the post detail has arrived.
                        request(2)
                        ubcPageHelper.detailPVAndStart(entity)
                        // Called after updateInfo, so cardEntity already holds the fetched entity.
                        sendDetailDisplayRDCEvent(cardEntity)
                        rdcFlow = startDetailRDCFlow(entity)
                    } else {
                        processDetailFailRequest()
                    }
                },
                {
                    if (!legalActivity()) return@reqShareDetail
                    isRequesting = false
                    processDetailFailRequest(it.errorMsg)
                }
            )
        }
    }

    /**
     * 拉取详情信息失败
     */
    private fun processDetailFailRequest(msg : String? = null){
        // When a reused card is on screen, a failed fetch leaves it there.
        if (!isReusedCardData) {
            onFailed(msg)
        }
    }


    private var guideViewStub: View? = null

    internal var canTouchDismissGuide = false

    private fun initGuideView() {
        // The stored flag makes the guide appear at most once across app runs.
        if (KvStorge.getInstance().getBoolean("key_post_detail_guide", false) == false) {
            if (guideViewStub == null) {
                // The stub is inflated once and the inflated view is kept for onTouchUp.
                guideViewStub = requireView().findViewById<ViewStub>(R.id.stub_guide)?.inflate()
            }
            guideViewStub?.let { view ->
                initGuideLottie(
                    view.findViewById<RelativeLayout>(R.id.rl_guide),
                    view.findViewById<LottieAnimationView>(R.id.view_lottie),
                    (1000L..2000L).random(),
                    6000L,
                    {
                        canTouchDismissGuide = false
                    },
                    {
                        // Only after this callback runs can a touch dismiss the guide through
                        // onTouchUp.
                        canTouchDismissGuide = true
                        view.findViewById<LottieAnimationView>(R.id.view_lottie)?.visibility = View.GONE
                    })
                // Marked as shown as soon as the animation is set up, whether or not it finishes.
                KvStorge.getInstance().setBoolean("key_post_detail_guide", true)
            }
        }
    }

    private fun initBottomBar() {
        requireView().findViewById<FeedFunctionBar>(R.id.bottom_bar)?.let { bottomBar ->
            bottomBar.setupStyle(FunctionBarType.POST_DETAIL_BOTTOM_BAR)
            bottomBar.onCommentClickCallback = {
                anchorToComment()
            }
            // The container is looked up on each call rather than stored.
            bottomBar.getLikeIconContainer = {
                requireView().findViewById<FrameLayout>(R.id.fl_root)
            }
        }
    }

    override fun changeLayoutState(state: LoadDataState) {
        super.changeLayoutState(state)

        // Runs on every state change, so the header's loading state follows the list state.
        processHeaderLoading()

        // The first state that is not LOADING triggers the requested jump to the comments, and the
        // flag is cleared first so it cannot repeat.
        if (state != LoadDataState.LOADING && needAnchorToComment) {
            needAnchorToComment = false
            anchorToComment()
            // With no comments to scroll to, the comment input opens instead.
            if (mDataList.isEmpty()) {
                requireView().findViewById<FeedFunctionBar>(R.id.bottom_bar)?.showCommentInputFragment()
            }
        }
    }

    /**
     * Passed to the share dialog; it does nothing for a null card and sends the delete request for
     * the card the dialog supplied.
     */
    private val deleteConfirmClick: (CardEntity?) -> Unit = { cardEntity ->
        cardEntity?.let {
            UPHttpRequestUtility.reqDelContent(cardEntity, {
                // The qualified this reads the fragment's card, because the lambda parameter
                // shadows the name; a missing card gives type 0.
                val postType = this@PostDetailFragment.cardEntity?.contentType ?: 0
                EventBus.getDefault().post(DeleteContentEvent(cardEntity, postType))
                UniversalToast.makeText(AppRuntime.getAppContext(), R.string.delete_success).show()
                // On success the page closes, after the deletion event and toast.
                activity?.onBackPressed()
            }, {
                UniversalToast.makeText(AppRuntime.getAppContext(), R.string.delete_fail).show()
            })
        }
    }

    private fun anchorToComment() {
        // Stopping a fling first keeps it from carrying the list past the target.
        requireView().findViewById<RecyclerView>(R.id.list)?.stopScroll()
        // The offset is the header's title height, or 0 without a header, so the first comment
        // sits that far below the top.
        val offset = headerView?.getTitleHeight() ?: 0
        (mLayoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(1, offset)
    }

    override fun onBackPressed(): Boolean {
        headerView?.let { header ->
            header.controller?.let {
                // The header's video controller may consume back first, and then the fragment does
                // not handle it.
                if (it.onBackPressed()) {
                    return true
                }
            }
        }
        return super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Ends the duration and RDC flows that a detail fetch or a later onResume started.
        ubcPageHelper.endDurationFlow()
        rdcFlow?.endFlow()
    }

    private var isNotFirstResume = false
    override fun onResume() {
        super.onResume()
        // The first resume is skipped because the landing fetch starts logging when it succeeds;
        // later resumes restart what onPause ended.
        if (isNotFirstResume) {
            ubcPageHelper.detailPVAndStart(cardEntity)
            sendDetailDisplayRDCEvent(cardEntity)
            rdcFlow = startDetailRDCFlow(cardEntity)
        }
        isNotFirstResume = true
    }

    fun onTouchUp() {
        // A touch dismisses the guide only after its animation callback has enabled this, and only
        // if the guide is shown.
        if (canTouchDismissGuide) {
            if (guideViewStub?.findViewById<RelativeLayout>(R.id.rl_guide)?.isShown == true) {
                guideViewStub?.findViewById<RelativeLayout>(R.id.rl_guide)?.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountUpdateEvent(event: UpdateCommentCountEvent) {
        // Updates apply only to events for this post; the stored count and the bottom bar change
        // together.
        if (cardEntity?.cardID == event.cardId) {
            cardEntity?.commentNum = event.commentCount
            requireView().findViewById<FeedFunctionBar>(R.id.bottom_bar)?.updateCommentInfo(event.commentCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserLoginEvent) {
        // Logging out triggers nothing.
        if (event.isLogin) {
            refreshPageOnLogin()
        }
    }

    /**
     * Refreshes the card after login, updating only the author bar, title bar and bottom bar;
     * comments and logging are left alone.
     */
    private fun refreshPageOnLogin() {
        if (isRequesting) return
        postId?.let { cardId ->
            isRequesting = true
            UPHttpRequestUtility.reqShareDetail(cardId,
                { entity ->
                    if (!legalActivity()) return@reqShareDetail
                    isRequesting = false
                    if (entity != null) {
                        mLoadDataLayout?.setState(LoadDataState.SUCCESS)
                        cardEntity = entity
                        headerView?.updateAuthorBar(entity)
                        requireView().findViewById<PostDetailTitleBarView>(R.id.post_title_bar)?.cardEntity = entity
                        requireView().findViewById<FeedFunctionBar>(R.id.bottom_bar)?.cardEntity = entity
                    } else if (cardEntity == null) {
                        processDetailFailRequest()
                    }
                },
                {
                    if (!legalActivity()) return@reqShareDetail
                    isRequesting = false
                    if (cardEntity == null) {
                        processDetailFailRequest(it.errorMsg)
                    }
                }
            )
        }
    }

    override fun request(page: Int) {
        if (page == 1) {
            getPostInfoOnLanding()
        } else {
            super.request(page)
            // The header shows loading only while no comments are present, so more loading keeps
            // the existing list visible.
            if (mDataList.isEmpty()) {
                headerView?.updateLoadingState(LoadDataState.LOADING)
            }
        }
    }
}
