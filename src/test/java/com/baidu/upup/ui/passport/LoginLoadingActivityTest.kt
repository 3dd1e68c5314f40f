/*
 * Checks the screen signUp starts after registration. Before it runs no nickname is cached, and
 * once it has finished on its own, PassportManager holds the nickname and the login state.
 */
package com.baidu.upup.ui.passport

import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.signUp
import com.baidu.upup.UserSupport.await
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.passport.PassportManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginLoadingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = signOut()

    @Test
    fun showsWhileTheUserInfoIsAskedForThenCloses() {
        // Cleared first so no nickname cached by an earlier test is present.
        KvStorge.getInstance().clear()
        signUp("20801", "小林")

        // signUp only records the start of the loading screen, so the test builds it from that
        // intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginLoadingActivity::class.java.name, intent.component?.className)
        // The screen asks for the user info (userpage) itself, and closes once it is cached.
        assertEquals("", PassportManager.getNickName().orEmpty())
        val loading = Robolectric.buildActivity(LoginLoadingActivity::class.java, intent).setup().get()
        // takeIf yields null until isFinishing turns true, so await waits for the screen to close
        // itself.
        await { loading.isFinishing.takeIf { it } }
        assertEquals("小林", PassportManager.getNickName())
        assertTrue(PassportManager.isLogin())
    }
}
