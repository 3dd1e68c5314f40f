/*
 * A web view that hosts hybrid pages. It enables script, registers the bridge under a fixed name,
 * injects a stylesheet after each page finishes and drives an optional loading layout from the
 * start, finish and error callbacks. Link clicks are routed by scheme and host: custom-scheme
 * links become in-app intents, same-host links load here and the rest go to an external view
 * activity. A file-chooser request opens an album activity, and the pending request is only
 * completed when the result is passed to onPhotoChosenFromAlbum. Touch and overscroll handling
 * tell an enclosing sliding-back layout when it may intercept gestures.
 */
package com.baidu.upup.hybrid

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.baidu.hatch.baseui.IShouldConsumeEvent
import com.baidu.hatch.baseui.SlidingBackLayout
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.hatch.utils.extensions.getScreenHeight
import com.baidu.hatch.utils.extensions.internalStartActivityForResult
import com.baidu.searchbox.NoProGuard
import com.baidu.searchbox.util.VersionUtils
import com.baidu.upup.ui.publisher.AlbumActivity
import com.baidu.upup.ui.utils.parseSchemeIntentData
import org.greenrobot.eventbus.EventBus

class UPWebView : WebView, NoProGuard, IShouldConsumeEvent {

    /**
     * Setting a layout also installs its retry action. The retry reloads the current URL and puts
     * the layout back into LOADING.
     */
    var loadingView: LoadDataLayout? = null
        set(value) {
            field = value
            value?.setRetryClickCallback {
                loadUrl(url ?: "")
                loadingView?.state = LoadDataState.LOADING
            }
        }

    /**
     * When true, each page finish sets the layout height to the content's scroll range after a
     * short delay.
     */
    var isWrapContentHeight = false
    private var mInvokerManager: JSInvokerManager? = null
    var onLoadFinishCallback: ((title: String?) -> Unit)? = null
    /**
     * The file-chooser callback, held from onShowFileChooser until onPhotoChosenFromAlbum delivers
     * a result.
     */
    private var photoPathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * When true, this forces shouldConsume() to report true; when false, the answer follows
     * canGoBack().
     */
    var shouldConsume = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Walks up the parent chain and returns the first SlidingBackLayout ancestor, or null if there
     * is none.
     */
    private fun findSlidingView(): ViewParent? {
        val view = parent
        if (view is SlidingBackLayout) {
            return view
        }
        var parent = view;
        while (parent != null) {
            parent = parent.parent
            if (parent is SlidingBackLayout) {
                return parent
            }
        }
        return null
    }

    /**
     * Runs from every constructor, so each instance gets the same settings and bridge.
     */
    private fun init(context: Context) {
        initSettings()
        injectJsInterfaces()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        overScrollMode = View.OVER_SCROLL_NEVER
        settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true

            setAppCachePath(context.cacheDir.absolutePath)
            setAppCacheEnabled(true)
            setDomStorageEnabled(true)
            defaultTextEncodingName = "UTF-8"
        }

