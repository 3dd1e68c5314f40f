/*
 * Runs a screen for writing a post tied to a challenge card: it restores or seeds a draft, keeps
 * the publish button and the draft flag in step with the text, images and video, and sends the
 * post. Draft state lives in draftData and is stored as Gson JSON under one KvStorge key;
 * saveDraft copies the inherited selection fields into it, and restoreDraft copies them back into
 * the views. On publish, selected images are uploaded first when needed, then a card entity is
 * built, stamped by patchPostCardInfo and sent through publishShare. Success posts a
 * PublishShareSuccessEvent, clears the stored draft and finishes the activity. A separate
 * top-level function plays a Lottie overlay that blocks touches until it ends.
 */
package com.baidu.upup.ui.publisher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hatch.utils.extensions.backgroundColor
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.dialog.AppLoadingDialog
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType
import com.baidu.ugc.UgcSdk
import com.baidu.ugc.publish.upload.UploadImageTask
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.publishShare
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.passport.getCachedUserInfo
import com.baidu.upup.ui.publisher.views.PhotoGridView
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File

import kotlinx.android.synthetic.main.activity_publisher_create_post.*

import org.greenrobot.eventbus.EventBus

/**
 * Fills in the hooks of BasePostActivity (layout, input view, grid, video card, draft save,
 * restore and cancel) and adds the publish flow on top of the inherited selectImages, selectVideo,
 * mVideoUploadUrl and uploadedVideoCover state.
 */
class CreatePostActivity : BasePostActivity() {

