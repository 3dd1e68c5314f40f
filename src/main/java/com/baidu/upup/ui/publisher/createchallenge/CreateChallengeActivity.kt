/*
 * Lets the user build and publish a challenge, with a cover image, title, description, difficulty
 * level and tags, plus either photos or a video from BasePostActivity. Text watchers, the crop
 * result and draft restoration all call checkCanPublish, which runs a silent checkInfoReady to
 * switch the publish button on or off. Publishing runs as a chain of callbacks: preparePublish,
 * then uploadCover, then uploadImagesOrVideo, then publish, which sends the card to the server.
 * The stages share uploadRetryCount and the isPublishing flag, and the flag drives a loading
 * dialog. Selected tags live in the TagSelectManager singleton, which is cleared when the activity
 * is destroyed.
 */
package com.baidu.upup.ui.publisher.createchallenge

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.KeyboardUtils
import com.baidu.hatch.baseui.imagecrop.utils.CropImageResultEvent
import com.baidu.hatch.baseui.imagecrop.utils.ImageCropUtils
import com.baidu.hatch.bean.PublishChallengeResult
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.eventbean.OnSaveDraftEvent
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.model.ChallengeTagEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.dialog.AppLoadingDialog
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.hatch.utils.extensions.setTextColorResource
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.ugc.model.VideoInfo
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType
import com.baidu.ugc.UgcSdk
import com.baidu.ugc.publish.upload.UploadFileTask
import com.baidu.ugc.publish.upload.UploadImageTask
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.getDraftDao
import com.baidu.upup.core.base.publishChallenge
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.passport.getCachedUserInfo
import com.baidu.upup.ui.publisher.BasePostActivity
import com.baidu.upup.ui.publisher.PublishManager
import com.baidu.upup.ui.publisher.createchallenge.tag.ChallengeTagSearchActivity
import com.baidu.upup.ui.publisher.createchallenge.tag.TagSelectManager
import com.baidu.upup.ui.publisher.draft.DraftActivity
import com.baidu.upup.ui.publisher.views.PhotoGridView
import com.baidu.upup.ui.utils.redirectChallengeTagSearch
import com.baidu.upup.ui.utils.redirectUserInfoAlbum
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File

import kotlinx.android.synthetic.main.activity_create_challenge.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 创建挑战页
 */
class CreateChallengeActivity : BasePostActivity() {

    /**
     * Remote URL of the uploaded cover. It is reset to null on each upload result, so only a fresh
     * non-empty URL lets publishing go on.
     */
    private var coverUrl: String? = null

    //封面图URL
    private var challengeCoverEntity: ImageEntity? = null

    //挑战的封面图本地URL
    private var challengeCoverPath: String? = null

    //草稿实体
    internal var draftEntity: DraftEntity? = null

    /**
     * Failed attempts of the current upload stage. uploadCover and uploadImagesOrVideo each give
     * up once it reaches 3, so a stage gets three tries: counts 0, 1 and 2 run, and count 3 stops.
     * A successful stage resets it to 0 for the next stage.
     */
    private var uploadRetryCount = 0

    //是否执行过finish title activity
    private var hasFinishedTitle = false

    /**
     * Changed only through setPublishing. While it is true, preparePublish refuses to start a
     * second publish.
     */
    private var isPublishing = false

    /**
     * Created on the first setPublishing(true) and reused afterwards. It cannot be cancelled, so
     * the user cannot dismiss it while uploads run.
     */
    private var appLoadingDialog: AppLoadingDialog? = null

    override fun getContentLayoutId(): Int = R.layout.activity_create_challenge

    /**
     * Tells BasePostActivity that this screen allows the tool fragment to slide down and offers a
     * draft save when the user leaves.
     */
    init {
        canSlideDownToolFragment = true
        canSaveDraft = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        realContentView.tag = "layout/activity_create_challenge_0"
        title_bar.setPaddingStatusBarHeight()
        initTitle()
        initView()

        // restoreDraft returns true only when a draft came in the intent. The check runs after
        // every field has been filled, so the button state matches the restored content.
        if (restoreDraft()) {
            checkCanPublish()//编辑初始化结束后检查
        }
    }

