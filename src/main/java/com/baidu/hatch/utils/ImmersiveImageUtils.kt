/*
 * Fetches a decoded bitmap for a URI string through Fresco and hands delivery to
 * dispatchMainLoopWork. Unlike the ImageLoader helpers, it passes the pipeline's own bitmap rather
 * than a createBitmap result. It closes the data source only after the callback runs.
 */
package com.baidu.hatch.utils

import android.graphics.Bitmap
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.searchbox.common.runtime.AppRuntime
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

fun getBitmapByUri(uri: String?, callback: ((Bitmap) -> Unit)?, failCallback: (() -> Unit)? = null) {
    uri ?: return
    val request = uri.let {
        ImageRequest.fromUri(uri)
    }
    val dataSource = request.let {
        Fresco.getImagePipeline().fetchDecodedImage(it, AppRuntime.getAppContext())
    }
    dataSource?.subscribe(object : BaseBitmapDataSubscriber() {
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            dataSource.close()
            failCallback?.invoke()
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (dataSource.isFinished && bitmap != null && !bitmap.isRecycled) {
                dispatchMainLoopWork {
                    // Checked again because the bitmap can be recycled between posting and
                    // running; the source stays open until then so the bitmap remains valid.
                    if (!bitmap.isRecycled) {
                        callback?.invoke(bitmap)
                        dataSource.close()
                    }
                }
            }
        }
    }, CallerThreadExecutor.getInstance())
}
