/*
 * Loads images into SimpleDraweeView through Fresco, which a lazily created singleton configures
 * once with an OkHttp network fetcher, downsampling and a disk cache under the app cache
 * directory. Public overloads first put RoundingParams on the view's hierarchy where needed, then
 * turn a URL, file or resource id into an ImageRequest and hand it down to the private
 * six-argument displayImage. That method builds the controller, sets the placeholder and failure
 * images, and retries after OutOfMemoryError using the shared mGcCounter. Every member is reached
 * through mInstance, whose construction runs Fresco.initialize, so the pipeline exists before any
 * cache query, eviction, pause or resume call here.
 */
package com.baidu.upup.core.net

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.baidu.android.util.io.FileUtils
import com.baidu.hatch.model.appendBOSSuffix
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.bumptech.glide.Glide
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.cache.disk.DiskCacheConfig
import java.io.File
import okhttp3.OkHttpClient

class NetImgUtils private constructor(){
    companion object {

        /**
         * Limit for GC-and-retry rounds in the OOM path of the private displayImage; the counter
         * is compared with it before each retry.
         */
        const val MAX_GC_COUNT = 3

        /**
         * Synchronized lazy init means concurrent first accesses build one instance, so
         * Fresco.initialize runs once per process from here.
         */
        val mInstance: NetImgUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetImgUtils()
        }
    }

    /**
     * Shared by all display calls: incremented on each OOM retry and set back to 0 only when it
     * reaches MAX_GC_COUNT, never after a successful display, so retries used by earlier calls
     * count against later ones.
     */
    private var mGcCounter = 0

    /**
     * Runs the Fresco setup in the constructor, so touching mInstance is what initializes the
     * image pipeline.
     */
    init {
        init()
    }

    /**
     * Clears only the disk caches; images already in memory caches stay and can still be shown.
     */
    private fun clearDiscCaches() {
        Fresco.getImagePipeline().clearDiskCaches()
    }

    /**
     * The returned config sends network downloads through FCOkHttpNetworkFetcher built on the
     * given client instead of Fresco's default fetcher.
     */
    private fun createBuilder(context: Context, okHttpClient: OkHttpClient): ImagePipelineConfig.Builder {
        return ImagePipelineConfig.newBuilder(context).setNetworkFetcher(FCOkHttpNetworkFetcher(okHttpClient))
    }

    /**
     * Order matters: the config (fetcher, downsampling, disk cache) must be complete before
     * Fresco.initialize, which reads it once.
     */
    private fun init() {
        val context = AppRuntime.getAppContext()
        val okHttpClient = OkHttpClient.Builder().build()
        // Downsampling lets Fresco decode large JPEGs at a reduced size when the request carries a
        // resize hint, which lowers memory use.
        val okHttpBuilder = createBuilder(context, okHttpClient)?.setDownsampleEnabled(true)
        // The main disk cache is rooted directly at the application's cacheDir; the image_cache
        // folder made by getFrescoDiskCacheDir is a separate path and is not passed here.
        val diskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(context.applicationContext.cacheDir).build()
        okHttpBuilder?.setMainDiskCacheConfig(diskCacheConfig)
        Fresco.initialize(context, okHttpBuilder?.build())
    }

    /**
     * Clears Fresco memory and disk caches plus Glide's disk cache; Glide's clearDiskCache has to
     * run off the main thread, so callers must invoke this from a background thread.
     */
    fun clearCaches() {
        Fresco.getImagePipeline().clearCaches()
        Glide.get(AppRuntime.getAppContext()).clearDiskCache()
    }

    /**
     * Disk copies survive, so isDiskCached and getCachedImageOnDisk can still succeed for the same
     * URL afterwards.
     */
    fun clearMemoryCaches() {
        Fresco.getImagePipeline().clearMemoryCaches()
    }

    /**
     * Evicts the parsed URI from Fresco's memory and disk caches; an empty string is skipped and
     * changes nothing.
     */
    fun clearSingleCache(url: String) {
        if (!TextUtils.isEmpty(url)) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url))
        }
    }

    /**
     * Null or already-closed sources are left alone, so calling this twice on one handle is a
     * no-op the second time.
     */
    fun closeSafely(mDataSourceHandle: DataSource<*>?) {
        if (mDataSourceHandle != null && !mDataSourceHandle.isClosed) {
            mDataSourceHandle.close()
        }
    }

    /**
     * The output is a square sized by the shorter source side, so a longer source is cut to its
     * top-left square. For example, 200x300 becomes 200x200 with a circle of radius 100 at (100, 100). The
     * circle has to be drawn before SRC_IN is set, because SRC_IN keeps source pixels only where
     * the circle already is.
     */
    fun createCircleBitmap(resource: Bitmap): Bitmap ? {
        val w = minOf(resource.width, resource.height)
        val paint = Paint()
        paint.isAntiAlias = true
        // ARGB_8888 keeps an alpha channel, so pixels outside the circle stay transparent rather
        // than black.
        val target = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        canvas.drawCircle(w / 2f, w / 2f, w / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(resource, 0f, 0f, paint)
        return target
    }

    @JvmOverloads
    fun displayBlurImage(url: String, imageView: SimpleDraweeView?, setting_blur_iterations: Int,
                         setting_blur_radius: Int, placeHoldDrawable: Drawable, controllerListener: ControllerListener<ImageInfo>? = null) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(IterativeBoxBlurPostProcessor(setting_blur_iterations, setting_blur_radius))
                    .build()
            displayImage(request, imageView, placeHoldDrawable, controllerListener, false)
        }
    }

    /**
     * 显示模糊效果图片
     */
    fun displayBlurImageWidthResource(resId: Int, imageView: SimpleDraweeView, setting_blur_iterations: Int,
            setting_blur_radius: Int, placeHoldDrawable: Drawable) {
        // Forwards with a null listener to the overload that also accepts a nullable view.
        displayBlurImageWidthResource(resId, imageView, setting_blur_iterations, setting_blur_radius, placeHoldDrawable, null)
    }

    /**
     * The blur postprocessor runs on the decoded resource bitmap before display; iterations and
     * radius go unchanged to IterativeBoxBlurPostProcessor.
     */
    fun displayBlurImageWidthResource(resId: Int, imageView: SimpleDraweeView?, setting_blur_iterations: Int,
            setting_blur_radius: Int, placeHoldDrawable: Drawable, controllerListener: ControllerListener<ImageInfo>?) {
        if (imageView == null) {
            return
        }

        val request = ImageRequestBuilder.newBuilderWithResourceId(resId)
                .setPostprocessor(IterativeBoxBlurPostProcessor(setting_blur_iterations, setting_blur_radius))
                .build()

        displayImage(request, imageView, placeHoldDrawable, controllerListener, false)

    }

    /**
     * Rounding is set on the hierarchy before the load so the result draws as a circle, and it
     * stays on the view for later loads. The placeholder is a resource id resolved with the view's
     * resources; unlike the Drawable overload, no border is added.
     */
    fun displayCircleImage(url: String, imageView: SimpleDraweeView?, placeHolderDrawable: Int) {
        if (imageView == null) {
            return
        }
        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        val hierarchy = imageView.getHierarchy()
        hierarchy.setRoundingParams(roundingParams)
        displayImage(url, imageView, imageView.context.resources.getDrawable(placeHolderDrawable), null, false)
    }

    /**
     * Resolves the placeholder resource id to a Drawable and delegates to the Drawable overload.
     */
    fun displayImage(url: String?, imageView: SimpleDraweeView, placeHoldRes: Int) {
        displayImage(url, imageView, imageView.context.resources.getDrawable(placeHoldRes))
    }

    /**
     * Rounded corners with a 0.5 px color_14000000 border, replacing any rounding the view had
     * before.
     */
    fun displayRoundImage(url: String?, imageView: SimpleDraweeView?, placeHolderDrawable: Drawable, radius: Float) {
        if (imageView == null) {
            return
        }
        val roundingParams = RoundingParams()
        roundingParams.setCornersRadius(radius)
        roundingParams.setBorder(imageView!!.resources.getColor(R.color.color_14000000, null), 0.5f)
        val hierarchy = imageView.getHierarchy()
        hierarchy.setRoundingParams(roundingParams)
        displayImage(url, imageView, placeHolderDrawable, null, false)
    }

    /**
     * A null view does nothing. A null or empty URL shows user_default_icon with a border-only
     * RoundingParams, which also replaces any earlier circle setting on that view. Otherwise the
     * URL gets appendBOSSuffix(300, 300) and is loaded as a circle with
     * COMMON_IMAGE_PLACEHOLDER_DRAWABLE.
     */
    fun displayUserAvatar(url: String?, image: SimpleDraweeView?) {
        image?.let { imageView ->
            if (url.isNullOrEmpty()) {
                imageView.setActualImageResource(R.mipmap.user_default_icon)
                val hierarchy = imageView.getHierarchy()
                val roundingParams = RoundingParams()
                roundingParams.setBorder(imageView!!.resources.getColor(R.color.color_14000000, null), 0.5f)
                hierarchy.setRoundingParams(roundingParams)
            } else {
                url.appendBOSSuffix(300, 300).let {
                    displayCircleImage(it, imageView, COMMON_IMAGE_PLACEHOLDER_DRAWABLE)
                }
            }
        }
    }

    /**
     * Fetches and decodes without a view, so the result only fills the caches and reaches the
     * subscriber on the UI thread. With a null subscriber an empty one is attached, so the fetch
     * still runs and its result is discarded. The data source is not returned, so callers cannot
     * cancel it.
     */
    fun downloadImage(url: String?, subscriber: BaseBitmapDataSubscriber?) {
        val imagePipeline = Fresco.getImagePipeline()
        val imageRequest = ImageRequest.fromUri(url)
        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, AppRuntime.getAppContext())
        if (null != subscriber) {
            dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
        } else {
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {}
                override fun onFailureImpl(source: DataSource<CloseableReference<CloseableImage>>) {}
            }, UiThreadImmediateExecutorService.getInstance())
        }
    }

    /**
     * Computes the same encoded cache key Fresco uses for a plain request of this URI, then checks
     * the main file cache before the small-image cache. The file is returned only when the cached
     * resource is a FileBinaryResource; a missing key, another resource type or a null URL gives
     * null.
     */
    fun getCachedImageOnDisk(url: String?): File? {
        var localFile: File? = null
        if (url == null) {
            return null
        }

        val uri: Uri? = Uri.parse(url)

        if (uri != null) {
            val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri)!!, AppRuntime.getAppContext())
            if (ImagePipelineFactory.getInstance().mainFileCache.hasKey(cacheKey)) {
                val resource = ImagePipelineFactory.getInstance().mainFileCache.getResource(cacheKey)
                if (resource is FileBinaryResource) {
                    localFile = resource.file
                }
            } else if (ImagePipelineFactory.getInstance().smallImageFileCache.hasKey(cacheKey)) {
                val resource = ImagePipelineFactory.getInstance().smallImageFileCache.getResource(cacheKey)
                if (resource is FileBinaryResource) {
                    localFile = resource.file
                }
            }
        }

        return localFile
    }

    /**
     * Creates image_cache under the application cache directory if needed and returns it, whether
     * or not it already existed.
     */
    fun getFrescoDiskCacheDir(): File {
        val context  = AppRuntime.getAppContext()?.applicationContext
        val cacheDir = File(context?.cacheDir, "image_cache")
        FileUtils.ensureDirectoryExist(cacheDir)
        return cacheDir
    }

    /**
     * Memory is checked first; the disk lookup runs only when the encoded memory cache misses.
     */
    fun isCached(url: String): Boolean {
        return isMemoryCached(url) || isDiskCached(url)
    }

    /**
     * Uses the same key derivation as getCachedImageOnDisk and is true if either the main or the
     * small-image file cache has the key; a null URL gives false.
     */
    fun isDiskCached(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val uri = Uri.parse(url)
        val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri)!!, AppRuntime.getAppContext())
        return (ImagePipelineFactory.getInstance().mainFileCache.hasKey(cacheKey))
                || ImagePipelineFactory.getInstance().smallImageFileCache.hasKey(cacheKey)
    }

    /**
     * Only the encoded memory cache is consulted, so an image held just as a decoded bitmap in the
     * bitmap cache gives false here.
     */
    fun isMemoryCached(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val uri = Uri.parse(url)
        val cacheKey  = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri)!!, AppRuntime.getAppContext())
        val reference = ImagePipelineFactory.getInstance().encodedMemoryCache.get(cacheKey)
        if (reference != null) {
            // get hands back a CloseableReference that holds the cached bytes; it is closed at
            // once since only presence matters, and leaving it open would keep the entry pinned.
            reference.close()
            return true
        }
        return false
    }

    /**
     * Pauses new pipeline submissions until resume is called; the two calls need to be paired or
     * loads stay held back.
     */
    fun pause() {
        Fresco.getImagePipeline().pause()
    }

    fun resume() {
        Fresco.getImagePipeline().resume()
    }

    /**
     * Short form with no listener and no animation autoplay.
     */
    fun displayImage(url: String?, imageView: SimpleDraweeView, placeHoldDrawable: Drawable) {
        displayImage(url, imageView, placeHoldDrawable, null, false)
    }

    /**
     * Shows lowUrl first, then url once it loads; no listener, no autoplay.
     */
    fun displayImage(url: String, lowUrl: String, imageView: SimpleDraweeView, placeHoldDrawable: Drawable) {
        displayImage(url, lowUrl, imageView, placeHoldDrawable, null, false)
    }

    /**
     * Same as the short form but reports load events to controllerListener.
     */
    fun displayImage(url: String, imageView: SimpleDraweeView, placeHoldDrawable: Drawable, controllerListener: ControllerListener<ImageInfo>) {
        displayImage(url, imageView, placeHoldDrawable, controllerListener, false)
    }

    /**
     * Same as the short form but lets animated images start on their own when autoPlayAni is true.
     */
    fun displayImage(url: String, imageView: SimpleDraweeView, placeHoldDrawable: Drawable, autoPlayAni: Boolean) {
        displayImage(url, imageView, placeHoldDrawable, null, autoPlayAni)
    }

    /**
     * For a null or empty URL the view shows image_view_placeholder_color as its actual image and
     * placeHoldDrawable is not applied; otherwise a plain request is built from the parsed URI.
     */
    fun  displayImage(url: String?, imageView: SimpleDraweeView?, placeHoldDrawable: Drawable, controllerListener: ControllerListener<ImageInfo>?, autoPlayAni: Boolean) {
        if (imageView == null) {
            return
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setActualImageResource(R.color.image_view_placeholder_color)
            return
        }

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        displayImage(request, imageView, placeHoldDrawable, controllerListener, autoPlayAni)
    }

    /**
     * Combines corner radius, overlay color, border and a low-resolution preview request in one
     * call.
     */
    fun displayRoundImage(url: String, lowUrl: String?, imageView: SimpleDraweeView?,
                          placeHolderDrawable: Drawable?, radius: Float, overlayColor: Int, autoPlayAni: Boolean,
                          controllerListener: ControllerListener<ImageInfo>) {
        if (imageView == null) {
            return
        }

        val roundingParams = RoundingParams()
        roundingParams.setCornersRadius(radius)
        // Overlay mode paints the area outside the rounded corners with overlayColor instead of
        // clipping it, so the color should match what sits behind the view.
        roundingParams.setOverlayColor(overlayColor)
        roundingParams.setBorder(imageView!!.resources.getColor(R.color.color_14000000, null), 0.5f)

        val hierarchy = imageView.getHierarchy()

        hierarchy.setRoundingParams(roundingParams)

        displayImage(url, lowUrl, imageView, placeHolderDrawable, controllerListener, autoPlayAni)
    }

    /**
     * ImageRequest.fromUri returns null for a null or empty string, so an empty lowUrl simply
     * means no low-res preview.
     */
    private fun displayImage(url: String?, lowUrl: String?, imageView: SimpleDraweeView?, placeHoldDrawable: Drawable?, controllerListener: ControllerListener<ImageInfo>?, autoPlayAni: Boolean) {
        if (imageView == null) {
            return
        }

        displayImage(ImageRequest.fromUri(url), ImageRequest.fromUri(lowUrl), imageView, placeHoldDrawable, controllerListener, autoPlayAni)
    }

    /**
     * Takes an already-built request, so postprocessors or resize options set by the caller are
     * kept; radius only, no border.
     */
    fun displayRoundImage(request: ImageRequest, imageView: SimpleDraweeView?,
                          placeHolderDrawable: Drawable, radius: Float) {
        if (imageView == null) {
            return
        }

        val roundingParams = RoundingParams()
        roundingParams.setCornersRadius(radius)

        val hierarchy = imageView.getHierarchy()

        hierarchy.setRoundingParams(roundingParams)

        displayImage(request, imageView, placeHolderDrawable, null, false)
    }

    /**
     * Parameters arrive as tl, tr, bl, br, but br is passed before bl to match the order
     * RoundingParams reads them in; a 0.5 px border is added.
     */
    fun displayRoundImage(url: String, imageView: SimpleDraweeView?, placeHolderDrawable: Drawable, tlRadius: Float, trRadius: Float, blRadius: Float, brRadius: Float) {
        if (imageView == null) {
            return
        }

        val roundingParams = RoundingParams()
        roundingParams.setCornersRadii(tlRadius, trRadius, brRadius, blRadius)
        roundingParams.setBorder(imageView!!.resources.getColor(R.color.color_14000000, null), 0.5f)
        val hierarchy = imageView.getHierarchy()

        hierarchy.setRoundingParams(roundingParams)

        displayImage(url, imageView, placeHolderDrawable, null, false)
    }

    /**
     * Per-corner radii with an overlay color, a listener and autoplay; unlike the overload above,
     * no border is set.
     */
    fun displayRoundImage(url: String, imageView: SimpleDraweeView?, placeHolderDrawable: Drawable, tlRadius: Float, trRadius: Float, blRadius: Float, brRadius: Float, overlayColor: Int, autoPlayAni: Boolean, controllerListener: ControllerListener<ImageInfo>) {
        if (imageView == null) {
            return
        }

        val roundingParams = RoundingParams()
        // RoundingParams expects top-left, top-right, bottom-right, bottom-left
        roundingParams.setCornersRadii(tlRadius, trRadius, brRadius, blRadius)
        roundingParams.setOverlayColor(overlayColor)

        val hierarchy = imageView.getHierarchy()

        hierarchy.setRoundingParams(roundingParams)

        displayImage(url, imageView, placeHolderDrawable, controllerListener, autoPlayAni)
    }

    /**
     * Circle crop with a 0.5 px color_14000000 border around it.
     */
    fun displayCircleImage(url: String?, imageView: SimpleDraweeView?, placeHoldDrawable: Drawable) {
        if (imageView == null) {
            return
        }

        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        roundingParams.setBorder(imageView!!.resources.getColor(R.color.color_14000000, null), 0.5f)
        val hierarchy = imageView.getHierarchy()

        hierarchy.setRoundingParams(roundingParams)

        displayImage(url, imageView, placeHoldDrawable, null, false)
    }

    /**
     * Circle crop for a local file, without a border, listener or autoplay.
     */
    fun displayCircleImage(file: File, imageView: SimpleDraweeView?, placeHoldDrawable: Drawable) {
        if (imageView == null) {
            return
        }

        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        val hierarchy = imageView.getHierarchy()

        hierarchy.setRoundingParams(roundingParams)

        displayImage(file, imageView, placeHoldDrawable, null, false)
    }

    /**
     * Circle crop for a local file with a listener and autoplay flag; the remaining flag does not
     * reach the request.
     */
    fun displayCircleImage(file: File, imageView: SimpleDraweeView?, placeHoldDrawable: Drawable,
                           controllerListener: ControllerListener<ImageInfo>, diskCacheOnly: Boolean, autoPlayAni: Boolean) {
        if (imageView == null) {
            return
        }

        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        val hierarchy = imageView.getHierarchy()

        hierarchy.setRoundingParams(roundingParams)

        displayImage(file, imageView, placeHoldDrawable, controllerListener, autoPlayAni)
    }

    /**
     * Loads an app resource by id through the pipeline, so listeners and autoplay work the same as
     * for URLs.
     */
    fun displayImage(resId: Int, imageView: SimpleDraweeView?, placeHoldDrawable: Drawable, controllerListener: ControllerListener<ImageInfo>, autoPlayAni: Boolean) {
        if (imageView == null) {
            return
        }

        val request = ImageRequestBuilder.newBuilderWithResourceId(resId).build()
        displayImage(request, imageView, placeHoldDrawable, controllerListener, autoPlayAni)
    }

    /**
     * ImageRequest.fromFile builds a file URI request, so the image is read from local storage
     * instead of the network.
     */
    fun displayImage(file: File, imageView: SimpleDraweeView?, placeHoldDrawable: Drawable, controllerListener: ControllerListener<ImageInfo>?, autoPlayAni: Boolean) {
        if (imageView == null) {
            return
        }

        var request = ImageRequest.fromFile(file)
        displayImage(request, imageView, placeHoldDrawable, controllerListener, autoPlayAni)
    }

    /**
     * Single-request path: forwards with no low-resolution request.
     */
    private fun displayImage(request: ImageRequest?, imgView: SimpleDraweeView?, placeHoldDrawable: Drawable?, controllerListener: ControllerListener<ImageInfo>?, autoPlayAni: Boolean) {
        if (imgView == null) {
            return
        }

        displayImage(request, null, imgView, placeHoldDrawable, controllerListener, autoPlayAni)
    }

    /**
     * Every display path ends here. Passing the view's current controller as the old controller
     * lets Fresco reuse it, and the low-res request is attached only when one exists.
     */
    private fun  displayImage(request: ImageRequest?, lowRequest: ImageRequest?, imgView: SimpleDraweeView?, placeHoldDrawable: Drawable?, controllerListener: ControllerListener<ImageInfo>?, autoPlayAni: Boolean) {
        if (imgView == null) {
            return
        }
        try {
            val contrillerBuilder = (Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setAutoPlayAnimations(autoPlayAni)
                    .setOldController(imgView!!.controller) as PipelineDraweeControllerBuilder)
                    .setControllerListener(controllerListener)
            lowRequest?.let { contrillerBuilder.setLowResImageRequest(it) }
            val controller = contrillerBuilder.build()
            val hierarchy = imgView!!.getHierarchy()
            // One drawable serves as both loading placeholder and failure image; a null drawable
            // leaves the hierarchy's existing ones in place.
            placeHoldDrawable?.let {
                hierarchy.setPlaceholderImage(it)
                hierarchy.setFailureImage(it)
            }
            // Assigning the controller is what starts the request, and it replaces any load still
            // running on this view.
            imgView.controller = controller

        } catch (e: Throwable) {
            // On OOM, collect garbage and retry up to MAX_GC_COUNT times
            if (e is OutOfMemoryError) {
                // Trace from a fresh counter: each OOM runs System.gc and retries at counts 0, 1
                // and 2. The fourth OOM in a row sees 3, sets the counter to 0 and gives up,
                // leaving the view as it was. Throwables other than OutOfMemoryError are caught
                // and dropped with no retry.
                if (mGcCounter < MAX_GC_COUNT) {
                    System.gc()
                    mGcCounter++
                    displayImage(request, lowRequest, imgView, placeHoldDrawable, controllerListener, autoPlayAni)
                } else {
                    mGcCounter = 0
                }
            }
        }

    }

}
