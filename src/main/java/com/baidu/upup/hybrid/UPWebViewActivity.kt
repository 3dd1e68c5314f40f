/*
 * Hosts a UPWebView page set up from Intent extras: the title, URL, loading overlay, background
 * color, title bar visibility and image size limit. onCreate reads these extras and styles the
 * views. It loads the URL only when the network is connected; otherwise it shows a network-failed
 * state whose retry callback loads the URL later. The web view's load-finish callback fills in a
 * missing title and clears the loading overlay after loadingDelayTime. Photo picker results return
 * through onActivityResult to the web view, and keyboard callbacks pad the root layout. Views are
 * looked up by id on each use through null-safe findViewById calls, so a layout without an id
 * skips that step silently.
 */
package com.baidu.upup.hybrid

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import com.baidu.android.util.io.FileUtils
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.hatch.utils.extensions.bottomPadding
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.searchbox.util.ImageUtils
import com.baidu.ugc.utils.NetworkUtils
import com.baidu.upup.R
import java.io.File

open class UPWebViewActivity : UPActivity() {
    /**
     * Set from KEY_PHOTO_LIMITED in onCreate. When true, onActivityResult downscales a picked
     * image larger than 2 MB before passing it on.
     */
    private var limitSelectedImageSize: Boolean = false
    /**
     * Zero means no override, so the layout's own backgrounds are kept.
     */
    private var backgroundColor = 0
    /**
     * Milliseconds between the page finishing loading and the overlay switching to SUCCESS.
     * Subclasses may override it, and 0 posts the switch without added delay.
     */
    open val loadingDelayTime= 0L

    /**
     * Layout passed to setContentView. It must hold the root, activity_webview, webview_bar and
     * loading_view ids, or the matching steps do nothing.
     */
    val layout: Int
        get() = R.layout.activity_webview_layout

    /**
     * A null or empty URL is ignored, and nothing loads if the layout has no web view.
     */
    private fun openUrl(url: String?) {
        if (url == null || TextUtils.isEmpty(url)) {
            return
        }
        findViewById<UPWebView>(R.id.activity_webview)?.loadUrl(url)
    }