        isVerticalScrollBarEnabled = false
        setUserAgent(settings)
        // This static switch applies to every WebView in the process, not only to this one.
        setWebContentsDebuggingEnabled(false)

        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // Stores the callback so the album result can be delivered later. Returning true
                // tells the web view that a chooser is being shown.
                photoPathCallback = filePathCallback
                openImageChooserActivity()
                return true
            }
        }

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                injectCSS()
                super.onPageFinished(view, url)
                if (isWrapContentHeight) {
                    // The 300 ms delay lets the content lay out before its scroll range is
                    // measured; for example, a range of 1200 px becomes a layout height of 1200.
                    postDelayed({
                        view?.apply {
                            layoutParams?.apply { height = this@UPWebView.computeVerticalScrollRange() }
                        }
                        view?.requestLayout()

                        // The finish event is posted only for content taller than a third of the
                        // screen, for example above 800 px on a 2400 px screen.
                        if (computeVerticalScrollRange() > getScreenHeight() / 3)
                            EventBus.getDefault().post(WebLoadFinishEvent())
                    }, 300)
                }
                // The callback runs on every page finish, whether or not height wrapping is on.
                onLoadFinishCallback?.invoke(view?.title)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingView?.setState(LoadDataState.LOADING)
                // fail safe
                postDelayed({
                    if (loadingView?.state == LoadDataState.LOADING) {
                        loadingView?.state = LoadDataState.SUCCESS
                    }
                }, 1000)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures show the network error; failed subresources leave the
                // layout alone.
                if (request?.isForMainFrame == true) {
                    loadingView?.setState(LoadDataState.NETWORK_FAILED)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                try {
                    request?.let {
                        // Custom-scheme links are parsed as intent URIs and handed to the app's
                        // scheme handling instead of being loaded.
                        if (request.url?.scheme == "yoopu") {
                            val intent = Intent.parseUri(request.url?.toString(), Intent.URI_INTENT_SCHEME)
                            context.parseSchemeIntentData(intent)
                        } else if (request.url?.host == Uri.parse(view.url ?: "").host) {
                            view.loadUrl(request.url.toString())
                        } else {
                            // 其他站点的页面不在本页内打开，交给系统浏览器
                            context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning true means the web view never navigates by itself, so every link goes
                // through the branches above. If any of them throws, that navigation is dropped.
                return true
            }
        }
    }

    /**
     * Reads the bundled stylesheet and Base64-encodes it so that quotes or newlines in it cannot
     * break the script string. It is then decoded with atob and appended to the page head as a
     * style element.
     */
    fun injectCSS() {
        try {
            val inputStream = context.assets.open("default_detail_style.css")
            // The buffer is sized from available() and filled by a single read() call.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()

            val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
            loadUrl("javascript:(function() {" + "var parent = document.getElementsByTagName('head').item(0);" + "var style = document.createElement('style');" + "style.type = 'text/css';" + "style.innerHTML = window.atob('" + encoded + "');" + "parent.appendChild(style)" + "})()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun injectJsInterfaces() {
        // The bridge carries this view's hash code so subscribers can tell which web view sent an
        // event; page script reaches it as yoopuBridge.
        mInvokerManager = JSInvokerManager(hashCode())
        mInvokerManager?.let {
            addJavascriptInterface(it, "yoopuBridge")
        }
    }

    /**
     * Opens the album for a single image, without cropping, using request code 1000. Nothing
     * happens when the context has no activity.
     */
    private fun openImageChooserActivity() = context.getActivity()?.run {
        internalStartActivityForResult(AlbumActivity::class.java, 1000, "max_select_count" to 1,
                "need_crop" to false,
                "single_select_mode" to true,
                "album_type" to 0)
    }

    private val UA_FC_PREFIX = "/yoopu/"

    private fun setUserAgent(webSetting: WebSettings) {
        val userAgent = webSetting.userAgentString
        // Appends the marker and the app's version name to the default user agent, so pages can
        // recognise this app.
        webSetting.userAgentString = userAgent + UA_FC_PREFIX + VersionUtils.getVersionName(context.applicationContext)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // When horizontal scrolling hits an edge, the sliding-back layout is allowed to intercept
        // again, so a swipe past the edge can become a back gesture.
        if (clampedX) {
            (findSlidingView() as? SlidingBackLayout)?.run {
                requestDisallowInterceptTouchEvent(false)
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    fun onPhotoChosenFromAlbum(photo: Uri?) {
        // A null photo delivers null, which ends the chooser without a file. Clearing the field
        // makes later calls do nothing until the page opens a chooser again.
        photoPathCallback?.onReceiveValue(photo?.let { arrayOf(it) })
        photoPathCallback = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // On touch down the sliding-back layout is blocked from intercepting, so the page
            // keeps the gesture until onOverScrolled releases it.
            MotionEvent.ACTION_DOWN -> {
                (findSlidingView() as? SlidingBackLayout)?.run {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Reports true when forced, and otherwise whether there is page history to go back through.
     */
    override fun shouldConsume() = if (!shouldConsume) canGoBack() else shouldConsume
}
