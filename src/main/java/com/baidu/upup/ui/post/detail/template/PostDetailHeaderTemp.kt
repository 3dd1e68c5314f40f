/*
 * Builds the header above a post's comment list: the description, a video player or images, a
 * related challenge entry, an author bar, the comment count and the comment RecyclerView.
 * Assigning cardEntity drives the whole setup through updateInfo, which picks the video or image
 * path from the card's runtime type. The view registers with EventBus in setupView and unregisters
 * only in onActivityDestroy. The annotated pause, resume and destroy handlers run only while the
 * view is an observer of a Lifecycle. Comment count changes arrive as UpdateCommentCountEvent on
 * the main thread and are filtered by card id.
 */
package com.baidu.upup.ui.post.detail.template

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.dimen
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.hatch.utils.extensions.nonZeroDenominator
import com.baidu.hatch.utils.extensions.screenWidth
import com.baidu.hatch.utils.extensions.setEmotionText
import com.baidu.hatch.utils.extensions.toWanCharacterUnit
import com.baidu.hatch.utils.getBitmapByUrl
import com.baidu.hatch.videoplayer.controller.VideoContinuePlayManager
import com.baidu.hatch.videoplayer.widget.BaseVideoView
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.core.rdc.ClkEventExt
import com.baidu.upup.core.rdc.sendClkRDCEvent
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.atlas.openPicViewer
import com.baidu.upup.ui.comment.adapter.CommentListAdapter
import com.baidu.upup.ui.comment.event.UpdateCommentCountEvent
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.video.VideoDetailController
import kotlinx.android.synthetic.main.view_post_detail_header_temp.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

// 0.75的倒数
private const val MAX_VIDEO_HEIGHT_RATIO = 1 / 0.75

/**
 * 评论列表 Header 视图
 */
