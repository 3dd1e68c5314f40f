/*
 * Exercises the app's start and main screen under Robolectric against the shared local backend:
 * consent refusal, the launcher's route once consent is stored, the tab bar, sign-in of a new
 * user, and sign-out. setUp clears the KV store and repoints the app at the backend before every
 * test, so consent and search history start empty. Flows that finish on background threads are
 * waited for with await, whose blocks return null until the expected state appears. Activities
 * started in between are read from the application's started-activity queue.
 */
package com.baidu.upup

import com.baidu.upup.UserSupport.await
import android.content.Intent
import android.os.Looper
import android.view.View
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.isPrivacyPolicyAccept
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.ui.challenge.ChallengeFragment
import com.baidu.upup.ui.home.HomeFragment
import com.baidu.upup.ui.message.MessageFragment
import com.baidu.upup.core.base.kvDao
import com.baidu.upup.ui.feed.UPHomeFeedView
import com.baidu.upup.ui.passport.LoginLoadingActivity
import com.baidu.upup.ui.search.fragment.DAO_KEY_SEARCH_HISTORY
import com.baidu.upup.ui.tab.MainTabPages
import com.baidu.upup.ui.user.FillUserInfoActivity
import com.baidu.upup.ui.tab.MainTabView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The KV store keeps its first context for the whole run: start each test from an empty one.
        KvStorge.getInstance().clear()
        // pointApp also drops the EventBus subscriptions left behind by earlier tests' screens.
        TestBackend.pointApp()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun signedOutMain(): MainActivity {
        setPrivacyPolicyStatus(true)
        // Consent is already given and the application initialized, so MainActivity opens without
        // the privacy screen; signing out makes every tab start from the signed-out state.
        UpUpApplication.instance.initialized {}
        PassportManager.logout()
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            .also { idle(); shadowOf(app).clearNextStartedActivities() }
    }

    @Test
    fun rejectingConsentEndsTheApp() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val exits = mutableListOf<Int>()
        // checkExit records the exit status and throws, so System.exit from the reject button ends
        // only the click, not the test JVM. checkPermission is emptied so that nothing else is
        // refused while this manager is set.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            privacy.findViewById<View>(R.id.btn_reject).performClick()
        } catch (e: SecurityException) {
        } finally {
            // The manager is restored in finally, so later tests run without it whether or not the
            // click threw.
            System.setSecurityManager(null)
        }
        assertEquals(listOf(0), exits)
        assertTrue(privacy.isFinishing)
        // Refusing must not store consent.
        assertFalse(isPrivacyPolicyAccept())
    }

    @Test
    fun laterStartGoesStraightToTheMainScreen() {
        setPrivacyPolicyStatus(true)
        // The launch intent comes from the manifest and consent is already stored, so the launcher
        // must start MainActivity directly.
        Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun tabBarSwitchesHomeAndChallengeAndAsksSignInForMessageAndMe() {
        val main = signedOutMain()
        val tabs = main.findViewById<MainTabView>(R.id.main_tab_layout)
        // Only the three tab fragment types are counted; any other fragments the screen hosts are
        // filtered out.
        fun visible() = main.supportFragmentManager.fragments
            .filter { it.isVisible && (it is HomeFragment || it is ChallengeFragment || it is MessageFragment) }.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), visible())

        // Child 1 of the tab bar is the challenge tab, and child 3 is the message tab.
        tabs.getChildAt(1).performClick()
        idle()
        assertEquals(listOf(ChallengeFragment::class.java), visible())

        shadowOf(app).clearNextStartedActivities()
        tabs.getChildAt(3).performClick()
        idle(300)
        // Signed out: the message tab asks for sign-in first, then shows the messages.
        assertTrue(PassportManager.isLogin())
        // Drains the queue: nextStartedActivity returns null once it is empty, which ends the
        // sequence.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(LoginLoadingActivity::class.java.name in started)
        assertEquals(listOf(MessageFragment::class.java), visible())
    }

    @Test
    fun signInOfANewUserShowsTheLoadingScreenThenTheSignUpWizard() {
        val main = signedOutMain()
        // The property is set only around the sign-in call and cleared in finally, so no other
        // test sees it.
        System.setProperty("sapi.local.uid", "20802")
        try {
            PassportManager.baiduLogin(main)
        } finally {
            System.clearProperty("sapi.local.uid")
        }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginLoadingActivity::class.java.name, intent.component?.className)
        val loading = Robolectric.buildActivity(LoginLoadingActivity::class.java, intent).setup().get()
        // The loading screen finishes itself once its sign-in request completes.
        await { loading.isFinishing.takeIf { it } }
        // userlogin answers code 1 (no profile yet): the sign-up wizard opens, still signed in.
        val started = mutableListOf<String?>()
        await {
            // Each pass adds whatever was launched since the previous pass, until the sign-up
            // wizard shows up.
            started += generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }
            started.takeIf { FillUserInfoActivity::class.java.name in it }
        }
        assertTrue(PassportManager.isLogin())
        // Signing out here keeps later tests that don't sign out themselves from starting signed
        // in.
        PassportManager.logout()
    }

    @Test
    fun signOutReturnsToTheSquareTabWithTheSearchHistoryCleared() {
        val main = signedOutMain()
        PassportManager.baiduLogin(main)
        idle()
        // The test moves away from home on both the feed pager and the tab bar and stores one
        // search entry, so the sign-out has three things to undo.
        val pager = main.findViewById<UPHomeFeedView>(R.id.feed_tab_container).viewPager!!
        pager.currentItem = 1
        val tabs = main.findViewById<MainTabView>(R.id.main_tab_layout)
        tabs.getChildAt(1).performClick()
        idle()
        kvDao.saveValueByKey(DAO_KEY_SEARCH_HISTORY to "[\"跑步\"]")

        PassportManager.logout()
        // Sign-out resets the stored history to an empty JSON array. Once that shows, the tab bar
        // must be back on home and the feed pager on its first page.
        await { kvDao.getValueByKey(DAO_KEY_SEARCH_HISTORY)?.takeIf { it == "[]" } }
        assertEquals(MainTabPages.PAGE_HOME, tabs.currentPage)
        assertEquals(0, pager.currentItem)
    }
}
