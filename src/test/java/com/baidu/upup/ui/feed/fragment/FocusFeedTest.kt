/*
 * Tests the follow feed on the main screen against the local backend, using the helpers declared
 * with SquareFeedTest. Each test clears the key-value store, points the app at the backend,
 * accepts the privacy policy and initializes the app, then seeds an author with challenges and
 * makes the viewer follow that author. MainActivity is built and FocusFeedFragment is found
 * anywhere in its fragment tree with findFragment. One test checks that the login guide shows
 * signed out and gives way to the followed user's posts after login; the other checks that the
 * follow tab's red dot appears for a newer post and clears once that tab is opened.
 */
package com.baidu.upup.ui.feed.fragment

import com.baidu.upup.UserSupport.signOut
import android.content.Intent
import android.os.Looper
import android.view.View
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.MainActivity
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.feed.FocusPagerTitleManager
import com.baidu.upup.ui.feed.UPHomeFeedView
import com.baidu.upup.ui.tab.MainTabView
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FocusFeedTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = signOut()

    @Test
    fun signedOutShowsTheLoginGuideAndSignedInTheFollowedUsersPosts() {
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        PassportManager.logout()
        val author = "6" + System.nanoTime() % 100000
        val viewer = "7" + System.nanoTime() % 100000
        seedChallenges(author, "focus$author")
        // The viewer follows the author, so after login the follow feed holds the author's
        // challenge.
        backendPost(viewer, "addfavorite?fuid=$author&favorite_flag=0", "{}")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        ActivityStack.add(main)
        val feed = awaitValue { findFragment(main.supportFragmentManager, FocusFeedFragment::class.java) as FocusFeedFragment? }
        awaitValue { feed.view }
        // True only when login_button and each of its ancestors below the fragment's root view are
        // VISIBLE, since a hidden parent hides the button even if its own flag is VISIBLE.
        fun guideShown() = generateSequence(feed.requireView().findViewById<View>(R.id.login_button)) { it.parent as? View }
            .takeWhile { it != feed.view }.all { it.visibility == View.VISIBLE }
        assertTrue(guideShown())

        System.setProperty("sapi.local.uid", viewer)
        PassportManager.baiduLogin(main)
        // Non-card entries map to null titles; await polls until the list is not empty.
        val titles = awaitValue { feed.mDataList.map { (it.data?.entity as? CardEntity)?.title }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("focus$author"), titles)
        assertFalse(guideShown())
    }

    @Test
    fun theRedDotShowsNewPostsOfFollowedUsersUntilTheFollowTabIsOpened() {
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        val author = "6" + System.nanoTime() % 100000
        val viewer = "7" + System.nanoTime() % 100000
        seedChallenges(author, "dot$author")
        // With no names the viewer only gets a profile.
        seedChallenges(viewer)
        backendPost(viewer, "addfavorite?fuid=$author&favorite_flag=0", "{}")
        System.setProperty("sapi.local.uid", viewer)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        ActivityStack.add(main)
        PassportManager.baiduLogin(main)
        val feed = awaitValue { findFragment(main.supportFragmentManager, FocusFeedFragment::class.java) as FocusFeedFragment? }
        // Waits until the first load has finished and the refresh view is at rest before posting
        // anything newer.
        awaitValue { feed.takeIf { it.mDataList.isNotEmpty() && !it.isLoading() && it.mRefreshView?.state == RefreshState.None } }

        Thread.sleep(1100) // the server's times are in seconds: post after the last read
        seedChallenges(author, "dotnew$author")
        // Back on the Home tab the feed status is asked for.
        val tabs = main.findViewById<MainTabView>(R.id.main_tab_layout)
        // Leaving Home for the second tab and coming back makes the page ask for the feed status
        // again.
        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tabs.getChildAt(0).performClick()
        val dot = FocusPagerTitleManager.focusPagerTitle!!
        awaitValue { dot.showRedDot.takeIf { it } }
        // Opening the follow tab loads the new post and clears the dot.
        main.findViewById<UPHomeFeedView>(R.id.feed_tab_container).viewPager!!.currentItem = 1
        awaitValue { (!dot.showRedDot).takeIf { it } }
        // The newest post by the followed author is first in the reloaded list.
        assertEquals("dotnew$author", (feed.mDataList[0].data?.entity as CardEntity).title)
    }
}