    /**
     * These overrides give BasePostActivity this layout's photo grid, description field and video
     * card for its shared media handling.
     */
    override val photoGridView: PhotoGridView
        get() = photo_grid_view

    override val inputView: EditText
        get() = et_desc

    override val videoCard: CardView
        get() = publish_cover_layout

    override val saveTitle: String
        get() = "你将放弃${resources.getString(R.string.publish_challenge_title)}，是否保存草稿？"

    /**
     * Reuses an existing draftEntity, so saving a restored draft updates it instead of adding a
     * new one. Photos win over video when both are set. With neither, type and album keep their
     * old values.
     */
    override fun saveDraft() {
        if (draftEntity == null) {
            draftEntity = DraftEntity()
        }
        draftEntity?.run {
            cover = challengeCoverPath ?: ""
            title = et_title.text.toString()
            content = et_desc.text.toString()
            level = level_selector?.selectedLevel ?: 0
            // Tags come from the shared TagSelectManager, not from this activity's own state.
            tags = Gson().toJson(TagSelectManager.selectedTags)
            when {
                selectImages.size > 0 -> {
                    type = DraftEntity.DRAFT_TYPE_PHOTO
                    album = Gson().toJson(selectImages)
                }
                selectVideo != null -> {
                    type = DraftEntity.DRAFT_TYPE_VIDEO
                    album = Gson().toJson(selectVideo)
                    videoUploadUrl = mVideoUploadUrl
                    videoCoverData = Gson().toJson(uploadedVideoCover)
                }
            }
            // The database write runs on the serial worker, off the main thread. OnSaveDraftEvent
            // is posted only after saveDraft returns, inside the same work item.
            dispatchSerialWork {
                getDraftDao().saveDraft(PassportManager.uid.toString(), this)
                EventBus.getDefault().post(OnSaveDraftEvent(PassportManager.uid.toString()))
            }
        }


    }

    override fun cancelSaveDraft() {}

