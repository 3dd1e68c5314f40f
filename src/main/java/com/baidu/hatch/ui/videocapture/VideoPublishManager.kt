/*
 * Keeps track of the draft that belongs to a video publish, as a singleton that is created on
 * first use. Before publishing, saveDraftBeforePublish marks either the current edit draft or its
 * backup as visible and writes it through DraftManager. It then stores that draft's name through
 * SpUtils, under a key joined with the signed-in user id. existEditDraft and
 * recoverVideoPublishActivity later read that name and query the draft database. Each acts on the
 * single result that its one-shot listener receives. resetEditDraft and resetEditDraftName replace
 * the stored name with the string reset.
 */
package com.baidu.hatch.ui.videocapture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.sapi2.SapiAccountManager
import com.baidu.ugc.UgcSdk
import com.baidu.ugc.UgcStartDataManager
import com.baidu.ugc.bean.MusicData
import com.baidu.ugc.drafs.DBUpdateCallbackAdapter
import com.baidu.ugc.drafs.DraftManager
import com.baidu.ugc.drafs.model.VideoDraftBean
import com.baidu.ugc.localfile.task.VideoLocalStorageTask
import com.baidu.ugc.publish.activity.PublishVideoActivity
import com.baidu.ugc.publish.upload.ProcessCacheManager
import com.baidu.ugc.publish.upload.UploadManager
import com.baidu.ugc.ui.manager.UgcFileManager
import com.baidu.ugc.utils.SpUtils
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.videocapture.minivideo.third.capture.CaptureManager

/**
 * Only getInstance creates an instance, through the private constructor.
 */
class VideoPublishManager private constructor() {

    interface VideoPublishCallback {
        fun onSuccess(vid: String?)
        fun onFailed()
    }

    //判断存不存在被编辑的草稿
    interface ExistEditDraftCallback {
        fun onExistEditDraft(exist: Boolean)
    }

    companion object {

        /**
         * Prefix of the per-user storage key that holds the name of the draft being published;
         * getPostSpKey appends the user id.
         */
        val CURRENT_POST_VIDEO_KEY = "CURRENT_POST_VIDEO_KEY"

        /**
         * Volatile together with the double-checked lock below makes threads see a fully built
         * instance and creates at most one.
         */
        @Volatile
        private var mInstance: VideoPublishManager? = null

        fun getInstance(): VideoPublishManager? {
            if (mInstance == null) {
                synchronized(VideoPublishManager::class.java) {
                    if (mInstance == null) {
                        mInstance = VideoPublishManager()
                    }
                }
            }
            return mInstance
        }
    }

    fun publishVideoIdentify(
        cardEntity: VideoCardEntity,
        successCallBack: (() -> Unit)?,
        failCallBack: ((String) -> Unit)?
    ) {
    }

    /**
     * Records the draft state for this card, using its title and cover, through
     * saveDraftBeforePublish.
     */
    fun publishVideo(
        activity: Activity,
        cardEntity: VideoCardEntity,
        videoPath: String,
        isSaveLocal: Boolean,
        draftEntity: DraftEntity?
    ) {
        saveDraftBeforePublish(cardEntity)
    }

    /**
     * Adds the published file to the device gallery only when isSaveLocal is true.
     */
    private fun doAfterPublishSuccess(
        videoPath: String,
        isSaveLocal: Boolean,
        videoDraft: DraftEntity?
    ) {
        // 存本地相册
        if (isSaveLocal) {
            videoLocalStorage(videoPath)
        }
    }

    private fun videoLocalStorage(videoPath: String) {
        // An empty path returns without starting the storage task.
        if (TextUtils.isEmpty(videoPath)) return
        // 更新相册
        VideoLocalStorageTask("", "", -1).execute(videoPath)
    }

    /**
     * Resets the cached upload bean and reports the finished publish to UploadManager.
     */
    private fun resetCacheBeanAndFile() {
        ProcessCacheManager.getInstance().uploadCacheBean.initBean()
        UploadManager.getInstance().publishSuccess()
    }

    private fun startTargetActivity() {
        val jsonData = UgcStartDataManager.structureStartData(
            false,
            false,
            "",
            "draft_box",
            "draft_box",
            2,
            "0"
        )
        val mStartData = UgcSdk.StartData.parseJSON(jsonData)
        // The editor opens only when the start data parses and the SDK's iPoxy is set; otherwise
        // nothing happens.
        if (mStartData != null && UgcSdk.getInstance().iPoxy != null) {
            UgcSdk.getInstance().setParams(jsonData)
            UgcSdk.getInstance().startEditActivity(mStartData, "draft_recover")
        }
    }

