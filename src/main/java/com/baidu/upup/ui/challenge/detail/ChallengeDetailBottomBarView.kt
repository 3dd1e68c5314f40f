/*
 * Shows a challenge detail bottom bar where a logged-in user joins or cancels a challenge and,
 * once joined, checks in or posts. Setting cardEntity runs updateInfo, which restyles the
 * challenge button and, after layout, measures the button's full width and its shrunk width. A
 * successful join or cancel request posts a ChallengeJoinStatusChangedEvent on EventBus and plays
 * a 500 ms width, color and alpha animation between those two widths. The view registers with
 * EventBus when constructed and handles the same event on the main thread, updating its card when
 * the challenge id matches. It must be added as a lifecycle observer so that onActivityDestroy
 * unregisters it.
 */
package com.baidu.upup.ui.challenge.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqJoinChallenge
import com.baidu.upup.databinding.ViewChallengeDetailBottomBarBinding
import com.baidu.upup.ui.isFastClick
import com.baidu.upup.ui.passport.getCachedUserInfo
import com.baidu.upup.ui.publisher.challenges.ChildPostChallengeListDialog
import com.baidu.upup.ui.utils.redirectPublishActivity

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChallengeDetailBottomBarView : LinearLayout, LifecycleObserver {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * Only this constructor runs setupView, and the other two delegate to it, so the click
     * handlers, the delayed hint and the EventBus registration happen once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        setupView()
    }

    /**
     * The layout is inflated and attached to this view on first access, which happens in setupView
     * during construction; NONE mode skips synchronization.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewChallengeDetailBottomBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every assignment, including null or the same value, runs updateInfo again.
     */
    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            updateInfo()
        }
    /**
     * Called only after the server confirms a join, before the join animation starts; the cancel
     * callback below works the same way for a cancel.
     */
    var onJoinChallengeSuccess: (() -> Unit)? = null
    var onCancelChallengeSuccess: (() -> Unit)? = null
    /**
     * The shrunk width leaves room for the cancel button, and the max is the full width; both
     * start at 0 and are set in the block that updateInfo posts.
     */
    private var minWidthOfChallengeBtn: Int = 0
    private var maxWidthOfChallengeBtn: Int = 0
    /**
     * Both are built on first play and then reused; updateChallengeBtnAnimatorIntValue refreshes
     * their start and end values when the widths change.
     */
    private var animationOfJoinChallenge: ValueAnimator? = null
    private var animationOfCancelChallenge: ValueAnimator? = null
    /**
     * Cleared once the card is seen as joined, so the 10-second hint does not appear.
     */
    private var canShowJoinChallengeTextLottieAnimation: Boolean = true

    private val argbEvaluator = ArgbEvaluator()
    @ColorInt
    private val colorPrimary = resources.getColor(R.color.colorPrimary, null)

    /**
     * Set when a new max width is measured; it triggers recomputing the min width and tells the
     * animators to take the new bounds, and it is cleared after they do.
     */
    private var hasWidthOfChallengeBtnBeenUpdated: Boolean = false

    private fun setupView() {
        viewBinding.btnCancel.setOnClickListener {
            // Quick repeat taps are ignored, and login is required before the cancel sheet opens.
            if (isFastClick() || !PassportManager.isLoginAndAutoLogin()) {
                return@setOnClickListener
            }
            showCancelDialog()
        }
        viewBinding.btnChallenge.setOnClickListener {
            if (isFastClick() || !PassportManager.isLoginAndAutoLogin()) {
                return@setOnClickListener
            }
            onChallengeClicked()
        }

        // 10s 后如果用户还是没有加入挑战，显示动画
        postDelayed({
            // The flag is checked when the delay ends, so a join seen within the 10 s keeps the
            // hint hidden; otherwise lavJoinChallenge is shown and the button text is emptied, and
            // updateChallengeButton keeps it empty while that view is visible.
            if (canShowJoinChallengeTextLottieAnimation) {
                viewBinding.lavJoinChallenge.visibility = VISIBLE
                viewBinding.btnChallenge.text = ""
            }
        }, 10_000)

        // Paired with the unregister in onActivityDestroy; without the lifecycle hookup the bus
        // keeps holding this view.
        EventBus.getDefault().register(this)
    }

    private fun showCancelDialog() {
        val badList = arrayListOf("取消挑战")
        AppBottomSheetDialog(context, badList).apply {
            // The sheet has a single entry, so any item click sends the cancel request and reports
            // a "cancel" interaction.
            setOnItemClickListener { _, _ ->
                requestJoinOrCancel(false)
                sendChallengeDetailInteractEvent("cancel", cardEntity)
            }
            window?.setDimAmount(0.4f)
            show()
        }
    }

    private fun onChallengeClicked() {
        // If already joined, a tap goes to posting: a list dialog when the card has related cards,
        // otherwise the publish screen. If not joined, the tap reports "join" and sends the join
        // request.
        if (cardEntity?.challengeInfo?.isJoin == true) {
            val relatedCards = cardEntity?.challengeInfo?.relatedCards
            context.apply {
                if (!relatedCards.isNullOrEmpty()) {
                    ChildPostChallengeListDialog(context, cardEntity).show()
                    return
                }
                redirectPublishActivity(cardEntity)
            }
            return
        }
        sendChallengeDetailInteractEvent("join", cardEntity)
        requestJoinOrCancel(true)
    }

    private fun requestJoinOrCancel(toJoin: Boolean) {
        // The count is read when the request is sent and moved by one in the callback. For
        // example, 12 becomes 13 on a join or 11 on a cancel, and a missing count starts at 0. If
        // there is no main challenge id, nothing is sent.
        var joinedNum = cardEntity?.challengeInfo?.joinNum ?: 0L
        cardEntity?.getMainChallengeId()?.apply {
            UPHttpRequestUtility.reqJoinChallenge(this, toJoin, callback = {
                joinedNum = if (toJoin) {
                    joinedNum + 1
                } else {
                    joinedNum - 1
                }
                EventBus.getDefault().post(ChallengeJoinStatusChangedEvent(this, toJoin, joinedNum))
                if (toJoin) {
                    onJoinChallengeSuccess?.invoke()
                    viewBinding.lavJoinChallenge.visibility = GONE
                    playJoinChallengeAnimation()
                } else {
                    onCancelChallengeSuccess?.invoke()
                    playCancelChallengeAnimation()
                }
            }, failCallback = {
                UniversalToast.makeText(context, it.errorMsg).show()
            })
        }
    }

    private fun updateInfo() {
        // 按钮状态
        updateChallengeButton()
        // 发帖数
        val postsNum = this.cardEntity?.challengeInfo?.checkedPostNum
        // A zero, negative or missing post count shows empty text rather than a number.
        findViewById<TextView>(R.id.tv_posts_num)?.apply {
            text = if (postsNum != null && postsNum > 0) postsNum.toString() else ""
        }
        // 取消挑战 和 挑战的 Width
        post {
            // The max is the bar width minus the challenge frame's start margin and the posts
            // button with both its margins. For example, a width of 1000, a margin of 30 and a
            // posts button of 200 with margins of 20 and 20 give 730.
            val maxWidth = width - ((viewBinding.flJoinChallenge.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) - (viewBinding.btnPosts.width + ((viewBinding.btnPosts.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + ((viewBinding.btnPosts.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0))
            if (maxWidthOfChallengeBtn != maxWidth) {
                maxWidthOfChallengeBtn = maxWidth
                hasWidthOfChallengeBtnBeenUpdated = true
            }
            // The min is recomputed only after the max changes. For example, 730 minus a cancel
            // width of 150 and its start margin of 20 gives 560.
            if (hasWidthOfChallengeBtnBeenUpdated) {
                minWidthOfChallengeBtn = maxWidthOfChallengeBtn - (viewBinding.btnCancel.width + ((viewBinding.btnCancel.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0))
            }

            // The cancel button stays visible while the cancel animation runs, so its fade-out can
            // be seen even though the card already reports not joined.
            val shouldShowCancelButton = (this.cardEntity?.challengeInfo?.isJoin == true) || (this.animationOfCancelChallenge?.isRunning == true)
            viewBinding.btnCancel.visibility = if (shouldShowCancelButton) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    private fun updateChallengeButton() {
        if (this.cardEntity?.challengeInfo?.isJoin == true) {
            canShowJoinChallengeTextLottieAnimation = false
            viewBinding.btnChallenge.backgroundResource = R.drawable.bg_challenge_bottom_button_joined
            viewBinding.btnChallenge.textColor = Color.BLACK
            // When joined, the button shows black text on the joined background. The label is the
            // check-immediately string when there are no check-ins yet or when challengeType is 1;
            // otherwise it is the repeat-check string with the count, so 3 check-ins format as 3.
            val checkedPostNum = cardEntity?.challengeInfo?.currentCheckNum ?: 0L
            viewBinding.btnChallenge.text = if (checkedPostNum < 1) {
                resources.getString(R.string.check_immediately)
            } else {
                if (cardEntity?.challengeInfo?.challengeType == 1) {
                    resources.getString(R.string.check_immediately)
                } else {
                    resources.getString(R.string.repeat_check_with_number, checkedPostNum)
                }
            }
        } else {
            viewBinding.btnChallenge.backgroundResource = R.drawable.bg_challenge_bottom_button
            // The text stays empty while the hint view is showing.
            if (viewBinding.lavJoinChallenge.visibility != VISIBLE) {
                viewBinding.btnChallenge.text = resources.getString(R.string.join_challenge)
            }
            viewBinding.btnChallenge.textColor = Color.WHITE
        }
    }

    // 宽度变化后，同步更新动画的起止值
    private fun updateChallengeBtnAnimatorIntValue() {
        // The join animator runs from max to min and the cancel animator from min to max, so both
        // directions follow the latest measured widths.
        animationOfJoinChallenge?.setIntValues(maxWidthOfChallengeBtn, minWidthOfChallengeBtn)
        animationOfCancelChallenge?.setIntValues(minWidthOfChallengeBtn, maxWidthOfChallengeBtn)
        hasWidthOfChallengeBtnBeenUpdated = false
    }

    private fun playJoinChallengeAnimation() {
        if (animationOfJoinChallenge == null) {
            // A decelerating 500 ms shrink from max to min. Each frame blends the background from
            // black to colorPrimary and fades the cancel button in by the same fraction; for
            // example, at fraction 0.5 its alpha is 0.5.
            animationOfJoinChallenge = ValueAnimator.ofInt(maxWidthOfChallengeBtn, minWidthOfChallengeBtn).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    if (hasWidthOfChallengeBtnBeenUpdated) {
                        updateChallengeBtnAnimatorIntValue()
                    }
                    (viewBinding.btnChallenge.background as GradientDrawable)
                            .setColor(argbEvaluator.evaluate(
                                    animatedFraction,
                                    Color.BLACK,
                                    colorPrimary,
                            ) as Int
                            )
                    viewBinding.btnCancel.alpha = animatedFraction
                    // Each frame writes the animated width into the existing layout params, and
                    // requestLayout applies it.
                    viewBinding.btnChallenge.apply { layoutParams.width = animator.animatedValue as Int }.requestLayout()
                }
                addListener(object : AnimatorListenerAdapter() {
                    // Both buttons ignore taps for the whole animation, so a second request cannot
                    // start until it ends.
                    override fun onAnimationStart(animation: Animator?) {
                        viewBinding.btnCancel.apply {
                            isClickable = false
                        }
                        viewBinding.btnChallenge.apply {
                            isClickable = false
                        }
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        viewBinding.btnCancel.apply {
                            isClickable = true
                        }
                        viewBinding.btnChallenge.apply {
                            isClickable = true
                        }
                    }
                })
            }
        }
        animationOfJoinChallenge?.start()
    }

    private fun playCancelChallengeAnimation() {
        if (animationOfCancelChallenge == null) {
            // The mirror of the join animation: it grows from min to max, blends colorPrimary back
            // to black and fades the cancel button from 1 to 0.
            animationOfCancelChallenge = ValueAnimator.ofInt(minWidthOfChallengeBtn, maxWidthOfChallengeBtn).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
                addUpdateListener { anim ->
                    if (hasWidthOfChallengeBtnBeenUpdated) {
                        updateChallengeBtnAnimatorIntValue()
                    }
                    (viewBinding.btnChallenge.background as? GradientDrawable)?.let {
                        it.setColor(
                                argbEvaluator.evaluate(
                                        animatedFraction,
                                        colorPrimary,
                                        Color.BLACK,
                                ) as Int
                        )
                    }
                    viewBinding.btnCancel.alpha = 1 - this.animatedFraction
                    viewBinding.apply {
                        btnChallenge.layoutParams.width = anim.animatedValue as Int
                    }.btnChallenge.requestLayout()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        // The cancel button is shown at the start so its fade is visible even if
                        // updateInfo has already hidden it.
                        viewBinding.btnCancel.visibility = VISIBLE
                        viewBinding.btnCancel.apply {
                            isClickable = false
                        }
                        viewBinding.btnChallenge.apply {
                            isClickable = false
                        }
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // The cancel button is kept visible if a join animation has started in the
                        // meantime, since that animation fades it in.
                        if (animationOfJoinChallenge?.isRunning != true) {
                            viewBinding.btnCancel.visibility = GONE
                        }
                        viewBinding.btnCancel.apply {
                            isClickable = true
                        }
                        viewBinding.btnChallenge.apply {
                            isClickable = true
                        }
                    }
                })
            }
        }
        animationOfCancelChallenge?.start()
    }

    /**
     * Runs only if this view was added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinStatusChanged(event: ChallengeJoinStatusChangedEvent) {
        // Events for other challenge ids are ignored. A matching event, whether from this view's
        // own request or from elsewhere, updates the members with the cached user info and
        // refreshes the bar.
        if (event.challengeId == this.cardEntity?.getMainChallengeId()) {
            // 更新 Info
            cardEntity?.apply {
                challengeInfo?.updateMembers(event, getCachedUserInfo())
            }
            updateInfo()
        }
    }
}
