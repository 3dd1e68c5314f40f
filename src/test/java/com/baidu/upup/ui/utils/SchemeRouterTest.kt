/*
 * Robolectric tests of how yoopu links and web links are routed to screens. route hands a VIEW
 * intent to parseSchemeIntentData on a bare activity and then drains every activity start that
 * followed, so a test sees all the screens opened or none. Other tests cover three more paths. The
 * first is the external path through SchemeInterceptorActivity, which goes to LaunchActivity until
 * consent and initialization and to MainActivity after that. The others are a link left on the
 * clipboard and a message's schema. setUp clears stored values and earlier starts, so each test
 * counts only its own.
 */
package com.baidu.upup.ui.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.baidu.fortunecat.im.ui.activity.ActivityChat
import com.baidu.fortunecat.utils.Constants
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.LaunchActivity
import com.baidu.upup.MainActivity
import com.baidu.upup.SchemeInterceptorActivity
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.UserSupport.signIn
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.ui.challenge.detail.ChallengeDetailActivity
import com.baidu.upup.ui.commonWebView.CommonWebViewActivity
import com.baidu.upup.ui.me.UserHomeActivity
import com.baidu.upup.ui.message.MessageActivity
import com.baidu.upup.ui.message.startPageDispatch
import com.baidu.upup.ui.post.detail.PostDetailActivity
import com.baidu.upup.ui.publisher.CreatePostActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SchemeRouterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        shadowOf(app).clearNextStartedActivities()
    }

    private fun link(type: Int, info: String) = "yoopu://invoke?type=$type&info=" + Uri.encode(info)

    private fun route(url: String): List<Intent> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.parseSchemeIntentData(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // Each nextStartedActivity call removes the intent it returns and gives null once none is
        // left, which ends the sequence.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    /**
     * Fails unless exactly one screen was started.
     */
    private fun routeOne(url: String): Intent = route(url).single()

    @Test
    fun externalLinkGoesThroughTheInterceptorToLaunchWithoutConsentElseToMain() {
        val url = link(7, "{\"user_id\":\"5\"}")
        Robolectric.buildActivity(SchemeInterceptorActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, launch.component?.className)
        // Before consent, the launch screen receives the whole link, unchanged, as its data.
        assertEquals(url, launch.dataString)

        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        Robolectric.buildActivity(SchemeInterceptorActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        shadowOf(app).clearNextStartedActivities()
        // The main screen hands the link to the router.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val screens = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // The main screen may start other screens as well, so only the user home start is picked
        // out.
        val home = screens.single { it.component?.className == UserHomeActivity::class.java.name }
        assertEquals("5", home.getStringExtra("id"))
    }

    @Test
    fun invokeTypesReachTheirScreensWithTheirIds() {
        fun check(url: String, cls: Class<*>, key: String? = null, value: Any? = null) {
            val intent = routeOne(url)
            // The url is the assertion message, so a failure names the link that failed.
            assertEquals(url, cls.name, intent.component?.className)
            // extras.get returns the boxed value, so 2 must arrive as an Int extra and false as a
            // Boolean.
            if (key != null) assertEquals(url, value, intent.extras?.get(key))
        }
        check(link(0, "{}"), MainActivity::class.java)
        check(link(1, "{\"id\":\"p1\"}"), PostDetailActivity::class.java, "id", "p1")
        check(link(3, "{}"), MessageActivity::class.java, "message_type", 2)
        check(link(4, "{}"), MainActivity::class.java, "tab_index", 2)
        check(link(6, "{\"challenge_id\":\"c1\",\"challenge_type\":2}"), ChallengeDetailActivity::class.java, "id", "c1")
        check(link(7, "{\"user_id\":\"u1\"}"), UserHomeActivity::class.java, "id", "u1")
        check(link(8, "{\"url\":\"https://example.com/a\",\"title\":\"A\"}"), CommonWebViewActivity::class.java, "key_html_url", "https://example.com/a")
        check(link(9, "{}"), MessageActivity::class.java, "message_type", 1)
        check(link(13, "{\"challenge_id\":\"c2\",\"challenge_title\":\"T\",\"cover\":\"https://example.com/c.png\"}"), CreatePostActivity::class.java)
        // invokeh5 carries no type. Its show_nav_bar false must arrive as key_page_show_title_bar
        // false.
        check("yoopu://invokeh5?info=" + Uri.encode("{\"url\":\"https://example.com/h\",\"show_nav_bar\":false}"),
            CommonWebViewActivity::class.java, "key_page_show_title_bar", false)
        check("https://example.com/x?id=1", CommonWebViewActivity::class.java, "key_html_url", "https://example.com/x?id=1")
    }

    @Test
    fun unknownTypeMalformedInfoAndUnknownHostGoNowhere() {
        // Each case must start nothing: an unknown type, info that is not JSON, a user link
        // without user_id, a host other than invoke, and an ftp link.
        assertEquals(emptyList<Intent>(), route(link(99, "{\"id\":\"p1\"}")))
        assertEquals(emptyList<Intent>(), route(link(1, "not json")))
        assertEquals(emptyList<Intent>(), route(link(7, "{}")))
        assertEquals(emptyList<Intent>(), route("yoopu://other?type=1&info=" + Uri.encode("{\"id\":\"p1\"}")))
        assertEquals(emptyList<Intent>(), route("ftp://example.com/x"))
    }

    @Test
    fun chatAndMyChallengeLinksCarryTheirIdsAndKeepStaysPut() {
        assertEquals(emptyList<Intent>(), route(link(2, "{\"id\":\"p1\"}")))
        val chat = routeOne(link(5, "{\"from\":77}"))
        assertEquals(ActivityChat::class.java.name, chat.component?.className)
        // The chat intent carries its data as JSON under INVOKER_JSON, with the numeric from 77 as
        // the string paid.
        assertEquals("77", JSONObject(chat.getStringExtra(Constants.INVOKER_JSON)!!).getString("paid"))

        // My challenges are the signed-in user's own.
        assertEquals(emptyList<Intent>(), route(link(10, "{\"show_unstart\":1}")))
        // Signed out, type 10 starts nothing. Signed in as 15004, it opens that user's own home in
        // my-challenges mode.
        signIn("15004")
        shadowOf(app).clearNextStartedActivities()
        val mine = routeOne(link(10, "{\"show_unstart\":1}"))
        // Signing out comes before the assertions, so it happens even when one of them fails.
        signOut()
        assertEquals(UserHomeActivity::class.java.name, mine.component?.className)
        // title is read as an Int, and getIntExtra gives 0 if it is missing.
        assertEquals(listOf("15004", "type_my_challenges", 1), listOf(mine.getStringExtra("id"), mine.getStringExtra("type"), mine.getIntExtra("title", 0)))
    }

    @Test
    fun aYoopuLinkOnTheClipboardOpensItsScreenWhenTheAppComesBack() {
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link(7, "{\"user_id\":\"9\"}")))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        // A second of looper time lets the main screen act on the clipboard. The link's user id 9
        // must reach UserHomeActivity, and the clip's text is empty afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val home = generateSequence { shadowOf(app).nextStartedActivity }.single { it.component?.className == UserHomeActivity::class.java.name }
        assertEquals("9", home.getStringExtra("id"))
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aMessageOpensTheMainScreenAndThenItsLink() {
        // Removes every MainActivity still on the activity stack, looping until findActivity gives
        // null. The message path then has to start the main screen itself.
        generateSequence { ActivityStack.findActivity(MainActivity::class) }.forEach { ActivityStack.remove(it) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startPageDispatch(activity, JSONObject().put("schema", link(7, "{\"user_id\":\"6\"}")).toString(), false, null)
        val screens = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className to it.getStringExtra("id") }
        // Compared as a set, so the two starts may happen in either order.
        assertEquals(setOf(MainActivity::class.java.name to null, UserHomeActivity::class.java.name to "6"), screens.toSet())
    }
}
