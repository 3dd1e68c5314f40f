/*
 * Tests the JavaScript bridge of the common web page. openPage points the app at the test backend,
 * launches CommonWebViewActivity on a fixed URL, clears activities started during setup and
 * returns the page with its UPWebView. post fetches the object registered under "yoopuBridge" from
 * the WebView's shadow and calls postMessage as page script would, then idles the main looper so
 * work posted there has run before the asserts. Each test sends action names with JSON arguments
 * and checks the started intent, the shown dialog, the added fragment, the recorded analytics
 * calls or that the page finishes.
 */
package com.baidu.upup.ui.commonWebView

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Base64
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import org.json.JSONObject
import com.baidu.upup.databinding.FragmentUserCalendarShareBinding
import com.baidu.upup.hybrid.JSInvokerManager
import com.baidu.upup.hybrid.KEY_HTML_URL
import com.baidu.upup.hybrid.UPWebView
import com.baidu.upup.ui.publisher.CreatePostActivity
import com.baidu.upup.ui.publisher.challenges.ChildPostChallengeListDialog
import com.baidu.upup.ui.share.ShareImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // shareImage decodes a real PNG
class CommonPageActionsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openPage(): Pair<CommonWebViewActivity, UPWebView> {
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java,
            Intent(app, CommonWebViewActivity::class.java).putExtra(KEY_HTML_URL, "https://example.com/page")).setup().get()
        // Cleared so nextStartedActivity in a test returns only what the bridge started.
        shadowOf(app).clearNextStartedActivities()
        return page to page.findViewById(R.id.activity_webview)
    }

    /** Calls the bridge as the page's script would. */
    private fun UPWebView.post(action: String, params: String) {
        (shadowOf(this).getJavascriptInterface("yoopuBridge") as JSInvokerManager).postMessage(action, params)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun publishClockInOpensThePublisherOrTheChildChallengeList() {
        val (_, web) = openPage()
        // With challenge_type 0 the action opens the publisher, passing a CardEntity whose cardID
        // is gem_id.
        web.post("publishClockIn", """{"gem_id":"c9","gem_type":0,"title":"早起","challenge_type":0}""")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CreatePostActivity::class.java.name, intent.component?.className)
        assertEquals("c9", (intent.getSerializableExtra("challenge_card") as CardEntity).cardID)

        // With challenge_type 1 the action shows the child challenge list dialog instead of
        // starting an activity.
        web.post("publishClockIn", """{"gem_id":"c10","gem_type":0,"title":"平台","challenge_type":1}""")
        assertTrue(ShadowDialog.getLatestDialog() is ChildPostChallengeListDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun shareImageShowsTheGivenImage() {
        val (page, web) = openPage()
        // A blank 6 by 4 bitmap compressed to PNG; its size is what the shown image is checked
        // against.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The PNG is sent as a data URL with its base64 payload on one line.
        web.post("shareImage", """{"base64String":"data:image/png;base64,${Base64.encodeToString(png, Base64.NO_WRAP)}"}""")
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ShareImageFragment>().single()
        val image = (FragmentUserCalendarShareBinding.bind(fragment.requireView()).ivContent.drawable as BitmapDrawable).bitmap
        // Matching width and height show that the passed image, not a placeholder, was decoded and
        // displayed; native graphics mode makes the decode keep the real size.
        assertEquals(6 to 4, image.width to image.height)
    }

    @Test
    fun sendUBCReportSendsEventsAndTimesFlows() {
        val sent = mutableListOf<String>()
        // A fake manager that logs each call as a string; beginFlow still returns a real Flow from
        // UBCManager.Local so later flow calls have one to use.
        val recorder = object : UBCManager {
            override fun onEvent(id: String, value: String?) { sent += "event $id $value" }
            override fun beginFlow(id: String, value: JSONObject?): Flow = UBCManager.Local().beginFlow(id, value).also { sent += "begin $id" }
            override fun flowSetValueWithDuration(flow: Flow, value: String?) { sent += "value $value" }
            override fun flowEnd(flow: Flow) { sent += "end" }
        }
        // The private mUBCManager field of the UPUbcUtils singleton is swapped by reflection for
        // the recorder, then set to null after the calls.
        val manager = UPUbcUtils::class.java.getDeclaredField("mUBCManager").apply { isAccessible = true }
        manager.set(UPUbcUtils.mInstance, recorder)
        val (_, web) = openPage()
        // Type 0 sends one event with eventDic as a JSON string; type 1 begins flow f1 and sets
        // eventDic as its value; type 2 ends it.
        web.post("sendUBCReport", """{"eventID":"e1","type":0,"eventDic":{"a":1}}""")
        web.post("sendUBCReport", """{"eventID":"f1","type":1,"eventDic":{"b":2}}""")
        web.post("sendUBCReport", """{"eventID":"f1","type":2}""")
        // With no eventID nothing is recorded, which is why the expected list has exactly four
        // entries.
        web.post("sendUBCReport", """{"type":0}""")
        manager.set(UPUbcUtils.mInstance, null)
        assertEquals(listOf("event e1 {\"a\":1}", "begin f1", "value {\"b\":2}", "end"), sent)
    }

    @Test
    fun backClickClosesThePageOnceItHasSlidOut() {
        val (page, web) = openPage()
        web.post("backClick", "{}")
        // The page first slides out, one frame at a time: Robolectric draws no frames, so let
        // the slide's time pass and draw one, as the display would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = page.window.decorView
        // Draws the decor view once into a bitmap of its own size so the frame-driven slide can
        // finish.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        // Idling after the drawn frame lets the close run; the page must then be finishing.
        assertTrue(page.isFinishing)
    }
}
