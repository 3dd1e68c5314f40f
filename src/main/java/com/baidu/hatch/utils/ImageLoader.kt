/*
 * Loads a decoded bitmap through the Fresco pipeline, from a local file or a URI string, with
 * optional resizing. Both functions build an ImageRequest, fetch it with the app context, and
 * subscribe on the calling thread's executor. A finished bitmap is passed through
 * Bitmap.createBitmap before the callback, since the pipeline may release its own bitmap once the
 * subscriber returns. The data source is closed after a failure or after that final result.
 */
package com.baidu.hatch.utils

import android.graphics.Bitmap
import android.net.Uri
import com.baidu.searchbox.common.runtime.AppRuntime
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File

fun getBitmapByFile(file: File?, width: Int = 0, height: Int = 0, callback: ((Bitmap) -> Unit)?, failedCallback: (() -> Unit)? = null) {
    // A null file returns at once, and neither callback fires.
    file ?: return
    val request = file.let {
        with(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file))) {
            // Resizing needs both sizes non-zero; e.g. 200 by 0 decodes at full size.
            if(width != 0 && height != 0) {
                this.resizeOptions = ResizeOptions(width, height)
            }
            build()
        }
    }
    val dataSource = request.let {
        Fresco.getImagePipeline().fetchDecodedImage(it, AppRuntime.getAppContext())
    }
    dataSource?.subscribe(object : BaseBitmapDataSubscriber() {
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            dataSource.close()
            failedCallback?.invoke()
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            // Intermediate results, such as progressive scans, are skipped; only the final
            // non-null bitmap is delivered.
            if (dataSource.isFinished && bitmap != null) {
                try {
                    val bmp = Bitmap.createBitmap(bitmap)
                    callback?.invoke(bmp)
                } catch (e: Throwable) {
                    failedCallback?.invoke()
                }
                dataSource.close()
            }
        }
    }, CallerThreadExecutor.getInstance())
}

fun getBitmapByUrl(url: String?, width: Int = 0, height: Int = 0, callback: ((Bitmap) -> Unit)?, failedCallback: (() -> Unit)? = null) {
    // Same flow as getBitmapByFile, except the source Uri is parsed from the string.
    url ?: return
    val request = url.let {
        with(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))) {
            if(width != 0 && height != 0) {
                this.resizeOptions = ResizeOptions(width, height)
            }
            build()
        }
    }
    val dataSource = request.let {
        Fresco.getImagePipeline().fetchDecodedImage(it, AppRuntime.getAppContext())
    }
    dataSource?.subscribe(object : BaseBitmapDataSubscriber() {
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            dataSource.close()
            failedCallback?.invoke()
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (dataSource.isFinished && bitmap != null) {
                try {
                    val bmp = Bitmap.createBitmap(bitmap)
                    callback?.invoke(bmp)
                } catch (e: Throwable) {
                    failedCallback?.invoke()
                }
                dataSource.close()
            }
        }
    }, CallerThreadExecutor.getInstance())
}