class PostDetailHeaderTemp @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attributeSet, defStyleAttr), LifecycleObserver {
    // 圈子帖子及复用推荐作品实体（包含视频和图文）
    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            // Every assignment reruns the full setup, even for the same card, so set
            // isReusedCardData first because updateInfo reads it.
            updateInfo()
        }
    /**
     * When true, updateInfo leaves the description and media as they are and refreshes only the
     * challenge, comments and author bar.
     */
    var isReusedCardData = false
    // 视频播放器视图
    private var videoView: HatchAppVideoView? = null
    // 视频区最小高度（宽度的 9:16）
    private val minVideoHeight: Int = (screenWidth * 9f / 16).toInt()
    // 视频实际展示高度
    private var actualVideoHeight = 0
    // 视频是否初始化
    private var isVideoInit = false
    /**
     * Each CommentListAdapter that initCommentInfo creates receives this list; after changing it,
     * call refreshComment to redraw.
     */
    val commentList: MutableList<CommentEntity> = ArrayList()
    // 错误重试回调
    var commentListRetryCallback: (() -> Unit)? =  null
    // 是否已调用过 resume()
    private var isNotFirstResume = false
    /**
     * Null until initVideoView builds it; onResume checks its manual-pause flag before resuming
     * playback.
     */
    var controller: VideoDetailController? = null
        private set

    init {
        setupView()
    }

    private fun setupView() {
        // Inflates the layout into this LinearLayout; the synthetic view references used below
        // resolve only after this call.
        inflate(context, R.layout.view_post_detail_header_temp, this)

        // 关联活动点击事件
        relatedChallenge?.setOnClickListener {
            context?.let {
                // Reads the related challenge from the card current at click time, not at setup
                // time.
                it.redirectDetailByCard(cardEntity?.getRelatedChallenge())
            }
            UPUbcUtils.mInstance.ubcDetailClick("challenge", cardEntity)
        }

        // 作者订阅条
        author_bar?.followButton?.let {
            (context as? ComponentActivity)?.lifecycle?.addObserver(it)
        }
        // Hidden at first; updateInfo turns it on only for cards whose isReusedData is false.
        author_bar?.showFollowStatus = false

        // Missing nid or cardID are sent as empty strings and a missing position as 0.
        author_bar?.onAuthorClickCallback = {
            UPUbcUtils.mInstance.ubcDetailClick("user", cardEntity)
            sendClkRDCEvent("3303", "detail", "user", ClkEventExt(cardEntity?.cardType.toString(), cardEntity?.nid ?: "", cardEntity?.cardID ?: "", cardEntity?.position
                    ?: 0), null, null)
        }


        loadingView?.setRetryClickCallback {
            // Does nothing if commentListRetryCallback has not been set.
            commentListRetryCallback?.invoke()
        }

        // Paired with the unregister in onActivityDestroy.
        EventBus.getDefault().register(this)
    }

    private fun initImages(topic: ForumCardEntity) {
        val images = topic.images
        // A null or empty list shows nothing, one image uses the aspect-sized single view, and two
        // or more use the grid.
        if (images != null) {
            if (images.isEmpty()) return
            if (images.size > 1) {
                displayNineImages(images)
            } else {
                displaySingleImage(images.first())
            }
        }
    }

    private fun displayNineImages(images: List<ImageEntity>) {
        multi_image_layout?.visibility = View.VISIBLE
        // The handler reads images from the current cardEntity, not from the images argument;
        // challenge cards send only the RDC event and open no viewer.
        multi_image_layout?.onImageItemClickCallback = { _, clickIndex, _ ->
            sendClkRDCEvent("3303", "detail", "photo", ClkEventExt(cardEntity?.cardType.toString(), cardEntity?.nid
                    ?: "", cardEntity?.cardID ?: "", cardEntity?.position ?: 0), null, null)

            if (cardEntity?.isChallenge != true) {
                val images = (cardEntity as? ForumCardEntity)?.images
                if (!images.isNullOrEmpty()) {
                    UPUbcUtils.mInstance.ubcDetailClick("photo", cardEntity)
                    val ac = context as? UPActivity
                    // Opens the viewer at the tapped index; the lambda logs a further photo click
                    // from inside the viewer.
                    openPicViewer(images, ac, clickIndex, cardEntity?.author, {
                        UPUbcUtils.mInstance.ubcDetailClick("photo", cardEntity)
                    })
                }
            }
        }
        multi_image_layout?.showPostDetailNineImages(images)
    }

    private fun displaySingleImage(imageEntity: ImageEntity?) {
        imageEntity?.let { image ->
            viewContainer?.visibility = View.VISIBLE

            val w = image.width.nonZeroDenominator()
            val h = image.height.nonZeroDenominator()
            val containerWidth = screenWidth - AppRuntime.getAppContext().dimen(R.dimen.post_detail_h_margin) * 2
            // The height follows the image's aspect ratio, capped at 4:3 of the width, in integer
            // math: with a container of 1000 and an 800x1600 image, 1000*1600/800=2000 is capped
            // to 1333.
            val finalHeight = min(containerWidth * h / w, containerWidth * 4 / 3)
            viewContainer?.layoutParams?.height = finalHeight

            val imgView = NetImgView(context)
            imgView.setActualImgScaleType(3)
            NetImgUtils.mInstance.displayImage(image.imageUrl, imgView, COMMON_IMAGE_PLACEHOLDER_DRAWABLE)
            // Passing -1 for both sizes (MATCH_PARENT) makes the image fill the sized container.
            viewContainer.addView(imgView, ViewGroup.LayoutParams(-1, -1))


            // 到原图的左右偏移
            var imageMargin = 0
            // 超过预设高度时两端补充黑边
            if (h.toFloat() / w > 4.0 / 3) {
                // Centres the scaled image: with finalHeight 1333 and an 800x1600 image, the drawn
                // width is 1333*800/1600=666, so the margin is (1000-666)/2=167 on each side,
                // shown as black bars.
                imageMargin = (containerWidth - finalHeight * w / h) / 2
                viewContainer?.backgroundColor = Color.BLACK
            }

            imgView.setOnClickListener {
                sendClkRDCEvent("3303", "detail", "photo", ClkEventExt(cardEntity?.cardType.toString(), cardEntity?.nid
                        ?: "", cardEntity?.cardID ?: "", cardEntity?.position ?: -1), null, null)
                // The visible rect of the view, narrowed by imageMargin on both sides, matches the
                // picture without its black bars and is passed to the viewer as the start rect.
                val rect = Rect().apply {
                    imgView.getGlobalVisibleRect(this)
                    left += imageMargin
                    right -= imageMargin
                }
                // The viewer opens only after the bitmap loads; opening is posted to the main
                // loop, and the empty failure callback means nothing opens on failure.
                getBitmapByUrl(image.imageUrl, 0, 0, { bitmap ->
                    dispatchMainLoopWork {
                        openPicViewer(listOf(image), getActivity(), initPos = 0, enterBitmap = bitmap, rectList = listOf(rect), author = cardEntity?.author)
                    }
                }, {})
            }
        }
    }

    private fun initRelatedChallengeInfo(challenge: CardEntity?) {
        // No related challenge hides the whole entry.
        if (challenge == null) {
            // 当前帖子没有关联活动
            relatedChallenge?.visibility = View.GONE
        } else {
            // 帖子关联了活动
            relatedChallenge?.visibility = View.VISIBLE
            relatedChallenge?.initRelatedChallenge(challenge)
        }
    }

    private fun initCommentInfo() {
        // 评论列表
        comment_list?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each updateInfo call builds a new adapter over the same commentList.
        val adapter = CommentListAdapter(context, commentList)
        comment_list?.adapter = adapter
    }

    /**
     * 更新评论数量
     */
    private fun updateCommentNum() {
        val commentNum = cardEntity?.commentNum ?: 0
        // A null or non-positive count clears the text and shows the loading view in its EMPTY
        // state; a positive count hides it and formats the number with toWanCharacterUnit.
        if (commentNum > 0) {
            loadingView?.visibility = View.GONE
            tvCommentNumber?.text = toWanCharacterUnit(commentNum)
        } else {
            tvCommentNumber?.text = ""
            loadingView?.visibility = View.VISIBLE
            loadingView?.setState(LoadDataState.EMPTY)
        }
    }

    /**
     * 初始化视频播放器
     */
    fun initVideoView(entity: VideoCardEntity, reuseVideoView: HatchAppVideoView? = null) {
        // Only the first call builds the player; later cards do not replace it.
        if (isVideoInit) return
        viewContainer?.visibility = View.VISIBLE
        // Reuses the player handed over from the feed when given, otherwise creates a new one.
        videoView = reuseVideoView ?: HatchAppVideoView(context)
        // 全屏模式切换时设置状态栏
        videoView?.fullScreenChangeCallback = {
            (context as? UPActivity)?.apply {
                // Leaving full screen restores the light status bar; entering portrait full screen
                // turns it off, and landscape full screen leaves it unchanged.
                if (!it) {
                    isLightStatusBar = true
                    handleStatusBar()
                } else {
                    // 竖屏全屏时关闭浅色状态栏
                    if (videoView?.getFullScreenOrientation() == BaseVideoView.PORTRAIT) {
                        isLightStatusBar = false
                        handleStatusBar()
                    }
                }
            }
        }
        viewContainer?.addView(videoView, ViewGroup.LayoutParams(-1, -1))
        // 容器宽度为屏幕宽度减去两侧边距
        val containerWidth = screenWidth - context.dimen(R.dimen.post_detail_h_margin) * 2
        // Same 4:3 cap as images: with a container of 1000, a 720x1280 video gives 1777, capped to
        // 1333, while a 1920x1080 one gives 562.
        actualVideoHeight = min(containerWidth * entity.height / entity.width.nonZeroDenominator(), (containerWidth * (4.0 / 3)).toInt())
        videoView?.layoutParams?.let { it.height = actualVideoHeight }
        videoView?.setLooping(true)
        videoView?.setAutoRotate(true)
        videoView?.setDisableAudioFocus(false)
        videoView?.setScreenScale(0)
        controller = VideoDetailController(context).apply {
            clickCallback = {
                sendClkRDCEvent("3303", "detail", "video", ClkEventExt(cardEntity?.cardType.toString(), cardEntity?.nid
                        ?: "", cardEntity?.cardID ?: "", cardEntity?.position ?: 0), null, null)
            }

        }
        // Only taller-than-wide videos use portrait full screen; square videos fall to landscape.
        if (entity.height > entity.width) {
            videoView?.setFullScreenOrientation(BaseVideoView.PORTRAIT)
            controller?.isVerticalVideo = true
        } else {
            videoView?.setFullScreenOrientation(BaseVideoView.LANDSCAPE)
            controller?.isVerticalVideo = false
        }
        videoView?.setVideoController(controller)
        // A reused player keeps its URL, and the controller takes over its play state; a new
        // player gets the URL and a cover image instead.
        if (reuseVideoView != null) {
            controller?.setReuseFromFeed(reuseVideoView.mCurrentPlayState)
        } else {
            videoView?.setUrl(entity.videoUrl)
            controller?.showCover(entity.cover?.imageUrl)
        }
        isVideoInit = true
    }

    private fun updateInfo() {
        cardEntity?.let {
            // For reused card data the description and media are skipped.
            if (!isReusedCardData) {
                // 描述
                if (it.des.isNullOrEmpty()) {
                    tvContent?.visibility = View.GONE
                } else {
                    tvContent?.visibility = View.VISIBLE
                    tvContent?.setEmotionText(it.des)
                }

                // Card types other than these two get no media.
                when (it) {
                    // 圈子视频
                    is VideoCardEntity -> initVideoView(it)
                    // 圈子图片
                    is ForumCardEntity -> initImages(it)
                }
            }

            // 活动信息
            initRelatedChallengeInfo(it.getRelatedChallenge())
            // 评论信息
            initCommentInfo()

            updateAuthorBar(it)
            // 非复用数据时显示关注状态
            if (!it.isReusedData) {
                author_bar?.showFollowStatus = true
            }
        }
    }

    fun updateLoadingState(state: LoadDataState) {
        loadingView?.setState(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Stores the playback position under the video URL in VideoContinuePlayManager's shared
        // map, so another player can continue from it.
        videoView?.pause()
        videoView?.getUrl()?.let {
            VideoContinuePlayManager.feedVideoPlayPositionMap[it] = videoView?.getCurrentPosition() ?: 0
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The first resume only sets the flag; later ones resume unless the user paused by hand,
        // and a null controller compares false, so nothing resumes.
        if (isNotFirstResume && controller?.isManualPauseState == false) {
            videoView?.resume()
            if (videoView?.isPlaying() == true) {
                controller?.show()
            }
        }
        isNotFirstResume = true

    }

    /**
     * 评论总数量变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommentCountEvent(event: UpdateCommentCountEvent) {
        // Events for other cards are ignored; a matching event updates the stored count and then
        // the display.
        if (event.cardId == cardEntity?.cardID) {
            cardEntity?.commentNum = event.commentCount
            updateCommentNum()
        }
    }

    fun getTitleHeight(): Int {
        // Returns 0 when the title view is absent or not yet laid out.
        return llCommentTitle?.height ?: 0
    }

    /**
     *  刷新评论列表
     */
    fun refreshComment() {
        val adapter = comment_list?.adapter
        // Redraws every row of whichever adapter initCommentInfo last set.
        adapter?.notifyDataSetChanged()
    }

    fun updateAuthorBar(card: CardEntity) {
        // The author bar takes the card and renders the author from it.
        author_bar?.cardEntity = card
    }

}
