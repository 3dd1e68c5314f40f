/*
 * Shows one card entity as a small post card. The layout is inflated once in the constructor, and
 * every assignment to cardEntity redraws the titles, the cover or text block, the author and the
 * like row. The content area takes one of three states (no cover, cover with text, cover without
 * text), and the cover's height and URL suffix follow its aspect ratio. Taps open the detail page
 * or send a like toggle for the entity set at that moment. Like results arrive over EventBus on
 * the main thread and update the like row when the card id matches.
 */
package com.baidu.upup.ui.me.template

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.model.appendBOSSuffix
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.activity
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.imageResource
import com.baidu.hatch.utils.extensions.leftPadding
import com.baidu.hatch.utils.extensions.toCharacterUnit
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.feed.FunctionBarLikeEvent
import com.baidu.upup.ui.templates.doFeedLikeRequest
import com.baidu.upup.ui.templates.views.MultiImageComposer
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.view.CertifiedAvatarView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmallPostCardTemplate : FrameLayout, LifecycleObserver {

    /**
     * Both short constructors delegate to the three-argument one, so setupView runs once whichever
     * constructor the inflater or caller uses.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setupView()
    }

    /**
     * Loaded from assets on first access, which happens in setupView; it gives the like count
     * digits their number font.
     */
    private val numberTf by lazy {
        Typeface.createFromAsset(
            context.assets, "fonts/DIN-Condensed-Bold-Min.ttf"
        )
    }

    /**
     * Click listeners read cardEntity when the tap happens, not at setup, so they always act on
     * the latest assigned entity.
     */
    private fun setupView() {
        inflate(context, R.layout.template_small_post_card, this)
        clipChildren = false
        clipToPadding = false
        findViewById<TextView>(R.id.like_num)?.typeface = numberTf
        findViewById<RelativeLayout>(R.id.root)?.setOnClickListener {
            // Until an entity has been assigned, tapping the card does nothing.
            cardEntity?.also { entity ->
                context?.redirectDetailByCard(entity)
            }
        }
        findViewById<LinearLayout>(R.id.ll_like)?.setOnClickListener {
            // Nothing happens unless the user is logged in. An inactive entity shows a
            // verification toast instead of sending a request.
            if (PassportManager.isLoginAndAutoLogin()) {
                if (cardEntity?.isActive() != true) {
                    UniversalToast.makeText(context, R.string.verify_failed_toast).showToast()
                } else {
                    // A tap while a request is already in flight is ignored. A null isLike counts
                    // as not liked, so the first tap asks for a like. This listener never redraws
                    // the like row itself; onLikeEvent does that.
                    if (cardEntity?.isDoingLikeRequest != true) {
                        val isLiked = cardEntity?.isLike ?: false
                        if (NetWorkUtils.isNetworkConnected()) {
                            doFeedLikeRequest(cardEntity, !isLiked)
                        } else {
                            UniversalToast.makeText(context, R.string.like_failed).showToast()
                        }
                    }
                }
            }
        }
        (activity as? ComponentActivity)?.lifecycle?.addObserver(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Pairs with the EventBus registration in setupView, so the bus stops delivering like events
     * once the activity is destroyed.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Assigning null stores null but leaves the previous card's content on screen, because
     * updateWithCardEntity returns early on null.
     */
    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            updateWithCardEntity(value)
        }

    /**
     * Created the first time a cover is shown while the suffix debug flag is on, then reused for
     * later entities.
     */
    private var bossSuffixDebugTag: TextView? = null

    private fun updateWithCardEntity(cardEntity: CardEntity?) {
        cardEntity ?: return
        // Both title views get their text here first; updateContent then decides which of the two
        // is visible.
        setChallengeTitle(cardEntity)
        updateContent(cardEntity)
        findViewById<TextView>(R.id.author_name)?.text = cardEntity.author?.name ?: ""
        findViewById<CertifiedAvatarView>(R.id.author_avatar)?.apply {
            setAvatar(cardEntity.author?.iconUrl)
            setCertifiedIcon(cardEntity.author?.certificationList?.firstOrNull()?.icon)
        }
        // A null isLike is drawn as not liked.
        updateLikeInfo(cardEntity.isLike == true, cardEntity.likeNum)
    }

    private fun updateLikeInfo(isLike: Boolean, likeNum: Int) {
        findViewById<UPImageView>(R.id.like_icon)?.imageResource =
            if (isLike) R.mipmap.ic_feed_like_selected_old else R.mipmap.ic_feed_like_unselected_old
        // A count of zero or below shows an empty label rather than "0".
        findViewById<TextView>(R.id.like_num)?.text = if (likeNum <= 0) "" else likeNum.toCharacterUnit()
    }

    /**
     * The view is reused for different entities, so each state sets every visibility, padding,
     * line count and background it relies on instead of assuming defaults.
     */
    private fun updateContent(cardEntity: CardEntity) {
        val cover: ImageEntity? = cardEntity.coverImage
        val content: CharSequence? = cardEntity.des
        // No cover: the text becomes a 2–6 line box with 15dp padding and a rounded grey
        // background, and the lower title is shown under it.
        if (cover == null) {
            // 每次都做独立设置
            // 状态1：没有封面
            findViewById<UPImageView>(R.id.card_tag)?.visibility = View.GONE
            findViewById<NetImgView>(R.id.card_cover)?.visibility = View.GONE
            findViewById<TextView>(R.id.card_content)?.apply {
                visibility = View.VISIBLE
                text = content
                minLines = 2
                maxLines = 6
                val p = 15.dp2px()
                setPadding(p, p, p, p)
                val content = GradientDrawable().apply {
                    cornerRadius = 6.dp2px().toFloat()
                    setColor(resources.getColor(R.color.color_F5F5F6))
                }
                background = content
                setLineSpacing(2.dp2px().toFloat(), 1.0f)
            }
            findViewById<TextView>(R.id.card_title_upper)?.apply {
                visibility = View.GONE
                leftPadding = 2.dp2px()
            }
            findViewById<TextView>(R.id.card_title_lower)?.apply {
                visibility = View.VISIBLE
                setPadding(2.dp2px(), 0, 15.dp2px(), 10.dp2px())
            }
            return
        }
        updateCover(cover, cardEntity)
        // With a cover but no text, only the text view is hidden.
        if (content.isNullOrEmpty()) {
            // 状态3：有封面没文案
            findViewById<TextView>(R.id.card_content)?.visibility = View.GONE
            return
        }
        // 状态2：有封面有文案
        findViewById<TextView>(R.id.card_content)?.apply {
            visibility = View.VISIBLE
            text = content
            minLines = 0
            maxLines = 2
            setPadding(2.dp2px(), 0, 6.dp2px(), 0)
            // 清掉状态一的bg
            background = null
            setLineSpacing(1.dp2px().toFloat(), 1.0f)
        }

        findViewById<TextView>(R.id.card_title_upper)?.apply {
            visibility = View.VISIBLE
            setPadding(2.dp2px(), 0, 6.dp2px(), 6.dp2px())
        }

        findViewById<TextView>(R.id.card_title_lower)?.apply {
            visibility = View.GONE
            leftPadding = 2.dp2px()
        }
    }

    /**
     * The width is always SMALL_POST_CARD_WIDTH, and the height follows the cover's shape. If that
     * width were 300, a 1200x800 cover would get HORIZONTAL and 300*2/3 = 200, an 800x1200 cover
     * VERTICAL and 400, and equal sides stay square at 300.
     */
    private fun updateCover(cover: ImageEntity, cardEntity: CardEntity) {

        // The corner tag marks the cover as coming from a video entity or an image.
        val tagRes = if (cardEntity is VideoCardEntity) {
            R.mipmap.tag_small_post_card_video
        } else R.mipmap.tag_small_post_card_image
        findViewById<UPImageView>(R.id.card_tag)?.imageResource = tagRes
        findViewById<UPImageView>(R.id.card_tag)?.visibility = View.VISIBLE

        var height = MultiImageComposer.SMALL_POST_CARD_WIDTH
        var bossPolicy = UPBOSSuffixType.SQUARE.policy
        // 特殊状态分档处理，其他情况继续走正方形逻辑
        // 状态1：宽图
        if (cover.width > cover.height) {
            bossPolicy = UPBOSSuffixType.HORIZONTAL.policy
            height = MultiImageComposer.SMALL_POST_CARD_WIDTH * 2 / 3
        } else if (cover.height > cover.width) {
            // 状态2：长图
            bossPolicy = UPBOSSuffixType.VERTICAL.policy
            height = MultiImageComposer.SMALL_POST_CARD_WIDTH * 4 / 3
        }
        // 因为比例不一致，宽高会不同，一次处理
        findViewById<NetImgView>(R.id.card_cover)?.layoutParams?.apply {
            width = MultiImageComposer.SMALL_POST_CARD_WIDTH
        }
        findViewById<NetImgView>(R.id.card_cover)?.layoutParams?.apply {
            this.height = height
        }
        // With the debug flag on, an overlay shows the source size and any size requested through
        // the suffix; bringToFront keeps it above the inflated layout.
        if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
            if (bossSuffixDebugTag == null) {
                bossSuffixDebugTag = TextView(context).also { tag ->
                    tag.setTextColor(Color.BLACK)
                    tag.backgroundColor = Color.WHITE
                }
                addView(
                    bossSuffixDebugTag,
                    LayoutParams(wrapContent, wrapContent)
                )
            }
            bossSuffixDebugTag?.bringToFront()
        }

        // The policy decides whether to append a size suffix; when the suffix isn't needed, the
        // original URL is used. A null imageUrl gives a null url either way.
        val url = if (bossPolicy.needBossSuffix(cover)) {
            if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
                bossSuffixDebugTag?.text =
                    "(${cover.width},${cover.height}) -> (${bossPolicy.width},${bossPolicy.height})"
            }
            cover.imageUrl?.appendBOSSuffix(bossPolicy.width, bossPolicy.height)
        } else {
            if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
                bossSuffixDebugTag?.text =
                    "(${cover.width},${cover.height})"
            }
            cover.imageUrl
        }


        // The 6dp corner radius matches the background radius used in the no-cover state.
        NetImgUtils.mInstance.displayRoundImage(
            url,
            findViewById<NetImgView>(R.id.card_cover),
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
            6.dp2px().toFloat(),
        )
    }

    /**
     * A null or empty string hides the content view; otherwise the text is set and the view is
     * shown.
     */
    private fun setContentInfo(content: String?) {
        findViewById<TextView>(R.id.card_content)?.visibility =
            if (content.isNullOrEmpty()) View.GONE else {
                findViewById<TextView>(R.id.card_content)?.text = content
                View.VISIBLE
            }
    }

    /**
     * Both title views always hold the same text; only their visibility differs by state.
     */
    private fun setChallengeTitle(cardEntity: CardEntity) {
        findViewById<TextView>(R.id.card_title_upper)?.text = cardEntity.challengeTitle
        findViewById<TextView>(R.id.card_title_lower)?.text = cardEntity.challengeTitle
    }

    /**
     * 点赞事件响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: FunctionBarLikeEvent?) {
        event ?: return
        if (event.cardId == cardEntity?.cardID) {
            updateLikeInfo(event.isLiked, event.currentLikeNum)
        }
    }
}
