/*
 * Robolectric tests of PassportManager. Each test runs with a plain activity on ActivityStack and
 * the application initialized, with the test class subscribed on the default EventBus to record
 * PassportAuthEvent and UserLoginEvent in order. tearDown undoes these steps and logs out, so
 * every test starts signed out. The tests check that autoLoginAndDo answers only after signing in,
 * and that logout posts both events.
 */
package com.baidu.hatch.passport

import android.app.Activity
import android.os.Looper
import com.baidu.hatch.utils.ActivityStack
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.passport.LoginLoadingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PassportManagerTest {
    private val events = mutableListOf<Any>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Subscribe
    fun onAuth(event: PassportAuthEvent) { events.add(event) }

    @Subscribe
    fun onLogin(event: UserLoginEvent) { events.add(event) }

    @Before
    fun setUp() {
        TestBackend.forgetEarlierScreens()
        ActivityStack.add(activity)
        UpUpApplication.instance.initialized { }
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        ActivityStack.remove(activity)
        PassportManager.logout()
    }

    @Test
    fun autoLoginAndDoSignsInFirstThenAsksForTheUserInfo() {
        var result: Boolean? = null
        PassportManager.autoLoginAndDo { result = it }
        // The answer comes later through the main looper, so nothing has arrived before the 300 ms
        // of idling.
        assertNull(result)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(true, result)
        // The backend's token is "bduss-" followed by the uid, so uid 42 gives bduss-42.
        assertEquals("bduss-${PassportManager.getUid()}", PassportManager.getBduss())
        assertEquals(LoginLoadingActivity::class.java.name,
            shadowOf(activity.application).nextStartedActivity.component?.className)
        // Auto login posts exactly one UserLoginEvent(true) and no PassportAuthEvent.
        assertEquals(listOf<Any>(UserLoginEvent(true)), events)

        var again: Boolean? = null
        PassportManager.autoLoginAndDo { again = it }
        // Once signed in, the second call answers true at once, with no looper idling.
        assertEquals(true, again)
    }

    @Test
    fun logoutClearsTheAccountAndPostsItsEvents() {
        PassportManager.baiduLogin(activity)
        // The events from baiduLogin are cleared, so only logout's remain:
        // PassportAuthEvent(false), then UserLoginEvent(false), in that order.
        events.clear()
        PassportManager.logout()
        assertFalse(PassportManager.isLogin())
        assertNull(PassportManager.getUid())
        assertEquals(listOf<Any>(PassportAuthEvent(false), UserLoginEvent(false)), events)
    }
}
