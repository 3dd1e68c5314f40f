/*
 * Shows and drives a feed card's interaction row: like and comment counts, a more/share button, a
 * comment-input hint, a join button and joined-member avatars. Callers pick a layout variant with
 * setupStyle and then assign cardEntity. The setter pushes the entity's counts into the views, and
 * the stored variant decides which of those updates apply, so the style should be set first.
 * Clicks go through onClick to login checks, requests, dialogs and optional callbacks. Like,
 * comment-count and join-status changes arrive as EventBus events, filtered by card or challenge
 * id. The bar registers with EventBus when constructed and unregisters only when a lifecycle it
 * observes reaches ON_DESTROY.
 */
package com.baidu.upup.ui.templates.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.baseui.stroketextview.StrokeTextView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.share.showShareDialog
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.extensions.dip2px
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getAppCompActivity
import com.baidu.hatch.utils.extensions.imageResource
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqDelContent
import com.baidu.upup.ui.isFastClick
import com.baidu.upup.ui.relativePosition
import com.baidu.upup.ui.challenge.detail.sendChallengeDetailInteractEvent
import com.baidu.upup.ui.comment.CommentShowInputManager
import com.baidu.upup.ui.comment.event.UpdateCommentCountEvent
import com.baidu.upup.ui.feed.FunctionBarLikeEvent
import com.baidu.upup.ui.passport.getCachedUserInfo
import com.baidu.upup.ui.templates.doFeedLikeRequest
import com.baidu.upup.ui.templates.sendFeedItemInteractRDCEvent
import com.baidu.upup.ui.templates.updateFeedDaoComment
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.searchbox.common.runtime.AppRuntime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both constructors inflate the layout and subscribe to EventBus, so every instance is a live
 * subscriber from creation. It stays one until onActivityDestroy runs, which needs the bar added
 * as an observer to a lifecycle.
 */
class FeedFunctionBar : LinearLayout, View.OnClickListener, LifecycleObserver {

    var onShareClickCallback: (() -> Unit)? = null
    var onCommentClickCallback: (() -> Unit)? = null
    var onEditCommentClickCallback: (() -> Unit)? = null
    var onLikeClickCallback: ((isLike: Boolean) -> Unit)? = null
    var onCountUpdateCallback: (() -> Unit)? = null
    var onMenuClick: ((String) -> Unit)? = null
    var onReportClick: (() -> Unit)? = null

    /**
     * Used only by onLikeEvent, to check whether the current user authored the related challenge.
     */
    var challengeCardEntity: CardEntity? = null

    /**
     * Assigning null is ignored, so the previous entity and its displayed counts remain. Any
     * non-null value refreshes the views at once through updateByEntity.
     */
    var cardEntity: CardEntity? = null
        set(value) {
            if (value == null) return
            field = value
            updateByEntity(value)
        }