    /**
     * Rebuilds the screen from a DraftEntity passed as the "entity" extra. Text, level and tags
     * are always restored. The cover is restored only if its file still exists, and media is
     * rebuilt according to the draft type.
     */
    override fun restoreDraft(): Boolean {
        draftEntity = intent.getSerializableExtra("entity") as? DraftEntity
        draftEntity?.run {
            // A missing cover file leaves challengeCoverPath null, so checkInfoReady keeps
            // publishing blocked until a new cover is picked.
            if (!TextUtils.isEmpty(cover) && File(cover).exists()) {
                NetImgUtils.mInstance.displayImage(File(cover), iv_cover, COMMON_IMAGE_PLACEHOLDER_DRAWABLE, null, true)
                ll_cover_tips.visibility = View.INVISIBLE
                challengeCoverPath = cover
            }
            et_title.setText(title)
            et_desc.setText(EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, this@CreateChallengeActivity, content,  et_desc))
            level_selector?.selectedLevel = level
            when (type) {
                DraftEntity.DRAFT_TYPE_PHOTO -> {
                    // album holds the JSON list written by saveDraft. It is appended to
                    // selectImages before the selection state and grid are redrawn.
                    val list = Gson().fromJson<ArrayList<ImageStruct>>(album, object : TypeToken<ArrayList<ImageStruct>>() {}.type)
                    this@CreateChallengeActivity.selectImages.addAll(list)
                    resetSelectUtil()
                    resetGridView()
                }
                DraftEntity.DRAFT_TYPE_VIDEO -> {
                    val video = Gson().fromJson<VideoInfo>(album, object : TypeToken<VideoInfo>() {}.type)
                    selectVideo = video
                    resetSelectUtil()
                    mVideoUploadUrl = videoUploadUrl ?: ""

                    if (video != null) {
                        // An empty upload URL means the video never finished uploading. A
                        // ResultData is rebuilt from the saved VideoInfo and passed to initAction
                        // to start that work again.
                        if (TextUtils.isEmpty(mVideoUploadUrl)) {
                            val data = UgcSdk.ResultData()
                            mVideoPath = this@CreateChallengeActivity.selectVideo?.path
                            data.outputVideoPath = this@CreateChallengeActivity.selectVideo?.path
                            data.videoDuration = this@CreateChallengeActivity.selectVideo?.duration ?: 0L
                            data.uploadVideoType = 1
                            data.isNeedSaveLocal = false
                            initAction(data)
                        } else {
                            // The upload had finished, so the saved cover JSON is reused and the
                            // card is shown without uploading again.
                            uploadedVideoCover = Gson().fromJson<ImageEntity>(videoCoverData, object : TypeToken<ImageEntity>() {}.type)
                            mVideoPath = video.path
                            photoGridView.visibility = View.GONE
                            videoCard.findViewById<CardView>(R.id.publish_cover_layout).visibility = View.VISIBLE
                            // Both caches are skipped so the card shows the current file contents
                            // rather than an old cached image.
                            val options = RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            val file = File(uploadedVideoCover?.localPath ?: "")

                            // The local cover file is preferred, with the uploaded imageUrl used
                            // when that file is gone.
                            if (file.exists()) {
                                Glide.with(this@CreateChallengeActivity).load(file).apply(options).into(videoCard.findViewById<ImageView>(R.id.video_container))
                            } else {
                                Glide.with(this@CreateChallengeActivity).load(uploadedVideoCover?.imageUrl).apply(options).into(videoCard.findViewById<ImageView>(R.id.video_container))
                            }

                            // Marks the video upload as already done, using the same
                            // uploadVideoType value as the re-upload branch.
                            val data = UgcSdk.ResultData()
                            data.uploadVideoType = 1
                            setVideoUploadEnd(data)
                        }
                    }
                }
            }
            // Replays the saved tags into TagSelectManager one by one. A null parse result adds
            // none.
            Gson().fromJson<List<ChallengeTagEntity>>(tags, object : TypeToken<List<ChallengeTagEntity>>() {}.type)?.forEach {
                TagSelectManager.onTagSelect(it)
            }

        } ?: return false
        return true
    }

    /**
     * On the first enter animation only, finishes ChallengeTitleActivity if it sits directly below
     * this screen. hasFinishedTitle stops later enter animations from repeating the check.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (!hasFinishedTitle) {
            ActivityStack.getPrev()?.run {
                if (this is ChallengeTitleActivity) {
                    ActivityStack.remove(this)
                    this.finish()
                }
            }
            hasFinishedTitle = true
        }
    }

    /**
     * Checks rules in order and stops at the first that fails: cover set, title 2 to 25
     * characters, description at least 10. A 1-character title fails and a 2-character one passes;
     * a 26-character title fails; a 9-character description fails. Lengths are String.length, so
     * they count UTF-16 units. Each failure disables the button, and a toast appears only when
     * showToast is true.
     */
    private fun checkInfoReady(showToast: Boolean): Boolean {
        when {
            TextUtils.isEmpty(challengeCoverPath) -> {
                if (showToast) {
                    UniversalToast.makeText(this, "请选择挑战封面图").show()
                }
                setPublishBtnEnable(false)
                return false
            }
            et_title.text.toString().length < 2 -> {
                if (showToast) {
                    UniversalToast.makeText(this, "挑战标题至少要2个字哦").show()
                }
                setPublishBtnEnable(false)
                return false
            }
            et_title.text.toString().length > 25 -> {
                if (showToast) {
                    UniversalToast.makeText(this, "挑战标题不能超过25个字哦").show()
                }
                setPublishBtnEnable(false)
                return false
            }
            et_desc.text.toString().length < 10 -> {
                if (showToast) {
                    UniversalToast.makeText(this, "挑战描述至少要10个字哦").show()
                }
                setPublishBtnEnable(false)
                return false
            }
            // A pending video upload still counts as ready, so the button stays enabled; tapping
            // it then reaches the upload-in-progress check in preparePublish.
            selectVideo != null && TextUtils.isEmpty(mVideoUploadUrl) -> {
                if (showToast) {
                    UniversalToast.makeText(this, "正在上传视频中").show()
                }
                setPublishBtnEnable(true)
                return true
            }
            else -> {
                setPublishBtnEnable(true)
                return true
            }
        }
    }

    /**
     * The publish button starts disabled. The left "cancel" text calls onBackPressed, so it goes
     * through whatever back handling the base class adds, such as the draft prompt.
     */
    private fun initTitle() {
        title_bar.setTitle(resources.getString(R.string.publish_challenge_title))
        title_bar.setShowBottomDivider(false)
        setPublishBtnEnable(false)

        // 左上角返回按钮
        title_bar.leftBackIcon.visibility = View.GONE
        title_bar.leftTextView?.run {
            visibility = View.VISIBLE
            text = "取消"
            setTextColorResource(R.color.color_73757E)
            setTextSize(COMPLEX_UNIT_DIP, 12f)
            setOnClickListener {
                onBackPressed()
            }
        }

        // 发布按钮
        title_bar.rightBtn.run {
            text = resources.getString(R.string.publish_post)
            setTypeface(title_bar.rightBtn.typeface, Typeface.BOLD)
            setTextSize(COMPLEX_UNIT_DIP, 12f)
            gravity = Gravity.CENTER
            setPadding(dp2px(10), 0, dp2px(10), 0)

            // Casting to RelativeLayout.LayoutParams throws if rightBtn is not inside a
            // RelativeLayout.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.height = dp2px(24)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = params
            visibility = View.VISIBLE
            setOnClickListener {
                preparePublish()
            }
        }
    }

    /**
     * Wires the cover row, the expand row, the two text fields and the tag button, and sets the
     * level selector to 0 before any draft restore.
     */
    private fun initView() {
        setAlbumVisible(false)

        // When the base tool fragment changes, the cover row is swapped for the expand row that
        // can bring it back.
        onFragmentChangeCallback = {
            ll_cover.visibility = View.GONE
            ll_expand.visibility = View.VISIBLE
        }

        // Restores the cover row, collapses the album panel to height 0 and hides the keyboard.
        ll_expand.setOnClickListener {
            ll_cover.visibility = View.VISIBLE
            ll_expand.visibility = View.GONE
            animAlbumHeight(0)
            KeyboardUtils.forceHiddenSoftInput(this, et_desc.windowToken)
        }

        et_title.setText(intent.getStringExtra("title") ?: "")
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkCanPublish()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Focusing the title collapses the album panel so it does not cover the field.
        et_title.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                animAlbumHeight(0) //聚焦输入框时，收起组件
            }
        }

        et_desc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkCanPublish()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        btn_select_tag.setOnClickListener { redirectChallengeTagSearch() }
        // Sets the shared crop config before opening the album. The crop result comes back as a
        // CropImageResultEvent handled by onCropPhotoResult.
        ll_cover.setOnClickListener {
            ImageCropUtils.cropConfig = ImageCropUtils.providedDefaultCropConfig(177, 100, false)
            redirectUserInfoAlbum(2, true, true)
        }
        // 初始化难度选择器
        level_selector?.selectedLevel = 0

        // 标签编辑点击事件
        btn_select_tag?.setOnClickListener {
            internalStartActivity(this, ChallengeTagSearchActivity::class.java)
        }
    }

    /**
     * Colour, background and isEnabled change together, so a disabled button both looks disabled
     * and ignores clicks.
     */
    private fun setPublishBtnEnable(enable: Boolean) {
        title_bar.run {
            if (enable) {
                rightBtn.setTextColor(resources.getColor(R.color.color_222222, null))
                rightBtn.setBackgroundResource(R.drawable.bg_publisher_post_btn)
            } else {
                rightBtn.setTextColor(resources.getColor(R.color.color_9CA0AE, null))
                rightBtn.setBackgroundResource(R.drawable.bg_publisher_post_btn_disable)
            }
            rightBtn.isEnabled = enable
        }
    }

    /**
     * The retry counter is reset before validating, so a new publish always starts with three
     * cover attempts.
     */
    private fun preparePublish() {
        uploadRetryCount = 0
        if (!checkInfoReady(true)) return

        if (isPublishing) {
            UniversalToast.makeText(this, "正在发布中").show()
            return
        }

        // Needed because checkInfoReady returns true while a video is still uploading.
        if (selectVideo != null && TextUtils.isEmpty(mVideoUploadUrl)) {
            UniversalToast.makeText(this, "正在上传视频中").show()
            return
        }

        // The dialog is shown before the async chain starts, and each end of the chain dismisses
        // it through setPublishing(false).
        setPublishing(true)

        uploadCover()
    }

    /**
     * Uploads only the cover file. A non-empty URL resets the counter and moves on to
     * uploadImagesOrVideo. An empty result or an error increments the counter and calls this
     * method again, until the limit stops it.
     */
    private fun uploadCover() {
        if (uploadRetryCount >= 3) {
            UniversalToast.makeText(this, "封面图片上传失败").show()
            setPublishing(false)
            return
        }

        if (!TextUtils.isEmpty(challengeCoverPath) && challengeCoverPath != null) {
            PublishManager.upLoadImgs2BOS(
                    listOf(challengeCoverPath as String),
                    { imgList ->
                        coverUrl = null
                        // Only the first result is used, and its size and URL become the card
                        // cover.
                        imgList.firstOrNull()?.run {
                            coverUrl = url
                            challengeCoverEntity = ImageEntity(width, height, url)
                        }
                        if (!TextUtils.isEmpty(coverUrl)) {
                            uploadRetryCount = 0
                            uploadImagesOrVideo()
                        } else {
                            UniversalToast.makeText(this, "封面图片上传失败").show()
                            uploadRetryCount++
                            uploadCover()
                        }
                    },
                    {
                        uploadRetryCount++
                        uploadCover()
                    }, null)
        }
    }

    //开始发布
    private fun uploadImagesOrVideo() {
        // Same three-try gate as the cover stage, counted separately because the cover stage reset
        // the counter on success.
        if (uploadRetryCount >= 3) {
            UniversalToast.makeText(this, "图片上传失败").show()
            setPublishing(false)
            return
        }

        // Photos take priority over video. Paths are collected in selection order so
        // resortUploadImages can restore that order after upload.
        if (selectImages.isNotEmpty()) {//如果有图片，则先上传图片
            val photoList = ArrayList<String>()
            selectImages.forEach {
                photoList.add(it.path)
            }

            // An upload starts only when getNeedUploadImages returns entries. Otherwise the result
            // is built from photoList alone, with an empty upload list.
            if (getNeedUploadImages(photoList).size > 0) {
                PublishManager.upLoadImgs2BOS(getNeedUploadImages(photoList),
                        {

                            uploadRetryCount = 0
                            // Upload results may not come back in selection order, so they are
                            // sorted back to match photoList before publishing.
                            val uploadResult = resortUploadImages(photoList, it) //图片上传完成后，排序回来

                            publish(uploadResult, null)
                        },
                        {
                            uploadRetryCount++
                            uploadImagesOrVideo()
                        },
                        { _, task: UploadFileTask? ->
                            val uploadImageTask = task as? UploadImageTask
                            // The per-file callback records each finished image in
                            // mUploadedPicList, keyed by file name, with its size and URL.
                            uploadImageTask?.run {
                                mUploadedPicList[fileName] = ImageEntity(imgInfo.width, imgInfo.height, url)
                            }
                        })
            } else {
                uploadRetryCount = 0
                val uploadResult = resortUploadImages(photoList, ArrayList())
                publish(uploadResult, null)
            }
        } else if (selectVideo != null) {
            // This guard repeats the one in preparePublish, but here it also closes the dialog,
            // because the chain has already started.
            if (TextUtils.isEmpty(mVideoUploadUrl)) {
                UniversalToast.makeText(this, "正在上传视频中").showToast()
                setPublishing(false)
                return
            }

            // publish reads only videoUrl from this object. The card's cover, width and height
            // come from uploadedVideoCover instead.
            val videoCardEntity = VideoCardEntity()
            videoCardEntity.des = inputView.text.toString()
            videoCardEntity.videoUrl = mVideoUploadUrl
            videoCardEntity.width = selectVideo?.width ?: 0
            videoCardEntity.height = selectVideo?.height ?: 0
            videoCardEntity.cover = uploadedVideoCover

            publish(null, videoCardEntity)
        } else {
            //无图，无视频时
            publish(null, null)
        }
    }

    /**
     * Builds a video card when a video card is passed and a forum card otherwise. Timestamps are
     * in seconds: for example, 12,345 ms gives 12.
     */
    private fun publish(imageList: ArrayList<ImageEntity>?, videoCard: VideoCardEntity?) {
        val timeStamp = System.currentTimeMillis() / 1000
        val card: CardEntity = when {
            videoCard != null -> VideoCardEntity()
            else -> ForumCardEntity()
        }

        card.title = et_title.text.toString()
        card.des = et_desc.text.toString()
        card.cover = challengeCoverEntity
        card.author = getCachedUserInfo()
        card.createDate = timeStamp
        card.updateDate = timeStamp
        card.contentType = 0
        if (card is ForumCardEntity) {
            card.images = imageList
        }
        if (card is VideoCardEntity) {
            card.videoUrl = videoCard?.videoUrl
            card.videoCover = uploadedVideoCover
            // Width and height fall back to 1 when no video cover exists.
            card.width = uploadedVideoCover?.width ?: 1
            card.height = uploadedVideoCover?.height ?: 1
        }

        // Tags come from the shared TagSelectManager, and the level from the selector, defaulting
        // to 0.
        card.challengeInfo = ChallengeEntity().apply {
            challengeType = 0
            tagList = TagSelectManager.selectedTags
            challengeLevel = level_selector?.selectedLevel ?: 0
            totalCheckNum = 1
        }

        // On success: dismiss the dialog, store the server card id, broadcast the event, delete
        // the draft off the main thread, close a DraftActivity below this one, then finish.
        UPHttpRequestUtility.publishChallenge(card, { result: PublishChallengeResult? ->
            setPublishing(false)
            card.cardID = result?.cardId

            // 发布成功后发送信号
            EventBus.getDefault().post(PublishChallengeSuccessEvent(card))

            // 通知弹窗
            UniversalToast.makeText(AppRuntime.getAppContext(), "发布成功").show()
            UPUbcUtils.mInstance.pubRstEvent(true, "challenge")

            // 删除草稿箱
            if (draftEntity != null) {
                // draftEntity was checked just above, and the delete runs on the same serial
                // worker used for saving.
                dispatchSerialWork { getDraftDao().deleteDraft(PassportManager.uid.toString(), draftEntity!!) }
            }

            handleDraftWhenPostSuccess()

            finish()
        },
                {
                    // On failure the dialog closes and the entered content stays, so the user can
                    // tap publish again.
                    UniversalToast.makeText(this, "发布失败").show()
                    setPublishing(false)
                    UPUbcUtils.mInstance.pubRstEvent(false, "challenge")
                })
    }

    /**
     * If the activity directly below is DraftActivity, removes it from ActivityStack and finishes
     * it, so leaving this screen does not land on that draft list.
     */
    internal fun handleDraftWhenPostSuccess() {
        ActivityStack.getPrev()?.run {
            if (this is DraftActivity) {
                ActivityStack.remove(this)
                this.finish()
                return
            }
        }
    }

    /**
     * Runs on the main thread because it updates views. It sets the cropped file as the cover,
     * hides the tip and checks again whether publishing is possible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCropPhotoResult(cropImageResultEvent: CropImageResultEvent) {

        NetImgUtils.mInstance.displayImage(File(cropImageResultEvent.imageItem.cropUrl), iv_cover, COMMON_IMAGE_PLACEHOLDER_DRAWABLE, null, true)
        ll_cover_tips.visibility = View.INVISIBLE
        challengeCoverPath = cropImageResultEvent.imageItem.cropUrl

        checkCanPublish()
    }

    /**
     * The only place isPublishing changes. It shows the lazily created dialog when true and
     * dismisses it when false.
     */
    internal fun setPublishing(flag: Boolean) {
        isPublishing = flag

        if (flag) {
            if (appLoadingDialog == null) {
                appLoadingDialog = AppLoadingDialog(this).apply {
                    setDialogCancelable(false)
                    setContent("正在发布")
                }
            }
            appLoadingDialog?.show()
        } else {
            appLoadingDialog?.dismiss()
        }
    }

    /**
     * Silent check: it only updates the button state and shows no toast.
     */
    override fun checkCanPublish() {
        checkInfoReady(false)
    }

    /**
     * TagSelectManager is a singleton, so its tags are cleared here or they would carry over into
     * the next challenge.
     */
    override fun onDestroy() {
        super.onDestroy()
        TagSelectManager.clear()
    }
}
