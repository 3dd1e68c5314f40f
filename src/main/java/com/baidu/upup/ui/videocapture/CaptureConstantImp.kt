/*
 * Implements the capture module's ICaptureConstant callbacks as a service declared singleton
 * through the pyramid annotations. Publishing copies upload results into a VideoCardEntity and
 * passes it to VideoPublishManager, and saving a draft fills a DraftEntity's card and timestamps.
 * It also supplies API base URLs and storage credentials. Several callbacks have empty bodies or
 * return empty values.
 */
package com.baidu.upup.ui.videocapture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.baidu.capture.ICaptureConstant
import com.baidu.hatch.bean.BosAuthResult
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.videocapture.VideoPublishManager
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.ugc.publish.upload.HttpRequestPublishModule
import com.baidu.ugc.publish.upload.HttpRequestTokenModule
import com.baidu.upup.MainActivity
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.ui.videocapture.minivideo.third.capture.CaptureManager

import java.net.Proxy

@Service
@Singleton
class CaptureConstantImp : ICaptureConstant {
    @Deprecated(message = "失效")
    override fun afterPublishVideo(
        activity: Activity?,
        videoDescription: String?,
        meadiaId: String?,
        videoPath: String?,
        isSaveLocal: Boolean,
        videoInfo: HttpRequestPublishModule.VideoUploadModel?,
        coverInfo: HttpRequestPublishModule.ImageData?
    ) {
    }

    /**
     * Builds the card from the upload results and hands it, together with the local path, the
     * save-locally flag and the draft, to VideoPublishManager.
     */
    override fun afterPublishVideo(
        activity: Activity,
        videoDescription: String,
        mediaId: String,
        videoPath: String,
        isSaveLocal: Boolean,
        videoInfo: HttpRequestPublishModule.VideoUploadModel?,
        coverInfo: HttpRequestPublishModule.ImageData?,
        draftEntity: DraftEntity?
    ) {
        val videoCardEntity = VideoCardEntity()
        videoCardEntity.videoUrl = mediaId
        // The width, height and title are set only when videoInfo is present, so the description
        // is dropped when it is null.
        if (videoInfo != null) {
            videoCardEntity.width = videoInfo.width.toInt()
            videoCardEntity.height = videoInfo.height.toInt()
            videoCardEntity.title = videoDescription
        }

        // A cover is attached only when coverInfo exists, and its url, size and format are copied
        // across.
        if (coverInfo != null) {
            val coverImage = ImageEntity()
            coverImage.imageUrl = coverInfo.url
            coverImage.width = coverInfo.width
            coverImage.height = coverInfo.height
            coverImage.format = coverInfo.format
            videoCardEntity.cover = coverImage
        }
        // Because of the safe call, nothing is published if getInstance returns null.
        VideoPublishManager.getInstance()?.publishVideo(
            activity,
            videoCardEntity,
            videoPath,
            isSaveLocal,
            draftEntity)
    }

    override fun deleteVideoDraft() {
    }

    override fun deleteVideoDraft(draftEntity: DraftEntity?) {
    }

    override fun afterSaveVideoDraft(activity: Activity) {
        val captureManager = CaptureManager.getInstance()
        // Only when openCaptureSource equals 0 does it open MainActivity from the given activity.
        // Otherwise it does nothing.
        if (captureManager.openCaptureSource == 0) {
            val intent = Intent()
            intent.setClass(UpUpApplication.getContext(), MainActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getApiBase(version: String, path: String): String {
        return ApiConstant.getApiBase(version, path)
    }

    /**
     * Builds STS credentials from UPHttpRequestUtility.reqBosAuth. If that result is null, the
     * key, secret and token stay null, but the fixed bucket name is still set.
     */
    override fun getBosAuth(): HttpRequestTokenModule.STSInfo {
        val result: BosAuthResult? = UPHttpRequestUtility.reqBosAuth()
        val info = HttpRequestTokenModule.STSInfo()
        info.ak = result?.accessKey
        info.sk = result?.secretAccessKey
        info.token = result?.sessionToken
        info.bucket = "yoopu"
        return info
    }

    override fun requestFullScreen(context: Context?) {
        // Only UPActivity instances are asked to check full-screen mode. Null and other contexts
        // are ignored.
        if (context != null && context is UPActivity) {
            (context as UPActivity).checkIfNeedSetFullScreen()
        }
    }

    override fun startAlbumVideoActiviy(context: Context, from: Int) {

    }

    override fun getCurrentLocation(context: Context): Array<String?> {
        // Always returns a two-element array in which both entries are null.
        return arrayOfNulls(2)
    }

    /**
     * Always returns null, so no Proxy is supplied.
     */
    override fun createProxy(context: Context): Proxy? {
        return null
    }

    /**
     * Fills a draft with a freshly built card and refreshes its update time. Each call replaces
     * any card the draft held before.
     */
    override fun saveVideoDraft(
        activity: Activity?,
        draftName: String,
        videoDescription: String?,
        mediaId: String?,
        videoInfo: HttpRequestPublishModule.VideoUploadModel?,
        coverUrl: String?,
        draftEntity: DraftEntity?
    ) {
        // Shadows the parameter. A draft created here gets createTs, while a passed-in draft keeps
        // its original creation time.
        val draftEntity = draftEntity ?: DraftEntity().apply {
            createTs = System.currentTimeMillis()
        }
        val videoCardEntity = VideoCardEntity()
        videoCardEntity.draftName = draftName
        videoCardEntity.videoUrl = mediaId
        // Dimensions are recorded only when mediaId is non-empty and videoInfo is present.
        if (!TextUtils.isEmpty(mediaId) && videoInfo != null) {
            videoCardEntity.width = videoInfo.width.toInt()
            videoCardEntity.height = videoInfo.height.toInt()
        }
        videoCardEntity.title = videoDescription
        // An empty or null mediaId forces the cover to null. Otherwise a cover is attached only
        // for a non-empty coverUrl that does not end with ".mp4". For example, "a.jpg" becomes the
        // cover, while "clip.mp4" leaves the card's cover unset.
        if (TextUtils.isEmpty(mediaId)) {
            videoCardEntity.cover = null
        } else {
            if (!TextUtils.isEmpty(coverUrl) && coverUrl?.endsWith(".mp4") == false) {
                val coverImage = ImageEntity()
                coverImage.imageUrl = coverUrl
                videoCardEntity.cover = coverImage
            }
        }
        draftEntity.card = videoCardEntity
        draftEntity.updateTs = System.currentTimeMillis()
    }

    override fun requestStartAlbumActivity(context: Context) {
    }

    override fun startCreatePostActivity(
        context: Context,
        selectedImageUrls: MutableList<String>?
    ) {

    }

    override fun startTopicSelectActivity(context: Context?, topicId: String?) {

    }

}