    /**
     * Toggles btn_more directly. A later setupStyle call can override this, because several
     * variants set btn_more visibility themselves.
     */
    var showMoreButton: Boolean = true
        set(value) {
            field = value
            findViewById<UPImageView>(R.id.btn_more)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    var getLikeIconContainer: (() -> FrameLayout?)? = null

    /**
     * Null until setupStyle runs. While it is null, the variant-specific checks in setupViews,
     * updateByEntity and updatePublisherLikeFlag all fall through to their default branches.
     */
    private var functionBarType: FunctionBarType? = null

    /**
     * Page tag passed to the like/unlike interaction event. It stays empty unless a caller sets
     * it.
     */
    var ubcPage = ""

    private var likeIconWrapper: FrameLayout? = null
    private var likeAnimationView: LottieAnimationView? = null
    private var likeLottieView: LottieAnimationView? = null

    /**
     * Loaded from the app's assets on first access, which happens in setupViews. The same typeface
     * is then applied to both count labels.
     */
    private val numberTf by lazy { Typeface.createFromAsset(context.assets, "fonts/DIN-Condensed-Bold-Min.ttf") }

    private val commentButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.btn_comment) }

    private val commentCountTextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_comment_count) }
    private val likeCountTextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_like_count) }

    private val commentLL by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.ll_comment) }
    private val likeLL by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.ll_like) }

    private val commentBtn by lazy(LazyThreadSafetyMode.NONE) { findViewById<UPImageView>(R.id.btn_comment) }
    private val likeBtn by lazy(LazyThreadSafetyMode.NONE) { findViewById<UPImageView>(R.id.btn_like) }

    private val moreButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.btn_more) }

    private val likeIconImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.btn_like)
    }

    /**
     * Passed to the share dialog as its delete-confirmation action. A null entity makes it do
     * nothing. Otherwise it requests deletion and shows a toast for success or failure.
     */
    private val deleteConfirmClick = { entity: CardEntity? ->
        if (entity != null) {
            UPHttpRequestUtility.reqDelContent(entity, {
                // The event carries the deleted entity, but its content type comes from this bar's
                // current cardEntity, defaulting to 0 when none is set.
                EventBus.getDefault().post(DeleteContentEvent(entity, cardEntity?.contentType ?: 0))
                UniversalToast.makeText(AppRuntime.getAppContext(), R.string.delete_success)
                    .show()
            }, { _ ->
                UniversalToast.makeText(AppRuntime.getAppContext(), R.string.delete_fail)
                    .show()
            })
        }
    }

    /**
     * Balances the register call in setupViews. Without it, EventBus would keep a reference to
     * this view and keep delivering events to it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    // Overlays the like Lottie animation on the container, positioned over the like icon
    private fun playLikeAnimation() {
        val container = getLikeIconContainer?.invoke()
        val (x, y) = relativePosition(container, likeIconImageView)
        if (likeAnimationView == null) {
            likeAnimationView = LottieAnimationView(context).apply {
                layoutParams = FrameLayout.LayoutParams(dip2px(63f).toInt(), dip2px(63f).toInt()).apply {
                    marginStart = x - dip2px(19f).toInt()
                    topMargin = y - dip2px(21f).toInt()
                }
                setAnimation(likeLottieJson())
            }
            container?.addView(likeAnimationView)
            likeAnimationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    likeIconImageView?.visibility = View.INVISIBLE
                    likeLL?.isClickable = false
                }

                override fun onAnimationEnd(animation: Animator?) {
                    likeIconImageView?.visibility = View.VISIBLE
                    likeLL?.isClickable = true
                    container?.removeView(likeAnimationView)
                    likeAnimationView = null
                }

            })
        }
        likeAnimationView?.playAnimation()

    }

    private fun setupViews() {
        // The layout must be inflated before the lazy findViewById delegates below are first read,
        // or they would cache null.
        inflate(context, getLayoutId(), this)
        commentLL?.setOnClickListener(this)
        likeLL?.setOnClickListener(this)
        moreButton?.setOnClickListener(this)
        findViewById<TextView>(R.id.tvEditComment)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_comment_count)?.typeface = numberTf
        findViewById<StrokeTextView>(R.id.tv_like_count)?.typeface = numberTf
        findViewById<FeedJoinButton>(R.id.feed_join_button)?.apply {
            // The join-success callback animates the member avatars only in the
            // FEED_CHALLENGE_CARD variant. The type is checked when the callback fires, not when
            // it is set.
            joinSucAnimTrigger = {
                if (functionBarType == FunctionBarType.FEED_CHALLENGE_CARD){
                    findViewById<JoinedMembersView>(R.id.llMembers)?.playJoinAnim()
                }
            }
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Challenge cards show member avatars instead of like and comment counts. The publisher-like
     * flag and the join button are refreshed for both kinds.
     */
    private fun updateByEntity(entity: CardEntity?) {
        entity?.let {
            if (it.isChallenge) {
                updateChallengeMembers()
            } else {
                updateLikeInfo(it.isLike == true, it.likeNum)
                // The bottom bar on the post detail page gets its comment count only from
                // UpdateCommentCountEvent, not from the entity.
                if(functionBarType != FunctionBarType.POST_DETAIL_BOTTOM_BAR) {
                    updateCommentInfo(it.commentNum)
                }
            }
            // Reads cardEntity rather than the parameter. Both are the same object when this is
            // called from the setter.
            updatePublisherLikeFlag(cardEntity?.authorThumb == 1)
            updateJoinButton()
        }
    }

    private fun updateChallengeMembers() {
        findViewById<JoinedMembersView>(R.id.llMembers)?.updateWithChallengeEntity(cardEntity)
    }

    private fun updateJoinButton() {
        findViewById<FeedJoinButton>(R.id.feed_join_button)?.cardEntity = cardEntity
    }

    /**
     * Sets the icon, the label colour (pink when liked, grey otherwise) and the label text.
     */
    private fun updateLikeInfo(isLiked: Boolean, likeCount: Int) {
        likeIconImageView?.let {
            it.imageResource = likeIconId(isLiked, likeCount)
        }
        likeCountTextView?.let {
            it.textColorResource = if (isLiked) R.color.color_ff166e else R.color.color_9CA0AE
        }
        // Counts are capped for display: 0 or less hides the label, 42 shows "42", and 1000 shows
        // "999+".
        if (likeCount <= 0) {
            likeCountTextView?.setText("")
            likeCountTextView?.visibility = View.GONE
        } else if (likeCount > 999) {
            likeCountTextView?.setText("999+")
            likeCountTextView?.visibility = View.VISIBLE
        } else {
            likeCountTextView?.setText("$likeCount")
            likeCountTextView?.visibility = View.VISIBLE
        }
    }

    private fun updatePublisherLikeFlag(isPublisherLike: Boolean) {
        if (functionBarType == FunctionBarType.CHALLENGE_DETAIL_POST_CARD) {
            findViewById<TextView>(R.id.tv_agreed)?.visibility = if (isPublisherLike) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called on rebind so the join button recalculates its minimum width for the new content.
     */
    fun onBindView() {
        findViewById<FeedJoinButton>(R.id.feed_join_button)?.resetMinWidth()
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any branch runs.
        if (isFastClick()) return
        when (v?.id) {
            R.id.ll_comment -> {
                // With no comment callback set, the comment tap falls back to opening the card's
                // detail page, passing true to redirectDetailByCard.
                if (onCommentClickCallback == null) {
                    context?.let {
                        it.redirectDetailByCard(cardEntity, true)
                    }
                } else {
                    onCommentClickCallback?.invoke()
                }
            }
            R.id.ll_like -> {
                // A tap from a user who is not logged in ends here, with no callback, request or
                // analytics.
                if (!PassportManager.isLoginAndAutoLogin()) {
                    return
                }
                // A missing or inactive card shows a verification toast and is not toggled.
                if (cardEntity == null || cardEntity?.isActive() != true) {
                    UniversalToast.makeText(context, R.string.verify_failed_toast).showToast()
                    return
                }
                // The new state is the inverse of the entity's current flag; null counts as not
                // liked. For example, isLike false becomes like = true. This branch does not
                // redraw the icon; in the shown code that happens in onLikeEvent.
                var like = cardEntity?.isLike ?: false
                like = !like
                onLikeClickCallback?.invoke(like)
                // The callback has already fired. If a like request is in flight, no second
                // request is sent, but the analytics event below still goes out. With no network,
                // the method returns after a toast and skips analytics.
                if (cardEntity?.isDoingLikeRequest != true) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        UniversalToast.makeText(context, R.string.like_failed).showToast()
                        return
                    }
                    doFeedLikeRequest(cardEntity, like)
                }
                cardEntity?.let {
                    sendFeedItemInteractRDCEvent(ubcPage, if (like) "like" else "unlike", it)
                }
            }
            // The share callback fires after the dialog is requested, even when context is null
            // and no dialog is shown.
            R.id.btn_more -> {
                context?.let {
                    it.showShareDialog(cardEntity, deleteConfirmClick, onMenuClick, onReportClick)
                }
                onShareClickCallback?.invoke()
            }
            R.id.tvEditComment->{
                // The interaction event is sent before the login check, so it is recorded even if
                // the input never opens.
                sendChallengeDetailInteractEvent("comment", cardEntity)
                if (PassportManager.isLoginAndAutoLogin()) {
                    showCommentInputFragment()
                    onEditCommentClickCallback?.invoke()
                }
            }
        }
    }

    /**
     * Join-status broadcasts are matched against the card's main challenge id, and events for any
     * other challenge are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinedStatusChangeEvent(event: ChallengeJoinStatusChangedEvent) {
        cardEntity?.let {
            if (event.challengeId != it.getMainChallengeId()) return
            val loginInfo = getCachedUserInfo()
            // For a challenge card, the member list lives on the card itself and the avatars are
            // redrawn. For a post, the related challenge's members are updated without redrawing
            // anything here.
            if (it.isChallenge) {
                it.challengeInfo?.updateMembers(event, loginInfo)
                updateChallengeMembers()
            } else {
                it.getRelatedChallenge()?.challengeInfo?.updateMembers(event, loginInfo)
            }
            updateJoinButton()
        }
    }

    /**
     * Like results for other cards are ignored. The matching event supplies both the new state and
     * the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: FunctionBarLikeEvent?) {
        event?.let {
            if (it.cardId != cardEntity?.cardID) return
            // The agreed flag follows the like state only when the current user authored
            // challengeCardEntity, and only the CHALLENGE_DETAIL_POST_CARD variant shows it.
            if (challengeCardEntity?.author?.userID == PassportManager.getUid()) {
                updatePublisherLikeFlag(event.isLiked)
            }
            updateLikeInfo(it.isLiked, it.currentLikeNum)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommentCountEvent(event: UpdateCommentCountEvent) {
        if (event.cardId != cardEntity?.cardID) return
        // Passing true makes the new count persist on the entity and in the local feed store, not
        // just on screen.
        updateCommentInfo(event.commentCount, true)
        onCountUpdateCallback?.invoke()
    }

    /**
     * Unlike the like label, the comment label stays visible when empty; only its text is cleared.
     */
    fun updateCommentInfo(commentCount: Int, updateDao: Boolean = false){
        // Zero or negative counts switch to the full comment icon. Above 999 the label shows
        // "999+", so 1500 displays as "999+".
        if(commentCount <= 0){
            commentBtn?.imageResource = R.mipmap.ic_feed_comment_full
            commentCountTextView?.setText("")
        } else if (commentCount > 999) {
            commentBtn?.imageResource = R.mipmap.ic_feed_comment
            commentCountTextView?.setText("999+")
        } else {
            commentBtn?.imageResource = R.mipmap.ic_feed_comment
            commentCountTextView?.setText("$commentCount")
        }
        // Writes the count back to cardEntity and to the stored feed item keyed by nid. Nothing is
        // written when no entity is bound.
        if(updateDao) {
            cardEntity?.let {
                it.commentNum = commentCount
                updateFeedDaoComment(it.nid, commentCount)
            }
        }
    }

    open fun doLikeAnimation(iconView: ImageView?) {

    }

    fun getLayoutId() = R.layout.view_feed_function_bar

    /**
     * A count of 0 or less always gives the unselected full icon, even when isSelected is true.
     * For example, (true, 0) gives ic_feed_like_unselected_full, while (true, 3) gives
     * ic_feed_like_selected.
     */
    open fun likeIconId(isSelected: Boolean, likeCount: Int): Int {
        return if (likeCount <= 0) {
            R.mipmap.ic_feed_like_unselected_full
        } else if (isSelected) {
            R.mipmap.ic_feed_like_selected
        } else {
            R.mipmap.ic_feed_like_unselected
        }
    }

    open fun likeLottieImageAssetFolder() = ""

    open fun likeLottieJson(): String {
        return "feed/like/like.json"
    }


    /**
     * Each branch sets visibility for a fixed set of views. Views a branch leaves out keep
     * whatever the layout or an earlier call gave them, so switching types on one instance can
     * leave stale visibility.
     */
    fun setupStyle(type: FunctionBarType) {
        this.functionBarType = type
        when (type) {
            FunctionBarType.FEED_CHALLENGE_CARD -> {
                findViewById<TextView>(R.id.tvEditComment)?.visibility = View.GONE
                findViewById<JoinedMembersView>(R.id.llMembers)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llPostInteraction)?.visibility = View.GONE

                findViewById<View>(R.id.empty_view)?.visibility = View.VISIBLE
                findViewById<UPImageView>(R.id.btn_more)?.visibility = View.VISIBLE
                findViewById<FeedJoinButton>(R.id.feed_join_button)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_agreed).visibility = View.GONE
                findViewById<View>(R.id.empty_view2)?.visibility = View.GONE

            }
            FunctionBarType.FEED_POST_CARD -> {
                findViewById<TextView>(R.id.tvEditComment)?.visibility = View.GONE
                findViewById<JoinedMembersView>(R.id.llMembers)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPostInteraction)?.visibility = View.VISIBLE

                findViewById<View>(R.id.empty_view)?.visibility = View.VISIBLE
                findViewById<UPImageView>(R.id.btn_more)?.visibility = View.VISIBLE
                findViewById<FeedJoinButton>(R.id.feed_join_button)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_agreed).visibility = View.GONE
                findViewById<View>(R.id.empty_view2)?.visibility = View.GONE
            }
            // This variant turns the comment hint into plain text, with no background and no
            // padding, and does not touch the member avatars.
            FunctionBarType.FOCUS_POST_CARD -> {
                findViewById<TextView>(R.id.tvEditComment)?.apply {
                    visibility = View.VISIBLE
                    text = "说点什么..."
                    background = null
                    setPadding(0,0,0,0)
                }
                findViewById<LinearLayout>(R.id.llPostInteraction)?.visibility = View.VISIBLE

                findViewById<View>(R.id.empty_view)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.btn_more)?.visibility = View.VISIBLE
                findViewById<FeedJoinButton>(R.id.feed_join_button)?.visibility = View.GONE

                findViewById<TextView>(R.id.tv_agreed).visibility = View.GONE
                findViewById<View>(R.id.empty_view2)?.visibility = View.GONE
            }
            // Tightens the like and comment targets to a 32dp minimum width and adds spacing
            // around the like and hint views. updateByEntity also skips the comment count for this
            // type.
            FunctionBarType.POST_DETAIL_BOTTOM_BAR -> {
                findViewById<TextView>(R.id.tvEditComment)?.apply {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.post_detail_comment_hint)
                    background = ResourcesCompat.getDrawable(resources,R.drawable.bg_post_bottom_comment_button, null)
                    setPadding(dp2px(12),0,0,0)
                }


                findViewById<View>(R.id.empty_view)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.btn_more)?.visibility = View.GONE
                findViewById<FeedJoinButton>(R.id.feed_join_button)?.visibility = View.GONE

                findViewById<TextView>(R.id.tv_agreed).visibility = View.GONE
                findViewById<View>(R.id.empty_view2)?.visibility = View.GONE

                commentLL?.minimumWidth = dp2px(32)
                likeLL?.minimumWidth = dp2px(32)
                (likeLL?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = dp2px(8)

                (findViewById<TextView>(R.id.tvEditComment)?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = dp2px(20)
            }
            // Only the spacers, join button and more button are changed here. This is the only
            // variant in which updatePublisherLikeFlag can show tv_agreed.
            FunctionBarType.CHALLENGE_DETAIL_POST_CARD -> {
                findViewById<View>(R.id.empty_view)?.visibility = View.GONE
                findViewById<FeedJoinButton>(R.id.feed_join_button)?.visibility = View.GONE
                findViewById<UPImageView>(R.id.btn_more)?.visibility = View.GONE

                findViewById<View>(R.id.empty_view2)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens comment input for the bound card on this view's hosting activity. Callers in this
     * class check login first.
     */
    fun showCommentInputFragment() {
        CommentShowInputManager.showCommentInputFragment(getAppCompActivity(), cardEntity, null)
    }

}
