/*
 * Checks that the login request sends a server error to its failure callback, and that after the
 * backend expires the session the same request fails with code 50006 and posts one signed-out auth
 * event. The test signs in from a plain activity on the activity stack and calls reqUserLogin
 * twice. After each call, await idles the main looper until the failure callback has stored an
 * ErrorInfo. Events are captured only between register and unregister, so only the second
 * request's events are counted.
 */
package com.baidu.upup.core.base

import com.baidu.upup.UserSupport.await
import android.app.Activity
import com.baidu.hatch.passport.PassportAuthEvent
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    /**
     * Filled by onAuth while this instance is registered on the default EventBus; the last
     * assertion expects exactly one entry in it.
     */
    private val events = mutableListOf<PassportAuthEvent>()

    @Subscribe
    fun onAuth(event: PassportAuthEvent) { events.add(event) }

    /**
     * Signs out after every test so the session made here does not reach the next test.
     */
    @After
    fun tearDown() = PassportManager.logout()

    @Test
    fun serverErrorReachesTheFailureCallbackAndAnExpiredSessionSignsOut() {
        // Same sign-in steps as UserSupport.signIn, except that no uid property is set, so the uid
        // is read back from PassportManager afterwards.
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityStack.add(activity)
        PassportManager.baiduLogin(activity)
        // The backend needs this uid to expire the session; !! throws if the sign-in left no uid.
        val uid = PassportManager.getUid()!!

        // No profile yet: userlogin answers code 1 to the failure callback.
        var error: ErrorInfo? = null
        UPHttpRequestUtility.reqUserLogin({}, { error = it })
        assertEquals(1, await { error }.errorCode)

        // Registered only after the first request, so an event from that first failure cannot
        // reach events.
        EventBus.getDefault().register(this)
        TestBackend.backend.expireSession(uid)
        // Reset so that await waits for the second answer instead of returning the first ErrorInfo
        // at once.
        error = null
        UPHttpRequestUtility.reqUserLogin({}, { error = it })
        assertEquals(50006, await { error }.errorCode)
        // Unregistered before the assertion so that later posts cannot change events.
        EventBus.getDefault().unregister(this)
        // Signed out (then asked to sign in again).
        assertEquals(listOf(PassportAuthEvent(false)), events)
        ActivityStack.remove(activity)
    }
}
