package com.baidu.upup.ui.passport

import com.baidu.upup.UserSupport.await
import android.app.Activity
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUpdateUserInfo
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
    fun tearDown() {
        PassportManager.logout()
        System.clearProperty("sapi.local.uid")
    }

    @Test
    fun showsWhileTheUserInfoIsAskedForThenCloses() {
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        System.setProperty("sapi.local.uid", "20801")
        PassportManager.baiduLogin(Robolectric.buildActivity(Activity::class.java).setup().get())
        var created: Any? = null
        UPHttpRequestUtility.reqUpdateUserInfo(nickName = "小林", isCreateUser = true, callback = { created = it ?: Unit })
        await { created }

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginLoadingActivity::class.java.name, intent.component?.className)
        // The screen asks for the user info (userpage) itself, and closes once it is cached.
        assertEquals("", PassportManager.getNickName().orEmpty())
        val loading = Robolectric.buildActivity(LoginLoadingActivity::class.java, intent).setup().get()
        await { loading.isFinishing.takeIf { it } }
        assertEquals("小林", PassportManager.getNickName())
        assertTrue(PassportManager.isLogin())
    }
}
