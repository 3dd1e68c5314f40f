package com.baidu.upup.ui.feed.fragment

import android.content.Intent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FocusFeedTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        PassportManager.logout()
        System.clearProperty("sapi.local.uid")
    }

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
        backendPost(viewer, "addfavorite?fuid=$author&favorite_flag=0", "{}")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        ActivityStack.add(main)
        val feed = awaitValue { findFragment(main.supportFragmentManager, FocusFeedFragment::class.java) as FocusFeedFragment? }
        awaitValue { feed.view }
        fun guideShown() = generateSequence(feed.requireView().findViewById<View>(R.id.login_button)) { it.parent as? View }
            .takeWhile { it != feed.view }.all { it.visibility == View.VISIBLE }
        assertTrue(guideShown())

        System.setProperty("sapi.local.uid", viewer)
        PassportManager.baiduLogin(main)
        val titles = awaitValue { feed.mDataList.map { (it.data?.entity as? CardEntity)?.title }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("focus$author"), titles)
        assertFalse(guideShown())
    }
}