    /**
     * Only CHOOSE_PHOTO_REQ results are handled; other request codes just reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CHOOSE_PHOTO_REQ) {
            // With null data or an empty selection, null is reported to the web view.
            if (data?.getStringArrayListExtra("selected_images").isNullOrEmpty()) {
                findViewById<UPWebView>(R.id.activity_webview)?.onPhotoChosenFromAlbum(null)
            }
            if (data != null) {
                val photos: ArrayList<String>? = data.getStringArrayListExtra("selected_images")
                // Only the first selected path is used; any others are ignored.
                photos?.getOrNull(0)?.let {
                    var path = it
                    // Downscale images larger than 2 MB before handing them to the page
                    if (limitSelectedImageSize && FileUtils.getDirectorySize(path) > 2 * 1024 * 1024) {
                        // For example, a 3 MB file exceeds 2 * 1024 * 1024 = 2097152 bytes, so it
                        // is reduced with bounds of 1000 by 1000 and saved. The saved file's path
                        // then replaces the original.
                        val bitmap = ImageUtils.reduceBitmap(ImageUtils.loadBitmapFromSDCard(path),
                                1000, 1000)
                        val compressedFile = File(com.baidu.hatch.utils.ImageUtils.getCompressImgDir(AppRuntime.getAppContext()))
                        ImageUtils.saveBitmapToFile(bitmap, compressedFile)
                        path = compressedFile.absolutePath
                    }
                    // Any exception while building the Uri or delivering it is printed and
                    // swallowed.
                    try {
                        findViewById<UPWebView>(R.id.activity_webview)?.onPhotoChosenFromAlbum(Uri.fromFile(File(path)))
                    }catch (e : Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Back first steps through the web view's history, and only with no history left does the base
     * back behavior run.
     */
    override fun onBackPressed() {
        val activityWebView = findViewById<UPWebView>(R.id.activity_webview)
        if (activityWebView != null && activityWebView.canGoBack()) {
            findViewById<UPWebView>(R.id.activity_webview)?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is in place when the base class's onCreate runs.
        isEnableKeyboardWatcher = true
        super.onCreate(savedInstanceState)
        setContentView(layout)
        findViewById<LinearLayout>(R.id.root)?.setPaddingStatusBarHeight()
        val title = intent.getStringExtra(KEY_PAGE_TITLE)
        // Defaults to false. It controls whether the overlay starts in LOADING and which state a
        // successful retry sets.
        val requestNeedReload = intent.getBooleanExtra(KEY_SHOW_LOADING, false)
        limitSelectedImageSize = intent.getBooleanExtra(KEY_PHOTO_LIMITED, false)
        backgroundColor = intent.getIntExtra(KEY_BACKGROUND_COLOR, 0)
        // A color int of 0 cannot be requested, because 0 is also the default for an absent extra.
        if (backgroundColor != 0) {
            findViewById<LinearLayout>(R.id.root)?.backgroundColor = backgroundColor
            findViewById<UPWebView>(R.id.activity_webview)?.backgroundColor = backgroundColor
            findViewById<LoadDataLayout>(R.id.loading_view)?.backgroundColor = backgroundColor
        }
        // The title bar is shown unless the extra is explicitly false.
        val showHeader = intent.getBooleanExtra(KEY_PAGE_HAS_TITLE, true)
        if (showHeader) {
            findViewById<TitleBarView>(R.id.webview_bar)?.visibility = View.VISIBLE
            findViewById<TitleBarView>(R.id.webview_bar)?.setTitle(title)
            findViewById<TitleBarView>(R.id.webview_bar)?.setShowBottomDivider(false)
            // Routed through onBackPressed so the left icon also pops web history first.
            findViewById<TitleBarView>(R.id.webview_bar)?.setOnClickLeftIconCallback {
                onBackPressed()
            }
        } else {
            findViewById<TitleBarView>(R.id.webview_bar)?.visibility = View.GONE
        }
        if (requestNeedReload) {
            findViewById<LoadDataLayout>(R.id.loading_view)?.setState(LoadDataState.LOADING)
        }

        // When offline, the URL is not loaded here, and the retry callback below is then the only
        // path that loads it.
        if (!NetworkUtils.isNetworkConnected(this)) {
            findViewById<LoadDataLayout>(R.id.loading_view)?.setState(LoadDataState.NETWORK_FAILED)
        } else {
            openUrl(intent.getStringExtra(KEY_HTML_URL))
        }
        // Retry does nothing while still offline. Once online, it reloads the URL and sets LOADING
        // if requestNeedReload is true, otherwise SUCCESS.
        findViewById<LoadDataLayout>(R.id.loading_view)?.setRetryClickCallback {
            if (NetworkUtils.isNetworkConnected(this)) {
                openUrl(intent.getStringExtra(KEY_HTML_URL))
                findViewById<LoadDataLayout>(R.id.loading_view)?.setState(
                        if (requestNeedReload) LoadDataState.LOADING else LoadDataState.SUCCESS)
            }
        }
        // shouldConsume is set only if the web view already has history at this point in onCreate.
        findViewById<UPWebView>(R.id.activity_webview)?.let {
            if (it.canGoBack() == true) {
                it.shouldConsume = true
            }
        }
        // Caching is disabled for every load in this web view.
        findViewById<UPWebView>(R.id.activity_webview)?.settings?.let {
            it.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        findViewById<UPWebView>(R.id.activity_webview)?.settings?.let {
            it.javaScriptEnabled = true
        }
        findViewById<UPWebView>(R.id.activity_webview)?.onLoadFinishCallback = { pageTitle ->
            run {
                // Use the page's own title only when none was passed in
                if (title == null || title.length <= 0) {
                    findViewById<TitleBarView>(R.id.webview_bar)?.setTitle(pageTitle)
                }
                // The overlay is set to SUCCESS after the delay even when it was never put in
                // LOADING.
                findViewById<UPWebView>(R.id.activity_webview)?.postDelayed({
                    findViewById<LoadDataLayout>(R.id.loading_view)?.setState(LoadDataState.SUCCESS)
                }, loadingDelayTime)

            }
        }
    }

    /**
     * The web view is destroyed after the base class's onDestroy has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<UPWebView>(R.id.activity_webview)?.destroy()
    }

    /**
     * Keyboard callbacks keep the root's bottom padding equal to the keyboard height difference
     * and reset it to 0 on close.
     */
    override fun onKeyboardClosed() {
        super.onKeyboardClosed()
        findViewById<LinearLayout>(R.id.root)?.bottomPadding = 0
    }

    override fun onKeyboardShowHeightChanged(heightDiff: Int) {
        super.onKeyboardShowHeightChanged(heightDiff)
        findViewById<LinearLayout>(R.id.root)?.bottomPadding = heightDiff
    }

    override fun onKeyboardShown(heightDiff: Int) {
        super.onKeyboardShown(heightDiff)
        findViewById<LinearLayout>(R.id.root)?.bottomPadding = heightDiff
    }

    /**
     * Calls the base back behavior directly, skipping the web history check in onBackPressed.
     */
    fun superOnBackPressed() : Unit {
        super.onBackPressed()
    }

}
