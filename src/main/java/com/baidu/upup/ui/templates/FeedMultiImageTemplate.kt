/*
 * Renders a feed post or challenge card: an author bar, a collapsible description, a function bar,
 * a challenge title tag, and either an image grid or an auto-playing video. onUpdateView lets the
 * base class store the FeedTable and CardEntity, then calls updateWithCardEntity, which updates
 * content, function bar, challenge title and media in that order. Click handlers are installed
 * once in doInitialize and read cardEntity and ubcPage only when a click happens, so they always
 * follow the latest bind. Follow and unfollow events from EventBus change the in-memory author and
 * write the same values to the stored FeedTable rows for that nid on a serial background worker.
 */
package com.baidu.upup.ui.templates

import com.baidu.hatch.model.CardEntity
import com.baidu.upup.core.rdc.InteractEventExt
import com.baidu.upup.core.rdc.sendInteractRDCEvent
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.CallSuper
import androidx.cardview.widget.CardView
import com.baidu.hatch.baseui.RichTextFormatter
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.BOSSuffixPolicy
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.MixedDataEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.hatch.utils.extensions.padding
import com.baidu.hatch.utils.extensions.setEmotionText
import com.baidu.upup.R
import com.baidu.upup.core.base.feedDao
import com.baidu.upup.core.rdc.ClkEventExt
import com.baidu.upup.core.rdc.sendClkRDCEvent
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.atlas.openPicViewer
import com.baidu.upup.ui.comment.view.EllipsizeTextView
import com.baidu.upup.ui.me.CancelFollowSuccessEvent
import com.baidu.upup.ui.me.FollowSuccessEvent
import com.baidu.upup.ui.templates.views.FeedAuthorBarView
import com.baidu.upup.ui.templates.views.FeedFunctionBar
import com.baidu.upup.ui.templates.views.FunctionBarType
import com.baidu.upup.ui.templates.views.MultiImageComposer
import com.baidu.upup.ui.templates.views.MultiImageLayout
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.VideoManagerUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Line cap for pure-text cards; no expand toggle is shown for them.
 */
private const val MAX_FEED_DES_LINES_PURE_TEXT = 5
/**
 * Default cap for cards with media; it is read through maxDesLines so that subclasses can change
 * it.
 */
private const val MAX_FEED_DES_LINES_NORMAL = 4

/**
 * Reports an interaction such as comment, share or report for a card under the page id that
 * matches ubcPage.
 */
fun sendFeedItemInteractRDCEvent(ubcPage: String, value: String, cardEntity: CardEntity) {
    // Each known ubcPage value maps to a fixed page id; any other value maps to an empty id and
    // the event is still sent.
    val pageId = when (ubcPage) {
        "challenge" -> "3319"
        "follow" -> "2259"
        "square" -> "3309"
        "detail" -> "3304"
        else -> ""
    }

    // Null nid, cardID and authorId are sent as empty strings.
    val interactEvent = InteractEventExt(
            cardEntity.cardType.toString(),
            cardEntity.nid ?: "",
            cardEntity.cardID ?: "",
            cardEntity.authorId ?: "",
            cardEntity.position
    )
    sendInteractRDCEvent(pageId, ubcPage, value, interactEvent, null, null)
}

/**
 * feed cell多图 item view
 */
open class FeedMultiImageTemplate(context: Context) : FeedTemplate(context) {

    /**
     * Created on the first video bind and reused on later binds; its overrides read the template's
     * current state.
     */
    private var autoPlayVideoController: FeedAutoPlayVideoController? = null

    private val onBarCountUpdate = { updateFeedDBItemData() }

    // 由于个人中心传入的媒体组件与创建的 FeedAutoPlayVideoController 不一致，需要将外部自定义的 view 替换到 controller 中
    open val replacedMuteBtn: ImageView? = null

    /** 个人中心相关逻辑：用于确定是从哪个个人中心进来的 */
    var fromUserCenterId: String? = null

    // 内部成员变量
    /** 最大的描述行数 */
    open val maxDesLines: Int = MAX_FEED_DES_LINES_NORMAL

