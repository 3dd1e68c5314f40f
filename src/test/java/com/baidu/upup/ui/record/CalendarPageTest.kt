/*
 * Checks that clicking a challenge record opens the web view activity on the calendar page served
 * by the test backend. The record is built on a bare Activity with card id c5 and user u8, after
 * the app is pointed at the backend URL. The started intent's URL must carry both ids and the
 * signed-in user's id as self_uid. The test then fetches that URL over HTTP and expects a 200
 * response with HTML content.
 */
package com.baidu.upup.ui.record

import android.app.Activity
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.TestBackend
import com.baidu.upup.UserSupport.signIn
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.ui.commonWebView.CommonWebViewActivity
import com.baidu.upup.ui.record.template.ChallengeRecordTemplate
import okhttp3.OkHttpClient
import okhttp3.Request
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
class CalendarPageTest {

    @After
    fun tearDown() = signOut()

    @Test
    fun aRecordOpensTheServedCalendarPageWithItsIds() {
        signIn("15003")
        // The trailing slash is trimmed, so the expected URL below joins "$h5/app/..." without a
        // double slash.
        val h5 = TestBackend.url.trimEnd('/')
        TestBackend.pointApp(h5)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val record = ChallengeRecordTemplate(activity).apply {
            recordEntity = CardEntity().apply { cardID = "c5" }
            userEntity = UserEntity().apply { userID = "u8" }
        }
        val app = RuntimeEnvironment.getApplication()
        // Clears earlier started activities, so nextStartedActivity returns the one this click
        // starts.
        shadowOf(app).clearNextStartedActivities()
        record.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra("key_html_url")!!
        assertEquals("$h5/app/h5calendar?from_fe=1&challenge_id=c5&user_id=u8&self_uid=15003", url)
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.header("Content-Type")!!.startsWith("text/html"))
        }
    }
}