    private fun startVideoPublishActivity(videoDraftBean: VideoDraftBean) {
        val bundle = Bundle()
        bundle.putString("path", videoDraftBean.videoPath)
        bundle.putString("effectdata", videoDraftBean.effectData)
        // The music path is added only when the draft's music data parses; otherwise the bundle
        // has no music_path key.
        if (MusicData.parse(videoDraftBean.musicData) != null) {
            bundle.putString("music_path", MusicData.parse(videoDraftBean.musicData).localPath)
        }
        bundle.putString("topic", videoDraftBean.topicData)
        val intent = Intent()
        intent.setClass(UpUpApplication.getContext(), PublishVideoActivity::class.java)
        intent.putExtras(bundle)
        UpUpApplication.getContext().startActivity(intent)
    }

    /**
     * Marks the current edit draft as visible and writes it back; with no current draft it does
     * nothing.
     */
    private fun updateDraftVisible() {
        val videoDraftBean: VideoDraftBean? = DraftManager.getInstance().getCurrentEditDraft()
        if (videoDraftBean != null) {
            videoDraftBean.setVisibility(1)
            DraftManager.getInstance().updateDraftBeanAndDB(videoDraftBean, false)
        }
    }


    /**
     * Picks the draft to mark for publishing. When enterFrom is 1, the current edit draft is
     * updated in place; otherwise the backup, if there is one, is copied into the draft box and
     * becomes the current edit draft. The chosen draft name, or an empty string when no draft
     * applies, is then stored under the user's key.
     */
    private fun saveDraftBeforePublish(cardEntity: VideoCardEntity) {
        val draftName: String
        val videoDraftBean = DraftManager.getInstance().currentEditDraft
        val videoDraftBeanBackUp = DraftManager.getInstance().currentEditDraftBackUp
        if (UgcStartDataManager.enterFrom == 1) { // 草稿存储
            if (videoDraftBean != null) {
                videoDraftBean.setSubTitle(cardEntity.title)
                videoDraftBean.setVisibility(1)
                // A missing or empty cover URL clears the cover path rather than keeping an older
                // one.
                if (!TextUtils.isEmpty(cardEntity.cover?.imageUrl)) {
                    videoDraftBean.setCoverPath(cardEntity.cover?.imageUrl)
                } else {
                    videoDraftBean.setCoverPath(null)
                }
                draftName = videoDraftBean.draftName
                UgcFileManager.setDraftFilePath(draftName)
                videoDraftBean.setBackUpType(0)
                DraftManager.getInstance().updateDraftBeanAndDB(videoDraftBean, false)
            } else {
                draftName = ""
            }
        } else if (videoDraftBeanBackUp != null) { // 草稿备份
            videoDraftBeanBackUp.setSubTitle(cardEntity.title)
            videoDraftBeanBackUp.setVisibility(1)
            if (!TextUtils.isEmpty(cardEntity.cover?.imageUrl)) {
                videoDraftBeanBackUp.setCoverPath(cardEntity.cover?.imageUrl)
            } else {
                videoDraftBeanBackUp.setCoverPath(null)
            }
            // 以备份的副本写入草稿箱
            val tempBackUpBean = VideoDraftBean()
            // The JSON round trip gives the database write its own bean, separate from the backup
            // bean kept below as the current edit draft; if parsing throws, the exception is
            // printed and the write still runs.
            try {
                tempBackUpBean.parse(videoDraftBeanBackUp.toJson().toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            DraftManager.getInstance().updateDraftBeanAndDB(tempBackUpBean, false)
            // The backup record is removed only after its copy has been written.
            DraftManager.getInstance().deleteDraftBackUp(0, false, true)
            draftName = videoDraftBeanBackUp.getDraftName()
            UgcFileManager.setDraftFilePath(draftName)
            videoDraftBeanBackUp.setBackUpType(0)
            DraftManager.getInstance().currentEditDraft = videoDraftBeanBackUp
        } else {
            draftName = ""
        }
        // With an empty name stored, existEditDraft answers false without querying.
        SpUtils.putString(getPostSpKey(CURRENT_POST_VIDEO_KEY), draftName)
    }

    private fun getPostSpKey(key: String): String {
        // Scopes the key per account: a uid of 42 gives CURRENT_POST_VIDEO_KEY42.
        return key + getUserId()
    }

    private fun getUserId(): String {
        return SapiAccountManager.getInstance().getSession("uid")
    }

    /**
     * Hides the draft being edited, preferring the current edit draft and falling back to its
     * backup.
     */
    private fun setDraftUnVisible() {
        val draftManager = DraftManager.getInstance()
        val videoDraftBean = draftManager.currentEditDraft
        val videoDraftBeanBackUp = draftManager.currentEditDraftBackUp
        val bean = videoDraftBean ?: videoDraftBeanBackUp
        if (bean != null) {
            bean.setVisibility(0)
            DraftManager.getInstance().updateDraftBeanAndDB(bean, false)
        }
    }

    /**
     * 恢复草稿并进入编辑页面
     */
    fun recoverVideoPublishActivity() {
        // Reads the stored draft name and queries the database for it; the listener below handles
        // the result when it arrives.
        CaptureManager.getInstance().init()
        val draftName = SpUtils.getString(getPostSpKey(CURRENT_POST_VIDEO_KEY))
        val draftManager = DraftManager.getInstance()
        draftManager.addListener(object : DBUpdateCallbackAdapter() {
            override fun onQueryResult(videoDraftBeanJsonString: String) {
                super.onQueryResult(videoDraftBeanJsonString)
                if (!TextUtils.isEmpty(videoDraftBeanJsonString)) {
                    val videoDraftBean = VideoDraftBean()
                    videoDraftBean.parse(videoDraftBeanJsonString)
                    // A visible draft is hidden before it is stored as the backup, and it is later
                    // made visible again by saveDraftBeforePublish.
                    if (videoDraftBean.getVisibility() == 1) {
                        videoDraftBean.setVisibility(0)
                    }
                    UgcFileManager.setDraftFilePath(videoDraftBean.getDraftName())
                    DraftManager.getInstance().insertDbDraftBackUp(videoDraftBean, false)
                    // Opens the editor, then clears the current edit draft so that later code
                    // finds none set.
                    startTargetActivity()
                    draftManager.currentEditDraft = null
                }
                // The listener removes itself after the first result, empty or not, so each call
                // handles exactly one query.
                draftManager.removeListener(this)
            }
        })
        draftManager.queryByDraftNameAndUserId(draftName, getUserId())
    }

    /**
     * 重置草稿信息
     */
    fun resetEditDraft() {
        // Stores the literal reset rather than an empty name, so existEditDraft still runs a
        // database query with that name.
        SpUtils.putString(getPostSpKey(CURRENT_POST_VIDEO_KEY), "reset")
        val draftManager = DraftManager.getInstance()
        draftManager.currentEditDraft = null
    }

    /**
     * Like resetEditDraft, but leaves DraftManager's current edit draft in place.
     */
    fun resetEditDraftName() {
        SpUtils.putString(getPostSpKey(CURRENT_POST_VIDEO_KEY), "reset")
    }

    fun existEditDraft(callback: ExistEditDraftCallback) {
        val draftName = SpUtils.getString(getPostSpKey(CURRENT_POST_VIDEO_KEY))
        // A missing or empty name answers false at once, on the calling thread, without a query.
        if (TextUtils.isEmpty(draftName)) {
            callback.onExistEditDraft(false)
            return
        }
        val draftManager = DraftManager.getInstance()
        draftManager.addListener(object : DBUpdateCallbackAdapter() {
            override fun onQueryResult(videoDraftBeanJsonString: String) {
                super.onQueryResult(videoDraftBeanJsonString)
                if (TextUtils.isEmpty(videoDraftBeanJsonString)) {
                    callback.onExistEditDraft(false)
                } else {
                    val videoDraftBean = VideoDraftBean()
                    videoDraftBean.parse(videoDraftBeanJsonString)
                    // Only a stored draft with visibility 1, as set before publishing, counts as
                    // an existing draft.
                    if (videoDraftBean.getVisibility() == 1) {
                        callback.onExistEditDraft(true)
                    } else {
                        callback.onExistEditDraft(false)
                    }
                }
                draftManager.removeListener(this)
            }
        })
        draftManager.queryByDraftNameAndUserId(draftName, getUserId())
    }
}