    /**
     * When true, updateVideoSize picks the *_INDENT sizes, and the value is also passed to
     * showForumImage.
     */
    open val needIndent: Boolean = false

    /**
     * Should be set before the user clicks; an empty value makes both event helpers send an empty
     * page id.
     */
    var ubcPage: String = ""

    open val needReduceNineImages = true

    var onBarCommentClick: () -> Unit = {}
    var onBarSaySomethingClick: () -> Unit = {}
    var onViewClick: OnClickListener? = OnClickListener {
        onItemClickCallback()
    }


    override fun getLayoutId() = R.layout.template_feed_multi_image_item


    override fun doInitialize(){
        super.doInitialize()
        // Runs from the FeedTemplate constructor, before this class's property initializers run,
        // so the callbacks set here only read fields such as ubcPage and cardEntity later, when a
        // click happens.
        findViewById<FeedAuthorBarView>(R.id.author_bar)?.onAuthorClickCallback = {
            sendFeedItemClkRDCEvent("user")
        }

        findViewById<FeedFunctionBar>(R.id.function_bar)?.apply {
            // The bar is added as a lifecycle observer only when the host activity is a
            // ComponentActivity.
            this@FeedMultiImageTemplate.getActivity()?.let { activity ->
                (activity as? ComponentActivity)?.lifecycle?.addObserver(this)
            }

            // If the card has zero comments and no user is logged in, a tap asks for login;
            // otherwise it opens the detail page with needAnchor set to true. The comment event is
            // reported in both cases.
            onCommentClickCallback = {
                if (this@FeedMultiImageTemplate.cardEntity?.commentNum == 0 && !PassportManager.isLogin()) {
                    PassportManager.login()
                } else {
                    jumpDetailPage(true)
                }
                this@FeedMultiImageTemplate.cardEntity?.apply { sendFeedItemInteractRDCEvent(this@FeedMultiImageTemplate.ubcPage, "comment", this) }
            }

            onMenuClick = {
                this@FeedMultiImageTemplate.cardEntity?.apply { sendFeedItemInteractRDCEvent(this@FeedMultiImageTemplate.ubcPage, "share", this) }
            }
            onReportClick = {
                this@FeedMultiImageTemplate.cardEntity?.apply { sendFeedItemInteractRDCEvent(this@FeedMultiImageTemplate.ubcPage, "report", this) }
            }
        }

        findViewById<LinearLayout>(R.id.root)?.setOnClickListener {
            jumpDetailPage()
            sendFeedItemClkRDCEvent("detail")
        }
        // Forum cards that are not challenges and have at least one image open the picture viewer
        // at the tapped position. Challenge cards and video cards open the detail page instead.
        // Any other card type only sends the photo click event.
        findViewById<MultiImageLayout>(R.id.multi_image_layout)?.onImageItemClickCallback = { rectList, position ,_->

            sendFeedItemClkRDCEvent("photo")
            cardEntity?.apply {

                if (!this.isChallenge && !(this is VideoCardEntity)) {
                    when (this) {
                        is ForumCardEntity -> {
                            val imageList = this.images
                            imageList?.let {
                                if (it.isNotEmpty()) {

                                    // The click is reported when the viewer opens and reported
                                    // again from the viewer's callback.
                                    UPUbcUtils.mInstance.feedCardClickEvent(this, ubcPage, "photo")
                                    openPicViewer(it.toMutableList(), context as? UPActivity, position, this.author) {
                                        UPUbcUtils.mInstance.feedCardClickEvent(this, ubcPage, "photo")
                                    }
                                }
                            }
                        }
                        else -> {

                        }
                    }
                } else {
                    jumpDetailPage()
                }
            }
        }
        // Tapping the title row on a challenge card opens that card's own detail page; on any
        // other card it opens the related challenge and is reported as a "challenge" click.
        findViewById<LinearLayout>(R.id.llTitle)?.setOnClickListener {
            if (cardEntity?.isChallenge == true) {
                context.redirectDetailByCard(cardEntity)
                sendFeedItemClkRDCEvent("detail")
            } else {
                context.redirectDetailByCard(cardEntity?.getRelatedChallenge())
                sendFeedItemClkRDCEvent("challenge")
            }

        }
    }