    /**
     * Holds both the challenge context (ids, card, entry flag) and the last saved content; it is
     * what gets serialized to storage, so every field here must stay Gson-serializable.
     */
    private var draftData: CreatePostData = CreatePostData()
    /**
     * Guards against a second tap on publish while a request or upload is running; it is set and
     * cleared only through setPublishing.
     */
    private var isPublishing: Boolean = false
    /**
     * Created lazily on the first publish and reused for later ones.
     */
    private var appLoadingDialog: AppLoadingDialog? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_publisher_create_post
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPaddingStatusBarHeight(title_bar)
        setTitle()
        // The draft is read from storage only when the "type" extra is true, which is also its
        // default; with false, draftData stays a fresh CreatePostData.
        val isCleanDraft = intent.getBooleanExtra("type", true)
        if (isCleanDraft) {
            val draftJson = KvStorge.getInstance().getString("post_publisher_create_post_draft_data")
            if (!TextUtils.isEmpty(draftJson)) {
                val type = object : TypeToken<CreatePostData>() {}.type
                try {
                    // A parse failure is only logged, leaving draftData at its default, so the
                    // screen then falls through to the intent-seeding branch below.
                    draftData = Gson().fromJson(draftJson, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The challenge card decides the branch: without one (no draft, empty draft, failed parse
        // or a draft without a card), the challenge fields come from the intent; with one, the
        // saved content is pushed back into the views.
        if (draftData.challengeCardEntity == null) {
            draftData.challengeCardEntity = intent.getSerializableExtra("challenge_card") as? CardEntity
            draftData.checkFromMainActivity = intent.getBooleanExtra("CHECK_FROM_MAIN_ACTIVITY", false)
            // Missing card or ids fall back to an empty string, which publish later maps to the
            // second argument 1 instead of 0.
            draftData.mChallengeId = draftData.challengeCardEntity?.cardID ?: ""
            draftData.mParentChallengeId = draftData.challengeCardEntity?.challengeInfo?.fatherId ?: ""
        } else {
            val restore = restoreDraft()
            if (restore) {
                // Runs only after a restore so the publish button and canSaveDraft reflect the
                // restored text and media; setTitle above has already disabled the button.
                checkCanPublish()
            }
        }
        initView()
        // initView must run before this so the text watcher is attached before the keyboard panel
        // is shown.
        changeFragment(TYPE_KEYBOARD)
    }

    /**
     * Sets the inherited canSaveDraft to true as soon as any of text, images or a video is
     * present, and false only when all three are empty; unlike publishing, a single character of
     * text is enough.
     */
    private fun checkCanSaveDraft() {
        if (et_content.text.toString().isNotEmpty()) {
            canSaveDraft = true
            return
        }
        if (selectImages.isNotEmpty()) {
            canSaveDraft = true
            return
        }
        if (selectVideo != null) {
            canSaveDraft = true
            return
        }
        canSaveDraft = false
    }

    private fun initView() {
        // Shows the challenge cover with 3dp rounded corners; a null card passes a null url and
        // leaves the placeholder.
        NetImgUtils.mInstance.displayRoundImage(draftData.challengeCardEntity?.cover?.imageUrl,
                    iv_title,
                    COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
                    dp2px(3).toFloat())
        tv_title.text = draftData.challengeCardEntity?.title
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every text change re-evaluates both the publish button and the draft flag.
                checkCanPublish()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

    }

    private fun isContentLengthLegal(): Boolean {
        // Text counts as publishable only from 10 characters up, e.g. 9 characters returns false
        // and 10 returns true; emoji spans count by their underlying string length.
        return et_content.text.toString().length > 9
    }

    /**
     * 补充动态的作者、时间、类型和关联挑战数据
     */
    private fun patchPostCardInfo(cardEntity: CardEntity) {
        // 添加author数据
        cardEntity.author = getCachedUserInfo()
        // 添加时间
        val time = System.currentTimeMillis() / 1000
        // Both dates use seconds, not milliseconds: 12345 ms becomes 12 by the integer division
        // above.
        cardEntity.createDate = time
        cardEntity.updateDate = time
        // 添加动态类型
        cardEntity.contentType = 2
        // 添加关联挑战数据
        if (draftData.challengeCardEntity?.challengeInfo?.challengeType == 2) {
            // A challenge of type 2 is attached as the sub-challenge card; any other type, or a
            // missing challengeInfo, goes to relatedChallengeCard, which may then be null.
            cardEntity.relatedSubChallengeCard = draftData.challengeCardEntity
        } else {
            cardEntity.relatedChallengeCard = draftData.challengeCardEntity
        }
    }

    override fun restoreDraft(): Boolean {
        // Emotion codes in the saved plain text are turned back into emoji spans before being set,
        // so saveDraft can store the raw string.
        et_content.setText(EmotionLoader.getInstance().parseEmotion(
                EmotionType.EMOTION_CLASSIC_TYPE, this, draftData.content, et_content))

        // Images win over video: a draft holding images never restores its video, matching
        // publish, which also checks images first.
        if (draftData.selectImages.size > 0) {
            selectImages.addAll(draftData.selectImages)
            resetSelectUtil()
            resetGridView()
        } else if (draftData.selectVideo != null) {
            selectVideo = draftData.selectVideo
            resetSelectUtil()
            mVideoUploadUrl = draftData.videoUploadUrl
            // Without an upload url the video never finished uploading, so its local file is
            // handed to initAction again as a new result with duration defaulting to 0.
            if (TextUtils.isEmpty(mVideoUploadUrl)) {
                val resultData = UgcSdk.ResultData()
                mVideoPath = selectVideo?.path
                resultData.outputVideoPath = selectVideo?.path
                resultData.videoDuration = selectVideo?.duration ?: 0L
                resultData.uploadVideoType = 1
                resultData.isNeedSaveLocal = false
                initAction(resultData)
            } else {
                // An uploaded video skips re-upload; the grid is hidden, the saved cover is shown
                // and the upload is marked as finished.
                uploadedVideoCover = draftData.videoCoverData
                mVideoPath = draftData.selectVideo!!.path
                photoGridView.visibility = View.GONE
                videoCard.findViewById<CardView>(R.id.publish_cover_layout).visibility = View.VISIBLE
                // Memory and disk caching are turned off so a cover file rewritten at the same
                // path is not shown stale.
                val options: RequestOptions = RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                val localPath = uploadedVideoCover?.localPath ?: ""
                val file = File(localPath)
                // Prefers the local cover file and falls back to the remote imageUrl when the file
                // is gone or the path is empty.
                if (file.exists()) {
                    Glide.with(this).load(file).apply(options).into(videoCard.findViewById<ImageView>(R.id.video_container))
                } else {
                    Glide.with(this).load(uploadedVideoCover?.imageUrl).apply(options).into(videoCard.findViewById<ImageView>(R.id.video_container))
                }
                val resultData = UgcSdk.ResultData()
                resultData.uploadVideoType = 1
                setVideoUploadEnd(resultData)
            }
        }
        // Restoration always reports success, so onCreate always follows it with checkCanPublish.
        return true
    }

    override fun saveDraft() {
        // Stores the raw text, not spans; restoreDraft parses emotions back in.
        draftData.content = et_content.text.toString()
        // Clearing first keeps images from an earlier save from piling up when saveDraft runs more
        // than once.
        draftData.selectImages.clear()
        draftData.selectImages.addAll(selectImages)
        draftData.selectVideo = selectVideo
        draftData.videoUploadUrl = mVideoUploadUrl
        draftData.videoCoverData = uploadedVideoCover
        val draftJson = Gson().toJson(draftData)
        KvStorge.getInstance().setString("post_publisher_create_post_draft_data", draftJson)
    }

    override fun cancelSaveDraft() {
        // Writing an empty string clears the draft, since onCreate skips parsing when the stored
        // string is empty.
        KvStorge.getInstance().setString("post_publisher_create_post_draft_data", "")
    }

    override val inputView: EditText
        get() = et_content

    override val photoGridView: PhotoGridView
        get() = photo_grid_view

    override val videoCard: CardView
        get() = publish_cover_layout

    /**
     * 简单判定是否可以发布
     */
    private fun checkCanPublish(showToast: Boolean): Boolean {
        // Passes when any one of long-enough text, an image or a video exists; otherwise it can
        // show the length toast and disables the button.
        var result = true
        if (isContentLengthLegal() || selectImages.isNotEmpty() || selectVideo != null) {
            result = true
        } else {
            if (showToast) {
                // Shown only on a real publish tap, never on the silent checks triggered by
                // typing.
                UniversalToast.makeText(this, "发布内容需要大于9个字").show()
            }
            result = false
        }
        setPublishBtnEnable(result)
        return result
    }

    /**
     * Called from the text watcher and after a restore; both updates run together so the button
     * and the draft flag never disagree.
     */
    override fun checkCanPublish() {
        checkCanPublish(false)
        checkCanSaveDraft()
    }

    override val saveTitle: String
        get() = "是否保存此次编辑"

    private fun publish() {
        // Ordered before the isPublishing check, so a tap with nothing to publish only shows the
        // length toast.
        if (!checkCanPublish(true)) {
            return
        }
        if (isPublishing) {
            UniversalToast.makeText(this, "正在发布中").showToast()
            return
        }
        // 发布图片摘要
        if (selectImages.isNotEmpty()) {
            val paths = ArrayList<String>()
            for (imageStruct in selectImages) {
                paths.add(imageStruct.path)
            }
            // Set before the upload starts so the blocking dialog covers the whole
            // upload-then-publish sequence.
            setPublishing(true)
            // Upload runs only when getNeedUploadImages returns paths; otherwise the list is
            // rebuilt from paths with an empty upload result and published at once.
            if (getNeedUploadImages(paths).isNotEmpty()) {// 先上传图片
                PublishManager.upLoadImgs2BOS(getNeedUploadImages(paths),
                        {
                            // 成功
                            val cardList = resortUploadImages(paths, it)
                            val postCardEntity = ForumCardEntity()
                            postCardEntity.des = et_content.text.toString()
                            postCardEntity.images = cardList
                            // 添加自定义数据
                            patchPostCardInfo(postCardEntity)
                            // 发布动态摘要
                            publishPic(postCardEntity)
                        }, {
                    // Upload failure reports a failed share event and releases the publishing
                    // lock; the draft is left untouched.
                    UniversalToast.makeText(this, "图片上传失败").showToast()
                    UPUbcUtils.mInstance.pubRstEvent(false, "share")
                    setPublishing(false)
                }, { i, uploadImageTask ->
                    if (uploadImageTask is UploadImageTask) {
                        // Each finished task records its width, height and url keyed by file name,
                        // so the inherited mUploadedPicList carries results to later steps.
                        mUploadedPicList.put(uploadImageTask.getFileName(), ImageEntity(uploadImageTask.imgInfo.width,
                                uploadImageTask.imgInfo.height,
                                uploadImageTask.getUrl()))
                    }
                })
            } else {
                val cardList = resortUploadImages(paths, ArrayList())
                val postCardEntity = ForumCardEntity()
                postCardEntity.des = et_content.text.toString()
                postCardEntity.images = cardList
                // 添加自定义数据
                patchPostCardInfo(postCardEntity)
                // 发布动态摘要
                publishPic(postCardEntity)
            }
        } else if (selectVideo != null) {
            // 发布视频摘要
            if (TextUtils.isEmpty(mVideoUploadUrl)) {
                // 视频当前还没有上传完毕
                UniversalToast.makeText(this, "正在上传视频中").showToast()
                return
            }
            val postCardEntity = VideoCardEntity()
            postCardEntity.des = et_content.text.toString()
            // 设置VideoUrl
            postCardEntity.videoUrl = mVideoUploadUrl
            // Without a cover the size falls back to 1 by 1.
            postCardEntity.width = uploadedVideoCover?.width ?: 1
            postCardEntity.height = uploadedVideoCover?.height ?: 1
            // 添加自定义数据
            patchPostCardInfo(postCardEntity)
            postCardEntity.cover = uploadedVideoCover
            postCardEntity.videoCover = uploadedVideoCover
            setPublishing(true)
            UPHttpRequestUtility.publishShare(
                    draftData.mChallengeId,
                    if (TextUtils.isEmpty(draftData.mChallengeId)) 1 else 0,
                    postCardEntity, {
                // 发布成功
                postCardEntity.cardID = it?.cardId
                // 通知发布成功
                EventBus.getDefault().post(PublishShareSuccessEvent(draftData.mChallengeId,
                        draftData.mParentChallengeId,
                        postCardEntity,
                        draftData.checkFromMainActivity))
                UPUbcUtils.mInstance.pubRstEvent(true, "share")
                setPublishing(false)
                // The draft is cleared only on success; the failure branch below keeps it for a
                // retry.
                cancelSaveDraft()
                finish()
            }, {
                // 发布失败提示用户
                UniversalToast.makeText(this, "发布失败").showToast()
                UPUbcUtils.mInstance.pubRstEvent(false, "share")
                setPublishing(false)
                // 不清除草稿
            })
        } else {
            // 发布文本摘要
            if (isContentLengthLegal()) {
                val postCardEntity = ForumCardEntity()
                postCardEntity.des = et_content.text.toString()
                // 添加自定义数据
                patchPostCardInfo(postCardEntity)
                setPublishing(true)
                publishPic(postCardEntity)
            } else {
                UniversalToast.makeText(this, "请至少选择一张图片或者一段视频").showToast()
            }
        }
    }

    /**
     * Shared final step for image and text-only posts; the caller must already have called
     * setPublishing(true), since both callbacks turn it off.
     */
    private fun publishPic(postCardEntity: ForumCardEntity) {
        UPHttpRequestUtility.publishShare(
                draftData.mChallengeId,
                if (TextUtils.isEmpty(draftData.mChallengeId)) 1 else 0,
                postCardEntity, {
            // 发布成功
            postCardEntity.cardID = it?.cardId
            UPUbcUtils.mInstance.pubRstEvent(true, "share")
            // 通知发布成功
            EventBus.getDefault().post(PublishShareSuccessEvent(draftData.mChallengeId,
                    draftData.mParentChallengeId,
                    postCardEntity,
                    draftData.checkFromMainActivity))
            // 清除草稿
            cancelSaveDraft()
            setPublishing(false)
            finish()
        }, {
            // 提示用户发布失败
            UniversalToast.makeText(this, "发布失败").showToast()
            UPUbcUtils.mInstance.pubRstEvent(false, "share")
            setPublishing(false)
            // 不清除草稿
        })
    }

    /**
     * Toggles color, background and clickability together so the disabled look always matches the
     * enabled state.
     */
    private fun setPublishBtnEnable(enable: Boolean) {
        val titleBarView = title_bar
        if (enable) {
            titleBarView.rightBtn.textColor =
                    titleBarView.getResources().getColor(R.color.color_222222, null)
            titleBarView.rightBtn.backgroundResource = R.drawable.bg_publisher_post_btn
        } else {
            titleBarView.rightBtn.textColor =
                    titleBarView.getResources().getColor(R.color.color_9CA0AE, null)
            titleBarView.rightBtn.backgroundResource = R.drawable.bg_publisher_post_btn_disable
        }
        titleBarView.rightBtn.setEnabled(enable)
    }

    /**
     * The dialog is not cancelable, so the user cannot dismiss it while publishing; only a publish
     * callback hides it through setPublishing(false).
     */
    private fun setPublishing(publish: Boolean) {
        isPublishing = publish
        if (isPublishing) {
            if (appLoadingDialog == null) {
                appLoadingDialog = AppLoadingDialog(this)
                appLoadingDialog!!.setDialogCancelable(false)
                appLoadingDialog!!.setContent("正在发布")
            }
            appLoadingDialog?.show()
        } else {
            appLoadingDialog?.dismiss()
        }
    }

    /**
     * Replaces the back icon with a text cancel button and styles the right button as a 24dp-high
     * publish pill that starts disabled until checkCanPublish enables it.
     */
    private fun setTitle() {
        title_bar.setTitle(title_bar.getResources().getString(R.string.publish_title))
        title_bar.setShowBottomDivider(false)
        setPublishBtnEnable(false)
        title_bar.getLeftBackIcon().setVisibility(View.GONE)
        val titleBarView = title_bar
        val leftTv = titleBarView.leftTextView
        if (leftTv != null) {
            leftTv.visibility = View.VISIBLE
            leftTv.text = "取消"
            leftTv.textColorResource = R.color.color_73757E
            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // Cancel goes through onBackPressed, so it takes the same exit path as the system back
            // key.
            leftTv.setOnClickListener(View.OnClickListener { onBackPressed() })
        }
        val titleBarView0 = title_bar
        val rightBtnTv = titleBarView0.rightBtn
        rightBtnTv.text = rightBtnTv.getResources().getString(R.string.publish_post)
        rightBtnTv.setTypeface(title_bar.getRightBtn().getTypeface(), Typeface.BOLD)
        rightBtnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        rightBtnTv.setGravity(Gravity.CENTER)
        rightBtnTv.setPadding(dp2px(16), 0, dp2px(16), 0)
        // The cast assumes the right button sits inside a RelativeLayout, which CENTER_VERTICAL
        // needs.
        var layoutParams = rightBtnTv.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = dp2px(24)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightBtnTv.setLayoutParams(layoutParams)
        rightBtnTv.setVisibility(View.VISIBLE)
        rightBtnTv.setOnClickListener {
            publish()
        }

    }
}

//草稿
const val KEY_POST_PUBLISHER_CREATE_POST_DRAFT_DATA = "post_publisher_create_post_draft_data"

/**
 * Asset path of the Lottie animation played by playMarkAnimation.
 */
private const val MARK_LOTTIE_ASSET_PATH = "challenge/mark_lottie.json"

/**
 * Adds a full overlay to container, plays the mark animation and removes the overlay when the
 * animation ends.
 */
fun playMarkAnimation(container: ViewGroup) {
    // swallows all touches while the mark animation is shown
    val markAnimationView = object : LottieAnimationView(container.context) {
        // Returning true consumes every touch event, so nothing under the overlay can be tapped
        // while it is attached.
        override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
            return true
        }
    }
    markAnimationView.backgroundColor = container.context.resources.getColor(R.color.black_50, null)
    markAnimationView.setAnimation(MARK_LOTTIE_ASSET_PATH)
    markAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            // The view removes itself here, so the caller needs no cleanup; an animation that
            // never ends leaves the overlay in place.
            container.removeView(markAnimationView)
        }
    })
    // Added last, so it is drawn above the container's existing children.
    container.addView(markAnimationView)
    markAnimationView.playAnimation()
}
