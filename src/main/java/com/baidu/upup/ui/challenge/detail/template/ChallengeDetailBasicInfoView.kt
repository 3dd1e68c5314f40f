/*
 * Builds the header block of a challenge detail page: author bar, title, collapsible description,
 * series tag, completion stamp, joined members, tag chips and, for type 2 challenges, a link to
 * the parent challenge. Assigning cardEntity fills all of this once; later assignments only store
 * the value, which the event handlers then read. The view registers with EventBus while it is
 * constructed and unregisters on the lifecycle ON_DESTROY event, so it must be added as an
 * observer to a lifecycle. Between those points, join-status and publish events refresh the member
 * row and the stamp.
 */
package com.baidu.upup.ui.challenge.detail.template

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.hatch.baseui.RichTextFormatter
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.setEmotionText
import com.baidu.hatch.utils.extensions.singleLine
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.core.rdc.ClkEventExt
import com.baidu.upup.core.rdc.sendClkRDCEvent
import com.baidu.upup.ui.challenge.detail.ChallengeDetailActivity
import com.baidu.upup.ui.challenge.detail.view.RelatedChallengeView
import com.baidu.upup.ui.comment.view.EllipsizeTextView
import com.baidu.upup.ui.passport.getCachedUserInfo
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent
import com.baidu.upup.ui.templates.views.DetailAuthorBarView
import com.baidu.upup.ui.templates.views.JoinedMembersView
import com.baidu.upup.ui.utils.redirectDetailByCard
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChallengeDetailBasicInfoView : LinearLayout, LifecycleObserver {
    /**
     * Every assignment runs the one-time fill, but only the first one renders anything.
     */
    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            initBasicInfoOnce(value)
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All constructors end here, so the layout exists and EventBus registration is done before any
     * card is set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView()
    }

    /**
     * Builds one grey 12dp single-line chip; with a null tagStr the chip is still created, just
     * without text.
     */
    private fun createTagView(tagStr: String? = null): TextView {
        return TextView(context).apply {
            singleLine = true
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            textColor = resources.getColor(R.color.color_999999, null)
            backgroundResource = R.drawable.bg_feed_challenge_members
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setPadding(dp2px(8), 0, dp2px(8), 0)
            if (tagStr != null) {
                text = tagStr
            }
        }
    }

    /**
     * Set only after every section is filled; it stops chips and the parent link from being added
     * twice, since setTagsList and setParentChallengeInfo append views instead of replacing them.
     */
    private var isBasicInfoReady = false
    /**
     * The author bar, title and title click use the parameter, while the helper methods read the
     * cardEntity property; called from the setter, both are the same object.
     */
    private fun initBasicInfoOnce(cardEntity: CardEntity?) {
        if (isBasicInfoReady) {
            return
        }

        updateAuthorBar(cardEntity)
        findViewById<TextView>(R.id.tvTitle)?.text = cardEntity?.challengeTitle
        // The listener captures this card, so the title click keeps reporting it even if
        // cardEntity changes; a null nid or cardID is sent as an empty string and a null position
        // as 0.
        findViewById<TextView>(R.id.tvTitle)?.setOnClickListener {
            sendClkRDCEvent(
                "3303",
                "detail",
                "challenge",
                ClkEventExt(
                    cardType = cardEntity?.cardType.toString(),
                    nid = cardEntity?.nid ?: "",
                    cardID = cardEntity?.cardID ?: "",
                    pos = cardEntity?.position ?: 0
                ),
                null,
                null
            )
        }
        setCollapsibleContent()
        // The series tag shows only for challengeType 1; any other type, or missing challengeInfo,
        // hides it.
        if (cardEntity?.challengeInfo?.challengeType == 1) {
            findViewById<TextView>(R.id.tagSeries)?.apply {
                visibility = VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tagSeries)?.visibility = View.GONE
        }
        updateStamp()
        // 添加头像列表
        setJoinedMembers()
        // tags
        setTagsList()
        //父挑战
        setParentChallengeInfo()
        isBasicInfoReady = true
    }

    // 长文本处理，6行
    private fun setCollapsibleContent() {
        val descString = cardEntity?.des
        findViewById<EllipsizeTextView>(R.id.tv_content)?.let {
            it.setEmotionText(descString)
        }
        val intArr = IntArray(1)
        // The callback shows tv_expand only when the description exceeds 6 lines and hides it
        // otherwise; the int array is not read here.
        RichTextFormatter.isExceedMaxLineAsyncIfNeeded(
            findViewById<EllipsizeTextView>(R.id.tv_content),
            descString, 6, intArr,
            object : RichTextFormatter.IsExceedMaxLineCallback {
                override fun doSomething(result: Boolean, arr: IntArray?) {
                    if (result) {
                        findViewById<TextView>(R.id.tv_expand)?.visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_expand)?.visibility = View.GONE
                    }
                }
            })
    }

    private fun setJoinedMembers() {
        // Type 2 challenges hide the member avatars; every other type, including a null card,
        // shows the view and passes it the card.
        if (cardEntity?.challengeInfo?.challengeType == 2) {
            findViewById<JoinedMembersView>(R.id.joinedMembers)?.visibility = View.GONE
        } else {
            findViewById<JoinedMembersView>(R.id.joinedMembers)?.visibility = View.VISIBLE
            findViewById<JoinedMembersView>(R.id.joinedMembers)?.updateWithChallengeEntity(cardEntity)
        }
    }

    // 挑战标签
    private fun setTagsList() {
        // Shared by both chips: wrap width, full row height and a 12dp gap after each.
        val layoutParams =
            LinearLayout.LayoutParams(wrapContent, matchParent).apply {
                marginEnd = dp2px(12)
            }

        // Only type 1 challenges get the sub-challenge count chip, and only when relatedCards has
        // at least one entry, e.g. 3 related cards give a chip with 3 before the level chip.
        if (cardEntity?.challengeInfo?.challengeType == 1) {
            // 有子挑战数量
            cardEntity?.challengeInfo?.relatedCards?.size?.let {
                if (it > 0) {
                    val tagStr = "${it}个子挑战"
                    findViewById<LinearLayout>(R.id.ll_tags)?.addView(
                        createTagView(tagStr), layoutParams
                    )
                }
            }
        }

        // The level chip is always appended, even when levelString is null, leaving a chip without
        // text.
        findViewById<LinearLayout>(R.id.ll_tags)?.addView(
            createTagView(cardEntity?.challengeInfo?.levelString),
            layoutParams
        )
    }

    private fun setParentChallengeInfo() {
        cardEntity?.challengeInfo?.let { challengeEntity ->
            if (challengeEntity.challengeType == 2) {
                val relatedChallenge = RelatedChallengeView(context)
                relatedChallenge.initParentChallenge(challengeEntity)
                relatedChallenge.setOnClickListener {
                    // 父挑战跳子挑战从后退键退回，不重复跳转
                    val currentChallengeFragment = (ActivityStack.getPrev() as? ChallengeDetailActivity)
                        ?.detailFragment?.challengeId
                    if (currentChallengeFragment == challengeEntity.fatherId) {
                        (context as? Activity)?.onBackPressed()
                    } else {
                        // A minimal card holding only the parent id, with type 1 marking it as a
                        // main challenge for the redirect.
                        val cardEntity = CardEntity().also {
                            it.cardID = challengeEntity.fatherId
                            it.challengeInfo = ChallengeEntity().also {
                                it.challengeType = 1
                                // 到主挑战要传type=1
                            }
                        }
                        context.redirectDetailByCard(cardEntity)
                    }
                }

                val mlp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = dp2px(20)
                }
                // Appended to linearRoot after inflation, so the parent link sits at the end of
                // that layout with a 20dp top margin.
                findViewById<LinearLayout>(R.id.linearRoot)?.addView(relatedChallenge, mlp)
            }
        }
    }

    private fun setupView() {
        // Inflates the layout into this view; every findViewById below depends on these ids.
        inflate(context, R.layout.view_challenge_detail_basic_info, this)

        // Expanding removes the line limit and hides the button; nothing collapses the text again.
        findViewById<TextView>(R.id.tv_expand)?.setOnClickListener {
            findViewById<EllipsizeTextView>(R.id.tv_content)?.maxLines = Int.MAX_VALUE
            findViewById<TextView>(R.id.tv_expand)?.visibility = View.GONE
        }

        findViewById<DetailAuthorBarView>(R.id.detailAuthorBar).apply {
            // Unlike the title listener, author clicks read cardEntity at click time, so they
            // report whatever card is current.
            onAuthorClickCallback = {
                sendClkRDCEvent(
                    "3303",
                    "detail",
                    "user",
                    ClkEventExt(
                        cardType = cardEntity?.cardType.toString(),
                        nid = cardEntity?.nid ?: "",
                        cardID = cardEntity?.cardID ?: "",
                        pos = cardEntity?.position ?: 0
                    ),
                    null,
                    null
                )
            }
        }
        findViewById<JoinedMembersView>(R.id.joinedMembers)?.isInCard = false
        // Paired with onActivityDestroy, which runs only while this view observes a lifecycle.
        EventBus.getDefault().register(this)
    }

    private fun updateStamp() {
        // Main challenges (type 1) show the stamp when all children are checked; any other type,
        // or null info, uses the card's own isChecked, and a null flag counts as false.
        val isMainChallenge = cardEntity?.challengeInfo?.challengeType == 1
        if (isMainChallenge) {
            findViewById<UPImageView>(R.id.ivCheckedStamp)?.visibility =
                if (cardEntity?.challengeInfo?.isAllChildChecked == true) View.VISIBLE else View.GONE
        } else {
            findViewById<UPImageView>(R.id.ivCheckedStamp)?.visibility =
                if (cardEntity?.challengeInfo?.isChecked == true) View.VISIBLE else View.GONE
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    //更新参与人列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinedStatusChanged(event: ChallengeJoinStatusChangedEvent) {
        // Events for other challenges are ignored; the members are updated in place with the
        // cached user, then the avatar row is rebuilt.
        if (event.challengeId != cardEntity?.getMainChallengeId()) return
        cardEntity?.challengeInfo?.updateMembers(event, getCachedUserInfo())
        setJoinedMembers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishShareSuccessEvent(event: PublishShareSuccessEvent) {
        val challengeEntity = cardEntity?.challengeInfo
        if (challengeEntity != null) {
            // For a main challenge, a publish whose parent is this card re-evaluates
            // isAllChildChecked, which this handler does not change; for other types, a publish to
            // this exact challenge shows the stamp directly without touching isChecked.
            if (challengeEntity.challengeType == 1
                && event.parentChallengeId == cardEntity?.cardID
            ) {
                updateStamp()
            } else if (challengeEntity.challengeType != 1
                && event.challengeId == cardEntity?.cardID
            ) {
                findViewById<UPImageView>(R.id.ivCheckedStamp)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Public so callers can refresh the author bar; a null card leaves the bar unchanged.
     */
    fun updateAuthorBar(cardEntity: CardEntity?) {
        cardEntity?.let {
            findViewById<DetailAuthorBarView>(R.id.detailAuthorBar)?.cardEntity = it
        }
    }
}