    /**
     * Records the click for feed statistics, keeps a playing video view for reuse, and then
     * redirects; needAnchor defaults to null.
     */
    fun jumpDetailPage(needAnchor: Boolean? = null) {
        recHelper.recordClick()
        // This must happen before the redirect so that the reused view and entity are already
        // stored when the detail page opens.
        savePlayingVideoView()
        context.redirectDetailByCard(cardEntity, needAnchor)
    }


    /**
     * Subclasses that override this must call super, because the card is stored and every section
     * is updated here.
     */
    @CallSuper
    open fun updateWithCardEntity(entity: CardEntity?) {
        // A null entity leaves the view exactly as the previous bind left it.
        entity ?: return
        cardEntity = entity
        (findViewById<FeedAuthorBarView>(R.id.author_bar))?.cardEntity = (entity)

        // 如果这个帖子的作者和当前个人中心一样则拦截跳转
        tryInterceptPersonalJump()
        // updateContent reads the description through cardEntity, so it has to run after the
        // assignment above.
        updateContent(entity)
        updateFunctionBar(entity)
        updateChallengeTitle(entity)
        updateMultiMedia(entity)
    }


    /**
     * The base method sets feedTable and cardEntity from itemData, and the card is then bound from
     * that cardEntity.
     */
    override fun onUpdateView(itemData: FeedTable?, isFromFeed: Boolean) {
        super.onUpdateView(itemData, isFromFeed)
        updateWithCardEntity(cardEntity)
    }


