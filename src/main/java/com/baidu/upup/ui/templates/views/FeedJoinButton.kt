/*
 * Renders a pill-shaped join control for a feed card in one of two forms. For a challenge card the
 * whole view is the join button; for a post it shows the related challenge title plus a separate
 * join label. Setting cardEntity picks the form and redraws it, unless a join animation is
 * running. A join tap passes a fast-click and login check, then sends the join request. On success
 * the challenge model is updated, an event is posted on EventBus, and, if the view still shows the
 * same card, the background shrinks to its joined width and is tinted. When the animation ends, or
 * 750 ms after it starts, the view redraws from the card.
 */
package com.baidu.upup.ui.templates.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.setEmotionText
import com.baidu.hatch.utils.extensions.showLength
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqJoinChallenge
import com.baidu.upup.ui.isFastClick
import com.baidu.upup.ui.utils.redirectDetailByCard
import org.greenrobot.eventbus.EventBus

private const val DIVIDER_WIDTH = 9
private const val FEED_ALPHA_ANIM_DUR = 300L
private const val FEED_JOIN_ANIM_DUR = 700L
private const val TEXT_DIP_SIZE = 12

class FeedJoinButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Every assignment, even of the same value, rebinds the matching form. It then resets ll_root
     * to wrap content, undoing a fixed width left by the animation.
     */
    private var type: FeedJoinButtonType = FeedJoinButtonType.TYPE_CHALLENGE
        set(value) {
            field = value
            when (value) {
                FeedJoinButtonType.TYPE_CHALLENGE -> {
                    updateChallengeCardInfo()
                }
                FeedJoinButtonType.TYPE_POST -> {
                    updatePostCardInfo()
                }
            }
            //宽度由内容撑开，适配完内容后恢复为自适应宽度
            findViewById<LinearLayout>(R.id.ll_root)?.layoutParams?.width = wrapContent
        }

    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            updateInfo()
        }

    /**
     * requestJoin changes this object directly on success.
     */
    private fun getChallengeInfo(): ChallengeEntity? {
        return cardEntity?.getRelatedChallenge()?.challengeInfo
    }

    private val bgColorJoined by lazy {
        resources.getColor(R.color.colorPrimary, null)
    }
    private val bgColorUnJoined by lazy {
        resources.getColor(R.color.color_F5F5F6, null)
    }
    private val strAlreadyJoined by lazy {
        resources.getString(R.string.challenge_already_join)
    }
    private val strJoin by lazy {
        resources.getString(R.string.join)
    }
    private val strJoinChallenge by lazy {
        resources.getString(R.string.join_challenge)
    }

    /**
     * Set when a join animation begins. While it is true, updateInfo does nothing, so a rebind
     * cannot redraw the view mid-animation.
     */
    private var isDoingAnim = false
    internal fun onAllAnimationEnd() {
        // The guard makes the call idempotent: both the animator end and the delayed
        // endAllAnimation call it, and only the first one redraws.
        if (!isDoingAnim) {
            return
        }
        isDoingAnim = false
        updateInfo()
    }
    /**
     * Start and end widths in pixels for the background animation, set in playJoinAnimation.
     */
    private var maxBgLen = 0
    private var minBgLen = 0
    private val argbEvaluator = ArgbEvaluator()
    /**
     * The animator is created once, with the widths at its first use. resetAnimationValue feeds
     * fresh widths before each start.
     */
    private val animationOfBackground by lazy {
        ValueAnimator.ofInt(maxBgLen, minBgLen).apply {
            duration = FEED_JOIN_ANIM_DUR
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val root = findViewById<LinearLayout>(R.id.ll_root) ?: return@addUpdateListener
                // The color moves from unjoined to joined with the animated fraction, while the
                // width follows the animated value. For example, it goes from 200 to 190 px over
                // 700 ms, slowing toward the end.
                val bg = root.background as GradientDrawable
                bg.mutate()
                bg.setColor(argbEvaluator.evaluate(animatedFraction, bgColorUnJoined, bgColorJoined) as Int)
                val animatedValue = it.animatedValue as Int
                root.layoutParams.width = animatedValue
                root.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
                    onAllAnimationEnd()
                }

                // The 750 ms fallback, 50 ms past the 700 ms duration, ends the animation state
                // even if no end callback arrives. Whichever runs first does the work.
                override fun onAnimationStart(animation: Animator?) {
                    background?.mutate()
                    //延时结束动画的回调
                    postDelayed(endAllAnimation, 750L)
                }
            })
        }
    }

    private val startBackgroundAnimation = Runnable { animationOfBackground.start() }
    private val endAllAnimation = Runnable { onAllAnimationEnd() }

    /**
     * Invoked at the start of each join animation, before any width is measured.
     */
    var joinSucAnimTrigger: (() -> Unit)? = null

    private fun playJoinAnimation() {
        joinSucAnimTrigger?.invoke()
        isDoingAnim = true
        // The current width is the start value and is pinned as minimumWidth; resetMinWidth
        // removes the pin.
        maxBgLen = width
        //动画期间固定当前宽度
        minimumWidth = width
        when (type) {
            FeedJoinButtonType.TYPE_CHALLENGE -> {
                // This swaps the label width. For example, a 200 px view with a 60 px join label
                // and a 50 px joined label ends at 190 px.
                minBgLen = (width - strJoinChallenge.showLength(TEXT_DIP_SIZE) + strAlreadyJoined.showLength(TEXT_DIP_SIZE)).toInt()
                playChallengeJoinAnim()
            }
            FeedJoinButtonType.TYPE_POST -> {
                // This drops the divider and the join label. For example, 300 px, less 27 px for 9
                // dp at density 3 and less a 40 px label, ends at 233 px and leaves the title.
                minBgLen = (width - dp2px(DIVIDER_WIDTH) - strJoin.showLength(TEXT_DIP_SIZE)).toInt()
                playPostJoinAnim()
            }
        }
    }

    private fun playPostJoinAnim() {
        // Widths are refreshed before the delayed start, which begins 200 ms later while the label
        // fades.
        resetAnimationValue()
        postDelayed(startBackgroundAnimation, 200)
        //分割线淡出
        findViewById<View>(R.id.divider_post)?.apply {
            startAnimation(AlphaAnimation(1f, 0f).apply { duration = FEED_ALPHA_ANIM_DUR })
        }
        val alpha = AlphaAnimation(1f, 0f).apply {
            this.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                // Alpha animations here do not keep their end state, so both views are set GONE
                // when the fade ends or they would reappear.
                override fun onAnimationEnd(animation: Animation?) {
                    findViewById<TextView>(R.id.title_join)?.visibility = GONE
                    findViewById<View>(R.id.divider_post)?.visibility = GONE
                }

                override fun onAnimationStart(animation: Animation?) {

                }

            })
        }
        //title_join缩小并淡出
        val scale = ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        // The true argument makes the animations share the set's interpolator. The 300 ms set
        // duration applies to both the fade and the shrink toward the center.
        val set = AnimationSet(true).apply {
            addAnimation(alpha)
            addAnimation(scale)
            duration = FEED_ALPHA_ANIM_DUR
        }
        findViewById<TextView>(R.id.title_join)?.startAnimation(set)
    }

    private fun playChallengeJoinAnim() {
        resetAnimationValue()
        // The challenge form changes its text at once and starts the background without delay.
        findViewById<TextView>(R.id.title_join)?.text = resources.getString(R.string.challenge_already_join)
        animationOfBackground.start()
    }

    internal fun requestJoin() {
        // The count is taken before the request, and success adds 1, so 41 becomes 42 in both the
        // model and the event. Without a challenge id no request is sent.
        var joinedNum = getChallengeInfo()?.joinNum ?: 0L
        val challengeId = cardEntity?.getMainChallengeId() ?: return
        // Kept for the answer, when this view may already show another card.
        val card = cardEntity
        val challengeInfo = getChallengeInfo()
        UPHttpRequestUtility.reqJoinChallenge(challengeId, true, {
            // This is an identity check. The model update and the event happen in every success,
            // but only a view still bound to the same card animates and drops its click listener.
            if (cardEntity === card) {
                setOnClickListener(null)

                playJoinAnimation()
            }

            joinedNum += 1L
            challengeInfo?.isJoin = true
            challengeInfo?.joinNum = joinedNum
            EventBus.getDefault().post(ChallengeJoinStatusChangedEvent(challengeId, true, joinedNum))
        }, {
            // On failure the response's errorMsg is shown and nothing else changes.
            UniversalToast.makeText(context, it.errorMsg).show()
        })
    }

    private fun resetAnimationValue() {
        animationOfBackground.setIntValues(maxBgLen, minBgLen)
    }

    private val joinClickListener by lazy {
        object : OnClickListener {
            override fun onClick(v: View) {
                // Fast repeated taps are dropped, and the join runs only once isLoginAndAutoLogin
                // returns true.
                if (isFastClick()) {
                    return
                }
                if (PassportManager.isLoginAndAutoLogin()) {
                    requestJoin()
                }
            }
        }
    }

    init {
        setupView()
    }

    /**
     * Both forms share one layout. They differ only in which children are visible and which view
     * holds the click listener.
     */
    private fun setupView() {
        inflate(context, R.layout.view_feed_join_button, this)
    }

    private fun updateInfo() {
        if (isDoingAnim) {
            return
        }
        // A null card or a non-challenge card takes the post form.
        type = if (cardEntity?.isChallenge == true) {
            FeedJoinButtonType.TYPE_CHALLENGE
        } else {
            FeedJoinButtonType.TYPE_POST
        }
    }

    private fun updatePostCardInfo() {
        val isJoin = getChallengeInfo()?.isJoin == true
        findViewById<TextView>(R.id.title_challenge)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.title_challenge)?.apply {
            setEmotionText(cardEntity?.challengeTitle ?: "")
        }
        // Title taps open the related challenge detail, whether or not the user has joined.
        findViewById<TextView>(R.id.title_challenge)?.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            context.redirectDetailByCard(cardEntity?.getRelatedChallenge())
        }
        // Joined posts show only the title on the joined background. Otherwise the divider and the
        // join label with joinClickListener are shown.
        if (isJoin) {
            findViewById<TextView>(R.id.title_join)?.setOnClickListener(null)
            findViewById<View>(R.id.divider_post)?.visibility = GONE
            findViewById<TextView>(R.id.title_join)?.visibility = GONE
            findViewById<LinearLayout>(R.id.ll_root)?.backgroundResource = R.drawable.bg_corner_16_solid_d5fe00
        } else {
            findViewById<View>(R.id.divider_post)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.title_join)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.title_join)?.apply {
                text = resources.getText(R.string.join)
            }
            findViewById<TextView>(R.id.title_join)?.setOnClickListener(joinClickListener)
            findViewById<LinearLayout>(R.id.ll_root)?.backgroundResource = R.drawable.bg_corner_16_solid_f5f5f6
        }
    }

    private fun updateChallengeCardInfo() {
        val isJoin = getChallengeInfo()?.isJoin == true
        findViewById<View>(R.id.divider_post)?.visibility = GONE
        findViewById<TextView>(R.id.title_challenge)?.visibility = GONE
        // A post bound before may have hidden the label or left its join listener on it; taps on
        // the label go to this view's listener.
        findViewById<TextView>(R.id.title_join)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(null)
            isClickable = false
        }
        // A joined challenge opens its detail on tap; an unjoined one puts joinClickListener on
        // the whole view.
        if (isJoin) {
            setOnClickListener {
                if (isFastClick()) return@setOnClickListener
                context.redirectDetailByCard(cardEntity?.getRelatedChallenge())
            }
            findViewById<TextView>(R.id.title_join)?.apply {
                text = resources.getString(R.string.challenge_already_join)
            }
            findViewById<LinearLayout>(R.id.ll_root)?.backgroundResource = R.drawable.bg_corner_16_solid_d5fe00
        } else {
            setOnClickListener(joinClickListener)
            findViewById<TextView>(R.id.title_join)?.apply {
                text = resources.getString(R.string.join_challenge)
            }
            findViewById<LinearLayout>(R.id.ll_root)?.backgroundResource = R.drawable.bg_corner_16_solid_f5f5f6
        }
    }

    /**
     * Removes this view's pending posts, the delayed animator start and the 750ms end callback. An
     * animation that has not started yet then ends here, so the next updateInfo is not skipped.
     */
    override fun onDetachedFromWindow() {
        //移除尚未执行的延时任务
        removeCallbacks(startBackgroundAnimation)
        removeCallbacks(endAllAnimation)
        if (!animationOfBackground.isStarted) {
            onAllAnimationEnd()
        }
        super.onDetachedFromWindow()
    }

    fun resetMinWidth() {
        // This clears the pin set by playJoinAnimation; it writes only when a pin exists.
        if (minimumWidth != 0) {
            minimumWidth = 0
        }
    }
}
