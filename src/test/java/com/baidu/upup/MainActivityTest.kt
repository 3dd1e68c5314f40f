package com.baidu.upup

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
import com.baidu.upup.ui.passport.LoginLoadingActivity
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
        TestBackend.pointApp()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun rejectingConsentEndsTheApp() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val exits = mutableListOf<Int>()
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
            System.setSecurityManager(null)
        }
        assertEquals(listOf(0), exits)
        assertTrue(privacy.isFinishing)
        assertFalse(isPrivacyPolicyAccept())
    }

    @Test
    fun laterStartGoesStraightToTheMainScreen() {
        setPrivacyPolicyStatus(true)
        Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun tabBarSwitchesHomeAndChallengeAndAsksSignInForMessageAndMe() {
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        PassportManager.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle()
        val tabs = main.findViewById<MainTabView>(R.id.main_tab_layout)
        fun visible() = main.supportFragmentManager.fragments
            .filter { it.isVisible && (it is HomeFragment || it is ChallengeFragment || it is MessageFragment) }.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), visible())

        tabs.getChildAt(1).performClick()
        idle()
        assertEquals(listOf(ChallengeFragment::class.java), visible())

        shadowOf(app).clearNextStartedActivities()
        tabs.getChildAt(3).performClick()
        idle(300)
        // Signed out: the message tab asks for sign-in first, then shows the messages.
        assertTrue(PassportManager.isLogin())
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(LoginLoadingActivity::class.java.name in started)
        assertEquals(listOf(MessageFragment::class.java), visible())
    }
}