    /*
    * 激活当前模板的曝光打点
    * */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach and detach on the window start and stop exposure tracking for this item.
        recHelper.recordAttach()
    }

    /*
    * 去激活当前模板的曝光打点
    * */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recHelper.recordDetach()
    }

    /**
     * 关注成功更新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSuccessEvent(event: FollowSuccessEvent) {
        // Only the card whose author matches the followed uid changes. followState maps 0 to 1 and
        // 2 to 3 and leaves other values as they are, and followNum goes up by one; for example,
        // state 2 with 10 followers becomes 3 with 11.
        cardEntity?.let {
            if (it.author?.userID == event.uid && it.author != null) {
                val old = it.author?.followState ?: 0
                val oldNum = it.author?.followNum ?: 0
                val value = if (old == 0) {
                    1
                } else if (old == 2) {
                    3
                } else {
                    old
                }
                cardEntity?.author?.followState = value
                cardEntity?.author?.followNum = oldNum + 1
                updateFeedDaoFollowStatus(it.nid, value, oldNum + 1)
            }
        }
    }


    /**
     * 取关成功更新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelFollowSuccessEvent(event: CancelFollowSuccessEvent) {
        // Reverses the follow mapping: 1 becomes 0, 3 becomes 2, other values stay the same, and
        // followNum goes down by one; for example, state 3 with 5 followers becomes 2 with 4.
        cardEntity?.let {
            if (it.author?.userID == event.uid && it.author != null) {
                val old = it.author?.followState ?: 0
                val oldNum = it.author?.followNum ?: 0
                val value = if (old == 1) {
                    0
                } else if (old == 3) {
                    2
                } else {
                    old
                }
                it.author?.followState = value
                it.author?.followNum = oldNum - 1
                updateFeedDaoFollowStatus(it.nid, value, oldNum - 1)
            }
        }
    }

    /**
     * ubcPage is copied on every bind because the bar reports events on its own; challenge cards
     * use the challenge style.
     */
    open fun updateFunctionBar(entity: CardEntity) {
        findViewById<FeedFunctionBar>(R.id.function_bar)?.ubcPage = ubcPage
        val functionBarType = if (entity.isChallenge) FunctionBarType.FEED_CHALLENGE_CARD else FunctionBarType.FEED_POST_CARD
        findViewById<FeedFunctionBar>(R.id.function_bar)?.setupStyle(functionBarType)
        findViewById<FeedFunctionBar>(R.id.function_bar)?.cardEntity = entity
    }

    open fun updateChallengeTitle(entity: CardEntity) {
        findViewById<TextView>(R.id.tv_title)?.text = entity.challengeTitle
        // Text and background are set only for challenge cards, where challengeType 1 counts as a
        // series; other cards just hide the tag.
        findViewById<TextView>(R.id.tag_challenge)?.apply {
            val showChallenge = entity.isChallenge
            if (showChallenge) {
                val isSeriesChallenge = (entity.challengeInfo?.challengeType == 1)
                if (isSeriesChallenge) {
                    backgroundResource = R.mipmap.tag_series_challenge_bg
                    text = "系列"
                } else {
                    backgroundResource = R.mipmap.tag_single_challenge_bg
                    text = "挑战"
                }
            }
            this.visibility = if (showChallenge) View.VISIBLE else View.GONE
        }
    }

    /**
     * Covers that are landscape or square (width >= height) get the horizontal policy; a missing
     * size falls back to 1 x 1 and so counts as horizontal. A 720 x 1280 cover gets the vertical
     * policy.
     */
    private fun getVideoCoverPolicy(entity: VideoCardEntity): BOSSuffixPolicy? {
        val width = entity.cover?.width ?: 1
        val height = entity.cover?.height ?: 1
        return if (width >= height) {
            MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_HORIZONTAL.policy
        } else {
            MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_VERTICAL.policy
        }
    }


    /**
     * Pure text hides both media containers, video uses the card wrapper, and forum cards use the
     * image grid. Any other card type keeps the media visibility from the previous bind.
     */
    private fun updateMultiMedia(entity: CardEntity) {
        if (entity.isPureText()) {
            findViewById<CardView>(R.id.cvContentWrapper)?.visibility = View.GONE
            findViewById<MultiImageLayout>(R.id.multi_image_layout)?.visibility = View.GONE
        } else {
            if (entity is VideoCardEntity) {
                updateVideo(entity)
            } else if (entity is ForumCardEntity) {
                updateImages(entity)
            }
        }
    }


    private fun updateContent(entity: CardEntity) {
        // 挑战
        if (entity.isChallenge) {
            // Challenge cards never show a description.
            findViewById<RelativeLayout>(R.id.rlContent)?.visibility = View.GONE
        } else {
            // 不是挑战，作为正常的feed卡片
            if (entity.des.isNullOrEmpty()) {
                findViewById<RelativeLayout>(R.id.rlContent)?.visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rlContent)?.apply {
                    visibility = View.VISIBLE
                }

                setContentBg(entity)
                setCollapsibleContent(entity.isPureText())
            }
        }

    }

    /**
     * 设置内容的样式
     */
    private fun setContentBg(entity: CardEntity) {
        // Pure text gets a grey rounded box with padding. Other cards clear both padding and
        // background, because a recycled view may still carry them.
        if (entity.isPureText()) {
            findViewById<RelativeLayout>(R.id.rlContent)?.setPadding(dp2px(14), dp2px(14), dp2px(14), dp2px(12))
            findViewById<RelativeLayout>(R.id.rlContent)?.background = GradientDrawable().apply {
                cornerRadius = dp2px(6).toFloat()
                setColor(resources.getColor(R.color.color_F5F5F6))
            }
        } else {
            findViewById<RelativeLayout>(R.id.rlContent)?.padding = 0
            findViewById<RelativeLayout>(R.id.rlContent)?.background = null
        }
    }


    /**
     * 设置评论内容
     * @param isPureText:是否是纯文本
     *
     */
    private fun setCollapsibleContent(isPureText: Boolean) {
        val content: String? = cardEntity?.des

        // Pure text is capped at 5 lines with no toggle. An already expanded card shows every
        // line. Otherwise the cap is maxDesLines, and an async check shows the expand toggle only
        // when the text goes past that cap.
        if (isPureText) {
            findViewById<TextView>(R.id.tv_expand)?.visibility = View.GONE
            findViewById<EllipsizeTextView>(R.id.tv_content)?.apply {
                maxLines = MAX_FEED_DES_LINES_PURE_TEXT
            }
        } else {
            if (cardEntity != null && cardEntity!!.isExpand) {
                findViewById<EllipsizeTextView>(R.id.tv_content)?.apply {
                    maxLines = Integer.MAX_VALUE
                }
                findViewById<TextView>(R.id.tv_expand)?.visibility = View.GONE
            } else {
                findViewById<EllipsizeTextView>(R.id.tv_content)?.apply {
                    maxLines = maxDesLines
                }
                RichTextFormatter.isExceedMaxLineAsyncIfNeeded(
                    findViewById<EllipsizeTextView>(R.id.tv_content),
                    content,
                    maxDesLines,
                    IntArray(1),
                    RichTextFormatter.IsExceedMaxLineCallback { exceedMaxLine, size ->
                        if (exceedMaxLine) {
                            findViewById<TextView>(R.id.tv_expand)?.visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_expand)?.visibility = View.GONE
                        }
                    })

            }
        }
        // The text is set after maxLines so that the line limit applies to this text.
        findViewById<EllipsizeTextView>(R.id.tv_content)?.setEmotionText(content)

    }


    /**
     * 个人中心接受该模版的卡片集合，假设该卡片作者的和传入的 userId 相同则封堵点击事件
     */
    private fun tryInterceptPersonalJump() {
        val userId = cardEntity?.author?.userID
        // Kotlin == treats two nulls as equal, so the jump is also intercepted when the author id
        // and fromUserCenterId are both null.
        val shouldBanJump = userId == fromUserCenterId
        findViewById<FeedAuthorBarView>(R.id.author_bar)?.interceptUserCenterJump = shouldBanJump

    }

    private fun updateImages(entity: ForumCardEntity) {
        findViewById<CardView>(R.id.cvContentWrapper)?.visibility = View.GONE
        findViewById<MultiImageLayout>(R.id.multi_image_layout)?.visibility = View.VISIBLE
        // The grid gets needIndent and needReduceNineImages, which subclasses may override.
        findViewById<MultiImageLayout>(R.id.multi_image_layout)?.showForumImage(entity, needIndent, needReduceNineImages)

    }

    /**
     * Resizes the wrapper first and then binds the player into it.
     */
    open fun updateVideo(entity: VideoCardEntity) {
        updateVideoSize(entity)
        initVideoPlayer(entity)
    }

    private fun updateVideoSize(entity: VideoCardEntity) {
        findViewById<CardView>(R.id.cvContentWrapper)?.visibility = View.VISIBLE
        findViewById<MultiImageLayout>(R.id.multi_image_layout)?.visibility = View.GONE
        // The size is picked by indent, then challenge, then cover orientation. Challenge videos
        // always use the horizontal challenge size. A non-indented 720 x 1280 post uses
        // LAYOUT_INFO_DYN_SINGLE_VERTICAL.
        if (needIndent) {
            if (entity.isChallenge) {
                findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.width = MultiImageComposer.LAYOUT_INFO_CHA_SINGLE_HORIZONTAL_INDENT.sumWidth
                findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.height = MultiImageComposer.LAYOUT_INFO_CHA_SINGLE_HORIZONTAL_INDENT.sumHeight
            } else {
                val width = entity.cover?.width ?: 1
                val height = entity.cover?.height ?: 1
                if (width >= height) {
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.width = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_HORIZONTAL_INDENT.sumWidth
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.height = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_HORIZONTAL_INDENT.sumHeight
                } else {
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.width = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_VERTICAL_INDENT.sumWidth
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.height = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_VERTICAL_INDENT.sumHeight
                }
            }

        } else {
            if (entity.isChallenge) {
                findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.width = MultiImageComposer.LAYOUT_INFO_CHA_SINGLE_HORIZONTAL.sumWidth
                findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.height = MultiImageComposer.LAYOUT_INFO_CHA_SINGLE_HORIZONTAL.sumHeight
            } else {
                val width = entity.cover?.width ?: 1
                val height = entity.cover?.height ?: 1
                if (width >= height) {
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.width = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_HORIZONTAL.sumWidth
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.height = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_HORIZONTAL.sumHeight
                } else {
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.width = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_VERTICAL.sumWidth
                    findViewById<CardView>(R.id.cvContentWrapper)?.layoutParams?.height = MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_VERTICAL.sumHeight
                }

            }
        }
        // The layoutParams changes above take effect only after a new layout pass.
        findViewById<CardView>(R.id.cvContentWrapper)?.requestLayout()
    }

    private fun initVideoPlayer(entity: VideoCardEntity) {
        val context = context
        // The controller is built once. getCoverPolicy uses the current card when it is a
        // VideoCardEntity, and otherwise falls back to the entity from the first bind.
        if (autoPlayVideoController == null) {
            autoPlayVideoController = object : FeedAutoPlayVideoController(context) {
                override fun getParentView(): ViewGroup? = findViewById<CardView>(R.id.cvContentWrapper)
                override fun getFeedTable(): FeedTable? = this@FeedMultiImageTemplate.feedTable
                override fun getCoverPolicy(): BOSSuffixPolicy? = getVideoCoverPolicy(this@FeedMultiImageTemplate.cardEntity as? VideoCardEntity ?: entity)
            }
        }
        // The outside mute button is handed to the controller again on each bind.
        replacedMuteBtn?.let { replacedMuteBtn ->
            autoPlayVideoController?.replaceMuteButton(replacedMuteBtn)
        }
        autoPlayVideoController?.updateCardEntity(entity)
        autoPlayVideoController?.videoClickCallback = {
            jumpDetailPage()
            sendFeedItemClkRDCEvent("video")
        }
    }


    override fun onItemClickCallback() {
        super.onItemClickCallback()
    }

    /**
     * Reports a tap on part of the card (detail, photo, video, user or challenge) under a page id
     * mapped from ubcPage. With no card bound, cardType is sent as the string "null", the ids are
     * empty and the position is 0.
     */
    fun sendFeedItemClkRDCEvent(clkTab: String) {
        val evtPage = when (ubcPage) {
            "detail" -> "3303"
            "follow" -> "2259"
            "square" -> "3308"
            "challenge" -> "1931"
            else -> ""
        }
        sendClkRDCEvent(
            evtPage,
            ubcPage,
            clkTab,
            ClkEventExt(
                cardEntity?.cardType.toString(),
                cardEntity?.nid ?: "",
                cardEntity?.cardID ?: "",
                cardEntity?.position ?: 0
            ),
            null,
            null
        )

    }

    /**
     * 更新点赞状态
     * 数据更新到多个地方，包括当前view，db数据库
     */
    override fun updateLikeStatusFromEvent(isLike: Boolean, currentLikeCount: Int) {
        // Updates the card in memory; the database step runs only when the item came with a
        // FeedTable.
        cardEntity?.isLike = isLike
        cardEntity?.likeNum = currentLikeCount
        //数据库更新
        if (feedTable != null) {
            updateFeedDBItemData()
        }

    }

    private fun updateFeedDBItemData() {
    }

    private fun savePlayingVideoView() {
        // The view and its entity are stored in VideoManagerUtils only while the video is actually
        // playing.
        if (autoPlayVideoController != null && autoPlayVideoController?.isPlaying == true) {
            VideoManagerUtils.reuseVideoView = autoPlayVideoController?.getVideoView()
            VideoManagerUtils.reuseVideoEntity = cardEntity as? VideoCardEntity
        }
    }


    /**
     * 更新对外展示的数据库表
     */
    private fun updateFeedDaoFollowStatus(nid: String?, targetStatus: Int, targetNum: Int) {
        // Without an nid there are no rows to match, so nothing is written.
        if (nid == null || nid.isEmpty()) {
            return
        }
        // Runs on a serial background worker and rewrites the author follow fields in every
        // FeedTable row returned for this nid.
        dispatchSerialWork {
            val feedTables: List<FeedTable> = feedDao.queryByNid(nid)
            for (table in feedTables) {
                val data: MixedDataEntity? = table.data
                val cardEntity: CardEntity? = data?.entity as? CardEntity
                cardEntity?.author?.followState = targetStatus
                cardEntity?.author?.followNum = targetNum
                feedDao.updateByFeedTable(table)
            }
        }
    }

}
