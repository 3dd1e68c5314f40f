/*
 * Tests the square feed on the main screen and declares top-level helpers that other feed tests
 * import. backendPost sends a JSON POST to the local backend as a uid, seedChallenges creates a
 * profile and named challenges, awaitValue polls while moving the main looper's clock forward, and
 * findFragment searches a fragment tree depth first. setUp clears stored state, points the app at
 * the backend, accepts the privacy policy, initializes and logs out before each test. The tests
 * cover cache then server then paging to an empty page, and the header of joined challenges with
 * pull-to-refresh.
 */
package com.baidu.upup.ui.feed.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.MainActivity
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.fetchHomeFeed
import com.baidu.upup.ui.challenge.mychallenge.MyChallengeHeaderList
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Posts [body] to the local backend as signed-in [uid], the way the app would; returns the answer. */
fun backendPost(uid: String, endpoint: String, body: String): String {
    // The endpoint is appended after "yoopu/" as given, so it may carry a query string as well as
    // the body.
    val c = URL(TestBackend.url + "yoopu/" + endpoint).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    // The cookie is built from the uid, the only part of the request that names the user.
    c.setRequestProperty("Cookie", "BDUSS=bduss-$uid")
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(body.toByteArray()) }
    // Reads the whole answer; for an HTTP error status the connection's inputStream throws an
    // IOException instead.
    return c.inputStream.use { String(it.readBytes()) }
}

/** A user [uid] with a profile who creates challenges named [names]. */
fun seedChallenges(uid: String, vararg names: String) {
    backendPost(uid, "userinfo", """{"info_type":"0","nick_name":"u$uid"}""")
    // One challenge per name, each with the name as its description; with no names only the
    // profile is made.
    names.forEach { backendPost(uid, "addchanllenge", """{"data":{"challenge_name":"$it","desc":"$it"}}""") }
}

/**
 * Polls for up to 10 seconds of wall time; each round advances the main looper 50 ms and sleeps 20
 * ms so background threads can finish. result is called once more at the end, and a null there
 * throws, which is how a timeout fails the test.
 */
fun <T> awaitValue(result: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (result() == null && System.currentTimeMillis() < deadline) {
        // Delayed work (auto refresh, pull animations) runs as the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    return result()!!
}

fun findFragment(fm: FragmentManager, cls: Class<*>): Fragment? =
    fm.fragments.firstNotNullOfOrNull { if (cls.isInstance(it)) it else findFragment(it.childFragmentManager, cls) }

@RunWith(RobolectricTestRunner::class)
class SquareFeedTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        PassportManager.logout()
    }

    /**
     * Non-card entries give a null title.
     */
    private fun titles(f: SquareFeedFragment) = f.mDataList.map { (it.data?.entity as? CardEntity)?.title }

    @Test
    fun showsTheCacheThenTheServerAndPagesWithTheExtCursorUntilAnEmptyPage() {
        val tag = "sq" + System.nanoTime()
        // Eleven older challenges by one author, tagged so this run's items can be told apart.
        seedChallenges("2" + System.nanoTime() % 100000, *Array(11) { "$tag-old$it" })
        // An earlier visit left the first page in the cache.
        var cached: Boolean? = null
        // Fetching the first home page here fills the cache before the main screen exists; the
        // callback only flags that the fetch finished.
        UPHttpRequestUtility.fetchHomeFeed("1", true, "", "", { cached = true })
        awaitValue { cached }
        // Created after caching, so the server has this challenge but the cached page does not.
        seedChallenges("3" + System.nanoTime() % 100000, "$tag-new")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val feed = awaitValue { findFragment(main.supportFragmentManager, SquareFeedFragment::class.java) as SquareFeedFragment? }
        awaitValue { feed.mDataList.takeIf { it.isNotEmpty() } }
        // The cache first: the newest post is not in it yet.
        assertTrue(feed.mDataList.map { it.layout + ":" + it.data?.entity }.toString(), "$tag-old10" in titles(feed))
        assertFalse("$tag-new" in titles(feed))
        // Then the server's first page replaces it.
        awaitValue { titles(feed).takeIf { it[0] == "$tag-new" } }
        // The server's first page holds 10 entries, the newest challenge first.
        assertEquals(10, feed.mDataList.size)

        // The end of the list loads the next page from the cursor of the last answer.
        feed.mRecyclerView.scrollToPosition(feed.mDataList.size - 1)
        feed.startLoadNext()
        awaitValue { titles(feed).takeIf { it.size > 10 && !feed.isLoading() } }
        // No entry may repeat across the two pages.
        val ids = feed.mDataList.map { it.nid }
        assertEquals(ids.size, ids.toSet().size)
        assertTrue("$tag-old0" in titles(feed))
        // Paging on to the end: an empty page stops loading.
        var pages = 2
        while (feed.canLoadNext() && pages++ < 100) {
            feed.startLoadNext()
            awaitValue { feed.takeIf { !it.isLoading() } }
        }
        assertFalse(feed.canLoadNext())
    }

    @Test
    fun theHeaderShowsTheUsersChallengesAndPullingDownLoadsNewCards() {
        val tag = "hd" + System.nanoTime()
        val author = "2" + System.nanoTime() % 100000
        val viewer = "9" + System.nanoTime() % 100000
        seedChallenges(viewer)
        seedChallenges(author)
        // Takes the digits of the answer's data field, quoted or not, as the challenge id.
        val challenge = Regex("\"data\":\"?(\\d+)").find(
            backendPost(author, "addchanllenge", """{"data":{"challenge_name":"$tag-c","desc":"d"}}"""))!!.groupValues[1]
        backendPost(viewer, "subscribechanllenge?chanllenge_id=$challenge&subscribe_type=0", "{}")

        System.setProperty("sapi.local.uid", viewer)
        // The class has no @After, so sign-out sits in finally and runs even when an assertion
        // fails.
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            ActivityStack.add(main)
            PassportManager.baiduLogin(main)
            val feed = awaitValue { findFragment(main.supportFragmentManager, SquareFeedFragment::class.java) as SquareFeedFragment? }
            // The header lists the challenge the user is in (after its own header card).
            val header = awaitValue {
                feed.view?.findViewById<MyChallengeHeaderList>(R.id.my_challenge_list)?.takeIf { it.adapter!!.itemCount > 0 }
            }
            assertEquals(View.VISIBLE, header.visibility)
            // Two items: the header's own card plus the one challenge the viewer joined.
            assertEquals(2, header.adapter!!.itemCount)

            seedChallenges(author, "$tag-new")
            // Pull down once the list is at rest (a pull during a refresh is dropped).
            awaitValue {
                // A pull is retried on each poll but only when nothing is loading and the refresh
                // view is at rest; polling stops once the new challenge is first.
                if (!feed.isLoading() && feed.mRefreshView?.state == RefreshState.None) feed.pullToRefresh()
                titles(feed).takeIf { it.firstOrNull() == "$tag-new" }
            }
        } finally {
            signOut()
        }
    }
}
