/*
 * Builds share payloads for one piece of content in the shape each target expects: a plain-text
 * system share intent, QQ and Qzone parameter bundles, WeChat media messages, and a Weibo status
 * with image URIs. Instances come only from Builder, which collects the text, link and image
 * fields that every create method then reads without changing them. When the image has to be
 * fetched, loadSharedBitmapForWeChat goes through getEncodeImage and Fresco's encoded-image
 * pipeline, and the bytes are handed back through SharedBitmapForWechatCallback.
 * createQQImageMessage may first download displayImg and reports the finished bundle through a
 * lambda.
 */
package com.baidu.hatch.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import androidx.core.app.ShareCompat

import com.baidu.hatch.utils.ImageUtils
import com.baidu.searchbox.common.runtime.AppRuntime
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * The constructor is private, so every instance comes from Builder.build, and the public vals let
 * callers read the link, state, delete-dialog settings and image sources after building.
 */
class ShareContentFactory private constructor(private val context: Activity,
                                              val shareUrl: String?,
                                              private val title: String?,
                                              private val content: String?,
                                              private val picUrl: String?,
                                              val state: Int = 0,
                                              val deleteDialogParams: DeleteDialogParams? = null,
                                              val localPath: String? = null,
                                              val displayImg: String? = null,
                                              val displayImgBase64: String? = null) {

    /**
     * Only context is in the primary constructor, so the equals, hashCode and copy generated for
     * this data class see only context. Every other field is set through the chained setters, each
     * of which returns this.
     */
    data class Builder(private var context: Activity) {
        private var shareUrl: String? = null
        private var title: String? = null
        private var content: String? = null
        private var picUrl: String? = null
        private var deleteDialogParams: DeleteDialogParams? = null
        private var state: Int = 0

        private var localPath: String? = null
        private var displayImg: String? = null
        private var displayImgBase64: String? = null

        fun shareUrl(shareUrl: String): Builder {
            this.shareUrl = shareUrl
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun content(content: String): Builder {
            this.content = content
            return this
        }

        fun picUrl(picUrl: String?): Builder {
            this.picUrl = picUrl
            return this
        }

        fun state(state: Int): Builder {
            this.state = state
            return this
        }

        /**
         * Any setter that was not called leaves its field null, or 0 for state, and build passes
         * that default on unchanged.
         */
        fun build(): ShareContentFactory {
            return ShareContentFactory(
                context,
                shareUrl,
                title,
                content,
                picUrl,
                state,
                deleteDialogParams,
                localPath,
                displayImg,
                displayImgBase64)
        }

        fun deleteDialogParams(deleteDialogParams: DeleteDialogParams?): Builder {
            this.deleteDialogParams = deleteDialogParams
            return this
        }

        fun localPath(localPath: String?): Builder {
            this.localPath = localPath
            return this
        }

        fun displayImg(displayImg: String?): Builder {
            this.displayImg = displayImg
            return this
        }

        fun displayImgBase64(displayImgBase64: String?): Builder {
            this.displayImgBase64 = displayImgBase64
            return this
        }
    }

    /**
     * 创建系统分享Intent
     */
    fun createIntent(): Intent {
        // The text joins title and link with one space, so title "T" and shareUrl "U" give "T U".
        return ShareCompat.IntentBuilder.from(context).setSubject(title).setText(
            "$title $shareUrl").setChooserTitle("分享").setType("text/plain").intent
    }

    /**
     * 创建分享到qq、qq空间的参数
     */
    fun createQQMessage(shareQzone: Boolean): Bundle {
        // appName is put before the branch, so both the Qzone and the QQ bundles carry it, and
        // both use req_type 1.
        val params = Bundle()
        params.putString("appName", context.getString(R.string.app_name))

        // Qzone takes its image as a one-item string list under imageUrl, while plain QQ takes a
        // single string under the same key. Either key is written only when picUrl is non-null.
        if (shareQzone) {
            // QQ空间
            params.putInt("req_type", 1)
            params.putString("title", title)
            params.putString("summary", content)
            params.putString("targetUrl", shareUrl)

            if (null != picUrl) {
                val list = ArrayList<String>()
                list.add(picUrl)
                params.putStringArrayList("imageUrl", list)
            }
        } else {
            // QQ分享
            params.putInt("req_type", 1)
            // 标题名称
            params.putString("title", title)
            // 内容描述
            params.putString("summary", content)
            // 跳转地址
            params.putString(
                "targetUrl", shareUrl)
            // 缩略图地址
            if (this.picUrl != null) {
                params.putString("imageUrl", picUrl)
            }
            //分享面板的文案
            params.putString("appName", context.getString(R.string.app_name))
        }
        return params
    }


    /**
     * 创建分享给微信消息
     */
    fun createWeChatMessage(shareDisplayImg: Boolean,
                            thumbImg: ByteArray?): WXMediaMessage {
        // The title and description are set in both modes, and only the media object and where
        // thumbImg goes depend on shareDisplayImg.
        val msg = WXMediaMessage()

        msg.title = title
        msg.description = content
        val mediaObject: WXMediaMessage.IMediaObject
        if (shareDisplayImg) {
            // 分享图片
            mediaObject = WXImageObject()
        } else {
            // 在这里传入分享页面的链接
            mediaObject = WXWebpageObject()
        }

        // In image mode thumbImg becomes the whole image and thumbData stays unset. In webpage
        // mode it is only the thumbnail, and a null thumbImg leaves thumbData empty.
        if (mediaObject is WXImageObject) {
            mediaObject.imageData = thumbImg
        } else if (mediaObject is WXWebpageObject) {
            mediaObject.webpageUrl = shareUrl
            if (thumbImg != null) {
                msg.thumbData = thumbImg
            }
        }

        msg.mediaObject = mediaObject
        return msg
    }

    /**
     * Shares a local image file by path, with no title or description set.
     */
    fun createWeChatImageMsg(imgPath: String?): WXMediaMessage {
        val msg = WXMediaMessage()
        val wxMediaObject = WXImageObject()
        wxMediaObject.imagePath = imgPath
        msg.mediaObject = wxMediaObject
        return msg
    }

    /**
     * 创建分享给微博消息
     */
    fun createWeiboStatus(shareDisplayImg: Boolean): WeiboShareStatus {
        // Without a localPath the image source is displayImg or picUrl, depending on
        // shareDisplayImg. A non-empty localPath is turned into a file URI string instead.
        val uris = ArrayList<String>()
        //本地图片优先级最高
        var path: String? = if (TextUtils.isEmpty(localPath)) {
            if (shareDisplayImg) displayImg else picUrl
        } else {
            Uri.fromFile(File(localPath!!)).toString()
        }

        // When shareDisplayImg is set and base64 data exists, the decoded bitmap is written to a
        // fixed cache file as full-quality JPEG. That file's path then replaces whichever path was
        // chosen above, localPath included. Each call overwrites the same file.
        if (shareDisplayImg && !TextUtils.isEmpty(displayImgBase64)) {
            val tmpFile = File(context.externalCacheDir, "weibo_share_tmp.jpg")
            val fos = FileOutputStream(tmpFile)
            try {
                ImageUtils.stringToBitmap(displayImgBase64!!).compress(Bitmap.CompressFormat.JPEG,
                    100,
                    fos)
            } finally {
                fos.close()
            }
            path = tmpFile.path
        }

        // A null path leaves the URI list empty rather than adding a null entry.
        if (path != null) {
            uris.add(path)
        }

        val appName = AppRuntime.getAppContext().getString(R.string.app_name)

        // The text is empty only when title, content and shareUrl are all empty. Otherwise it
        // reads, for example, title "A", content "B", app name "X" and link "U" as "A B #X# U".
        return if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(
                shareUrl)) {
            WeiboShareStatus("", uris)
        } else {
            WeiboShareStatus("$title $content #$appName# $shareUrl", uris)
        }
    }

    /**
     * True when any of the three image sources is non-empty. Null and empty strings both count as
     * absent.
     */
    fun isImageOnly() = displayImg?.isNotEmpty() == true || displayImgBase64?.isNotEmpty() == true
            || localPath?.isNotEmpty() == true

    /**
     * 加载Bitmap
     */
    fun loadSharedBitmapForWeChat(shareDisplayImg: Boolean,
                                  callback: SharedBitmapForWechatCallback) {
        //base64图片存在直接返回
        if (shareDisplayImg && !TextUtils.isEmpty(displayImgBase64)) {
            // Any data-URL prefix up to "base64," is stripped; the image is then compressed
            // to at most 1024 * 10 * 1024 = 10,485,760 bytes.
            val base64Bytes = Base64.decode(displayImgBase64!!.substringAfter("base64,"), Base64.DEFAULT)
            // Here the callback runs synchronously and the method returns before any Fresco
            // request is made.
            callback.onResult(ShareManager.compressImage(
                base64Bytes, 1024 * 10 * 1024))
            return
        }

        // 地址为空时使用默认图片
        getEncodeImage((
            if (shareDisplayImg) displayImg else picUrl
        )?.let { Uri.parse(it) }, object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            // Fresco failures, and the failures getEncodeImage reports itself, end here as
            // onResult(null), and the data source is then closed if it is still open.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                callback.onResult(null)
                if (!dataSource.isClosed) {
                    dataSource.close()
                }
            }

            // Because the subscriber runs on CallerThreadExecutor, this callback runs on whichever
            // thread delivers the result. onResult is called exactly once per delivered result,
            // with null for a missing reference or any exception.
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                var bytes: ByteArray?
                val imageRef = dataSource.result
                try {
                    bytes = if (imageRef != null && imageRef.get() != null
                    ) {
                        val imageBuffer = imageRef.get()

                        // 复制到byte中
                        val inputStream =
                            PooledByteBufferInputStream(imageBuffer)
                        // Copies into a heap array because the pooled buffer is released once the
                        // reference is closed below.
                        val imageBytes = ByteArray(imageBuffer.size())
                        inputStream.read(imageBytes, 0, imageBuffer.size())

                        // Display images may reach 10,485,760 bytes, while link thumbnails are
                        // capped at 32 * 1024 = 32,768 bytes.
                        ShareManager.compressImage(
                            imageBytes,
                            if (shareDisplayImg) 1024 * 10 * 1024
                            else 32 * 1024)
                    } else {
                        null
                    }
                } catch (throwable: Throwable) {
                    bytes = null
                } finally {
                    CloseableReference.closeSafely(imageRef)
                }

                callback.onResult(bytes)

                if (!dataSource.isClosed) {
                    dataSource.close()
                }
            }
        })
    }

    /**
     * 获取图片的编码数据，结果通过callback返回
     *
     * @param uri 图片地址，为空时使用默认图片
     */
    private fun getEncodeImage(uri: Uri? = null,
                               callback: BaseDataSubscriber<CloseableReference<PooledByteBuffer>>)
    {
        // The variable is declared outside the try so the catch can tell whether the request was
        // created before the exception was thrown.
        var dataSource: DataSource<CloseableReference<PooledByteBuffer>>? = null
        try {
            // A null uri falls back to the bundled default drawable, so a share with no picture
            // still gets a thumbnail.
            if (uri == null) {
                val imageRequest = ImageRequestBuilder.newBuilderWithResourceId(
                    R.drawable.wx_share_default)
                    .build()
                dataSource =
                    Fresco.getImagePipeline()
                        .fetchEncodedImage(imageRequest, CallerThreadExecutor.getInstance())
                dataSource.subscribe(callback, CallerThreadExecutor.getInstance())
            } else {
                val imageRequest = ImageRequest.fromUri(uri)
                dataSource = Fresco.getImagePipeline()
                    .fetchEncodedImage(imageRequest, CallerThreadExecutor.getInstance())
                dataSource.subscribe(callback, CallerThreadExecutor.getInstance())
            }
        } catch (e: Exception) {
            // If the exception came before any data source existed, the default drawable is
            // requested instead. If it came after, the subscriber's onFailure is called, which
            // ends in onResult(null).
            if (dataSource == null) {
                val imageRequest = ImageRequestBuilder.newBuilderWithResourceId(
                    R.drawable.wx_share_default)
                    .build()
                dataSource = Fresco.getImagePipeline()
                    .fetchEncodedImage(imageRequest, CallerThreadExecutor.getInstance())
                dataSource.subscribe(callback, CallerThreadExecutor.getInstance())
            } else {
                callback.onFailure(dataSource)
            }
        }
    }

    /**
     * Qzone expects a list holding the file's path, taken from its file URI, under imageUrl, while
     * QQ expects a single imageLocalUrl string. For QQ a null imgPath is stored as is.
     */
    private fun setQQImagesParams(shareQzone: Boolean, bundle: Bundle, imgPath: String?) {
        if (shareQzone) {
            if (imgPath != null) {
                val arrayList = ArrayList<String>()
                val fileUri = Uri.fromFile(File(imgPath))
                arrayList.add(fileUri.path!!)
                bundle.putStringArrayList("imageUrl", arrayList)
            }
        } else {
            bundle.putString("imageLocalUrl", imgPath)
        }

    }

    /**
     * Qzone uses req_type 3 and QQ uses req_type 5, and only the QQ bundle gets appName. cb
     * receives the same bundle that setQQImagesParams filled in.
     */
    fun createQQImageMessage(shareQzone: Boolean, cb: ((bundle: Bundle) -> Unit)?) {
        val params = Bundle()
        if (shareQzone) {
            params.putInt("req_type", 3)
        } else {
            params.putInt("req_type", 5)
            // 手Q上显示的应用名称
            params.putString("appName", context.getString(R.string.app_name))
        }

        // When displayImg is non-empty it is downloaded first, and cb runs only if the download
        // succeeds with a non-empty path. If it does not, cb is never called. Without displayImg,
        // localPath is used at once and cb runs synchronously.
        if (displayImg?.isNotEmpty() == true) {
            //图片存在先下载图片再发起分享
            ImageUtils.downloadImageToDir(displayImg) { isSuccess, finalImgPath ->
                if (isSuccess && finalImgPath?.isNotEmpty() == true) {
                    setQQImagesParams(shareQzone, params, finalImgPath)
                    cb?.invoke(params)
                }
            }
        } else {
            setQQImagesParams(shareQzone, params, localPath)
            cb?.invoke(params)
        }
    }

    /**
     * Receives the compressed image bytes, or null when loading, reading or compressing failed.
     */
    interface SharedBitmapForWechatCallback {
        fun onResult(bytes: ByteArray?)
    }

}
