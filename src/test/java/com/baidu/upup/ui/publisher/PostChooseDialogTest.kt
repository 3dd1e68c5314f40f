/*
 * Checks the dialog for choosing what to publish. With a user logged in, the moment icon starts
 * the challenge list and the challenge icon starts the title page; once a check-in draft is
 * stored, the moment icon starts CreatePostActivity instead. choose shows a new dialog each call,
 * taps the given icon, and returns the class name of the next started activity, or null if none.
 * Teardown logs out and clears storage.
 */
package com.baidu.upup.ui.publisher

import android.app.Activity
import android.widget.ImageView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.publisher.challenges.PostChallengeListActivity
import com.baidu.upup.ui.publisher.createchallenge.ChallengeTitleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostChooseDialogTest {

    @After
    fun tearDown() {
        PassportManager.logout()
        KvStorge.getInstance().clear()
    }

    /**
     * Shows a fresh PostChooseDialog, clicks the ImageView with the given id, and pops the
     * recorded start intent.
     */
    private fun choose(activity: Activity, id: Int): String? {
        PostChooseDialog(activity).apply { show() }.findViewById<ImageView>(id).performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    @Test
    fun choosingCheckInOrNewChallengeOpensItsPublisher() {
        // Storage is cleared and the app pointed at the test backend before application init. The
        // plain activity is pushed onto ActivityStack before it is used for login.
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityStack.add(activity)
        PassportManager.baiduLogin(activity)

        assertEquals(PostChallengeListActivity::class.java.name, choose(activity, R.id.iv_moment))
        assertEquals(ChallengeTitleActivity::class.java.name, choose(activity, R.id.iv_challenge))
        // An unfinished check-in goes straight back to its publisher.
        KvStorge.getInstance().setString(KEY_POST_PUBLISHER_CREATE_POST_DRAFT_DATA, "{}")
        // The stored value is just an empty JSON object under the draft key.
        assertEquals(CreatePostActivity::class.java.name, choose(activity, R.id.iv_moment))
    }
}
