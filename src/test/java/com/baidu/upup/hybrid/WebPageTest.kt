/*
 * Drives the in-app web page activities under Robolectric: loading the given URL, the title bar
 * and loading state, link routing, the JavaScript bridge, and the file chooser served by the
 * album. Pages are opened with intents that carry KEY_HTML_URL. The tests call the WebView's
 * client objects directly instead of running page script, then read started activities from the
 * shadow application. Started intents are queued, so each routing test clears the queue after the
 * page opens and expects exactly one new intent.
 */
package com.baidu.upup.hybrid

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.GridView
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.share.ShareBottomSheetDialog
import com.baidu.upup.R
import com.baidu.upup.UpUpApplication
import com.baidu.upup.UserSupport
import com.baidu.upup.ui.publisher.AlbumActivity
import com.baidu.upup.ui.publisher.TestMediaStore
import com.baidu.yimei.publisher.views.ALBUM_PERMISSIONS
import com.baidu.upup.ui.commonWebView.CommonWebViewActivity
import com.baidu.upup.ui.me.UserHomeActivity
import com.baidu.upup.ui.post.detail.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Boolean extras stay Boolean; every other value is put as its string form, so an Int passed
     * here would arrive as a String.
     */
    private fun open(cls: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(app, cls).putExtra(KEY_HTML_URL, "https://example.com/page")
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Drains the queue: nextStartedActivity removes one intent per call and returns null when none
     * are left, which ends the sequence.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun opensTheUrlWithItsTitleBarOrWithout() {
        val page = open(UPWebViewActivity::class.java, KEY_PAGE_TITLE to "标题")
        val web = page.findViewById<UPWebView>(R.id.activity_webview)
        assertEquals("https://example.com/page", shadowOf(web).lastLoadedUrl)
        val bar = page.findViewById<TitleBarView>(R.id.webview_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        // Gives a view's y position in window coordinates; it is used to check that the bar sits
        // above the web view.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(top(bar) < top(web))

        val bare = open(UPWebViewActivity::class.java, KEY_PAGE_HAS_TITLE to false)
        assertEquals(View.GONE, bare.findViewById<View>(R.id.webview_bar).visibility)
    }

    @Test
    fun theLoadingViewStaysUntilThePageHasLoadedOverTheGivenBackground() {
        // Built without open, which would turn the Int colour into a string extra.
        val intent = Intent(app, UPWebViewActivity::class.java).putExtra(KEY_HTML_URL, "https://example.com/page")
            .putExtra(KEY_SHOW_LOADING, true).putExtra(KEY_BACKGROUND_COLOR, Color.YELLOW)
        val page = Robolectric.buildActivity(UPWebViewActivity::class.java, intent).setup().get()
        assertEquals(Color.YELLOW, (page.findViewById<View>(R.id.root).background as ColorDrawable).color)
        val loading = page.findViewById<LoadDataLayout>(R.id.loading_view)
        // Idled so that posted work runs; the state must still be LOADING until the page reports
        // that it has finished.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadDataState.LOADING, loading.state)
        val web = page.findViewById<UPWebView>(R.id.activity_webview)
        // Robolectric's web view never loads a page itself, so the finish is reported by calling
        // the client by hand.
        web.webViewClient.onPageFinished(web, "https://example.com/page")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadDataState.SUCCESS, loading.state)
    }

    /** A tap on a link to [url] in the page. */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun yoopuLinkInsideAPageGoesToTheSchemeRouter() {
        val page = open(UPWebViewActivity::class.java)
        val web = page.findViewById<UPWebView>(R.id.activity_webview)
        // The info parameter is URL-encoded JSON; the router must pass user_id 42 on as the id
        // extra of UserHomeActivity.
        val request = linkTo("yoopu://invoke?type=7&info=" + Uri.encode("{\"user_id\":\"42\"}"))
        // Drops intents started while the page opened, so started() returns only what the link
        // causes.
        shadowOf(app).clearNextStartedActivities()
        // true means the web view does not load this URL itself.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, request))
        val intent = started().single()
        assertEquals(UserHomeActivity::class.java.name, intent.component?.className)
        assertEquals("42", intent.getStringExtra("id"))
    }

    @Test
    fun aLinkToThePagesSiteOpensInThePageAndOneToAnotherSiteInTheBrowser() {
        val page = open(UPWebViewActivity::class.java)
        val web = page.findViewById<UPWebView>(R.id.activity_webview)
        shadowOf(app).clearNextStartedActivities()
        // A link to the same site is loaded inside the web view.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, linkTo("https://example.com/next")))
        assertEquals("https://example.com/next", shadowOf(web).lastLoadedUrl)
        // A link to another site leaves lastLoadedUrl unchanged and starts a VIEW intent for the
        // browser instead.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, linkTo("https://other.example/x")))
        assertEquals("https://example.com/next", shadowOf(web).lastLoadedUrl)
        val browser = started().single()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://other.example/x", browser.dataString)
    }

    @Test
    fun pageActionsThroughTheBridge() {
        UpUpApplication.instance.initialized {}
        val page = open(CommonWebViewActivity::class.java)
        val web = page.findViewById<UPWebView>(R.id.activity_webview)
        // The bridge is fetched under the name yoopuBridge and called the way page script would
        // call it.
        val bridge = shadowOf(web).getJavascriptInterface("yoopuBridge") as JSInvokerManager
        // Each message is followed by idling the main looper, so its effects are visible to the
        // next assertion.
        fun post(action: String, params: String) {
            bridge.postMessage(action, params)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(app).clearNextStartedActivities()

        // cardID c7 with contentType 2 must open PostDetailActivity with id c7.
        post("goToContentPage", "{\"cardID\":\"c7\",\"contentType\":2}")
        val detail = started().single()
        assertEquals(PostDetailActivity::class.java.name, detail.component?.className)
        assertEquals("c7", detail.getStringExtra("id"))

        // showMore with share fields must show the share bottom sheet as the latest dialog.
        post("showMore", "{\"cardID\":\"c7\",\"contentType\":2,\"shareUrl\":\"https://example.com/s\",\"title\":\"t\",\"subTitle\":\"s\",\"iconUrl\":\"\"}")
        assertTrue(ShadowDialog.getLatestDialog() is ShareBottomSheetDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPictureTappedInTheAlbumGoesToThePagesFileInput() {
        UpUpApplication.instance.initialized {}
        val picture = File(Files.createTempDirectory("web").toFile(), "p.png")
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture)
        // One 40 by 30 picture is stored so that the album has an entry to show; the permissions
        // are granted before the album opens.
        TestMediaStore.put(picture)
        shadowOf(app).grantPermissions(*ALBUM_PERMISSIONS)
        val page = open(UPWebViewActivity::class.java)
        val web = page.findViewById<UPWebView>(R.id.activity_webview)
        var chosen: Array<Uri>? = null
        // The file chooser starts the album for a result, and the callback receives the chosen
        // URIs.
        web.webChromeClient!!.onShowFileChooser(web, { chosen = it }, null)
        val request = shadowOf(page).nextStartedActivityForResult
        val album = Robolectric.buildActivity(AlbumActivity::class.java, request.intent).setup().get()
        // Waits until the grid exists and its adapter has at least one item; items arrive after
        // the activity starts.
        val grid = UserSupport.await { album.findViewById<GridView>(R.id.ugc_item_gridview)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        // Cells are built straight from the adapter; the first cell with an image view is taken,
        // which skips any cell without one.
        val cell = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) }.first { it.findViewById<View>(R.id.ugc_img) != null }
        cell.findViewById<View>(R.id.ugc_selected_check).performClick()
        // Hands the album's result code and intent back to the page, as the system does when the
        // album closes.
        shadowOf(page).receiveResult(request.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        // The page gets exactly one URI: the file URI of the stored picture.
        assertEquals(Uri.fromFile(picture), chosen!!.single())
    }

    @Test
    fun closingTheAlbumWithoutAPictureAnswersThePagesFileInputWithNothing() {
        UpUpApplication.instance.initialized {}
        shadowOf(app).grantPermissions(*ALBUM_PERMISSIONS)
        val page = open(UPWebViewActivity::class.java)
        val web = page.findViewById<UPWebView>(R.id.activity_webview)
        val answers = mutableListOf<Array<Uri>?>()
        web.webChromeClient!!.onShowFileChooser(web, { answers.add(it) }, null)
        val request = shadowOf(page).nextStartedActivityForResult
        val album = Robolectric.buildActivity(AlbumActivity::class.java, request.intent).setup().get()
        // Back closes the album without a selection.
        album.onBackPressed()
        shadowOf(page).receiveResult(request.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        // The callback runs exactly once, with null.
        assertEquals(listOf<Array<Uri>?>(null), answers)
    }
}
