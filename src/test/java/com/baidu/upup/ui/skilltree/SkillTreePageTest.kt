/*
 * Tests the native bridge of the skill tree web page. openTree points the app at the test backend,
 * starts UPSkillTreeWebViewActivity and clears started activities. The post extension calls the
 * "yoopuBridge" JavaScript interface, then idles the main looper so the handler's work lands. Most
 * tests post one action and check what follows: started intents for the skill detail and web
 * pages, the share fragment's counts, and the status bar reply and back-press handling loaded as
 * javascript: URLs. The last test checks, without the page, that the first share in a field starts
 * the unlock dialog and a second share does not.
 */
package com.baidu.upup.ui.skilltree

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.baidu.hatch.bean.PublishShareResult
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.signUp
import com.baidu.upup.UserSupport.texts
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.publishChallenge
import com.baidu.upup.core.base.publishShare
import com.baidu.upup.databinding.FragmentSkillShareBinding
import com.baidu.upup.hybrid.JSInvokerManager
import com.baidu.upup.hybrid.UPWebView
import com.baidu.upup.hybrid.UPWebViewActivity
import com.baidu.upup.ui.DetailSeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the share card blurs a snapshot of the page
class SkillTreePageTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openTree(): Pair<UPSkillTreeWebViewActivity, UPWebView> {
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val page = Robolectric.buildActivity(UPSkillTreeWebViewActivity::class.java).setup().get()
        // Clearing here means started() later returns only what the bridge calls start.
        shadowOf(app).clearNextStartedActivities()
        return page to page.findViewById(R.id.activity_webview)
    }

    /** Calls the bridge as the page's script would. */
    private fun UPWebView.post(action: String, params: String) {
        (shadowOf(this).getJavascriptInterface("yoopuBridge") as JSInvokerManager).postMessage(action, params)
        // Idling runs the work the bridge posted to the main thread, so the checks that follow see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * generateSequence stops at the first null, so the list holds every intent queued since the
     * last clear and leaves the queue empty.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun openNativeViewShowsTheSkillWithItsChallengesFromTheTechTreeFeed() {
        DetailSeed.user("15001")
        DetailSeed.challenge("15001", "运动三十天")
        val (_, web) = openTree()
        web.post("openNativeView", """{"skillId":"101"}""")
        // single() fails if the bridge call starts no activity or more than one.
        val intent = started().single()
        assertEquals(SkillDetailActivity::class.java.name, intent.component?.className)
        assertEquals("101", intent.getStringExtra("id"))

        val detail = Robolectric.buildActivity(SkillDetailActivity::class.java, intent).setup().get()
        // Polls the detail screen's texts until the seeded challenge appears, then checks that 运动
        // shows in the same snapshot.
        val shown = await { texts(detail.window.decorView).takeIf { "运动三十天" in it } }
        assertTrue("运动" in shown)
    }

    @Test
    fun skillShareShowsTheShareCardWithTheCounts() {
        val (page, web) = openTree()
        web.post("skillShare", """{"fieldNum":3,"skillNum":4,"challengeNum":5}""")
        val card = page.supportFragmentManager.fragments.filterIsInstance<SkillShareFragment>().single()
        val view = FragmentSkillShareBinding.bind(card.requireView())
        // The three counts arrive as numbers in the params and must show as text in num1 to num3,
        // in the same order.
        assertEquals(listOf("3", "4", "5"), listOf(view.num1, view.num2, view.num3).map { it.text.toString() })
    }

    @Test
    fun openWebViewOpensTheUrlInAWebPage() {
        val (_, web) = openTree()
        web.post("openWebView", """{"url":"https://example.com/rule","title":"规则"}""")
        val intent = started().single()
        assertEquals(UPWebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://example.com/rule", intent.getStringExtra("key_html_url"))
        assertEquals("规则", intent.getStringExtra("key_page_title"))
    }

    @Test
    fun statusBarHeightIsAnsweredAndDeeperPagesTakeTheBackPress() {
        val (page, web) = openTree()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/yoopu/getmainpage"))
        web.post("initedSetStatusBarHeight", "{}")
        // The bridge answers by loading a javascript: URL that calls setStatusBarHeight.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:setStatusBarHeight("))

        web.post("planetPageChange", """{"page":2}""")
        // Past page 1 the web view takes the back press: onBackPressed loads backToSkillFirst
        // instead of finishing the activity.
        assertTrue(web.shouldConsume)
        page.onBackPressed()
        assertEquals("javascript:backToSkillFirst()", shadowOf(web).lastLoadedUrl)
        assertFalse(page.isFinishing)

        web.post("planetPageChange", """{"page":1}""")
        // Back on page 1, the web view no longer takes back presses.
        assertFalse(web.shouldConsume)
    }

    @Test
    fun aFirstPostInAFieldOpensTheUnlockDialog() {
        signUp("15002", "晨跑者")
        var challenge: String? = null
        UPHttpRequestUtility.publishChallenge(CardEntity().apply { title = "运动打卡" }, { challenge = it?.cardId })
        // Publishes one share to the awaited challenge and waits for its result. It is called
        // twice to compare the first share with the second.
        fun post(): PublishShareResult {
            var result: PublishShareResult? = null
            UPHttpRequestUtility.publishShare(await { challenge }, 0, CardEntity().apply { des = "跑了" }, { result = it })
            return await { result }
        }
        shadowOf(app).clearNextStartedActivities()
        // The first share in the field carries interestInfo named after the field and starts
        // UnlockSkillDialogActivity, which shows the congratulation text.
        assertEquals("运动", post().interestInfo?.name)
        val intent = started().single()
        val dialog = Robolectric.buildActivity(UnlockSkillDialogActivity::class.java, intent).setup().get()
        assertEquals("恭喜你解锁新领域：运动", dialog.findViewById<TextView>(R.id.tv_congratulation).text.toString())

        // A second share in the same field has no interestInfo and starts nothing.
        assertNull(post().interestInfo)
        assertTrue(started().isEmpty())
        // Signs out inline, because this class has no @After to do it.
        signOut()
    }
}
