/*
 * Tests the draft flow under Robolectric. A signed-in user backs out of a challenge publisher and
 * picks the save option in the dialog that appears, and the draft is stored in the draft DAO under
 * that user's id. The first test then opens the draft list, reopens the saved draft into a new
 * publisher to check that its title and description come back, and deletes it through the list's
 * manage mode. The second test checks that a title typed on the title page alone shows up in the
 * list. Each test signs in with its own user id, so the two tests' drafts stay apart.
 */
package com.baidu.upup.ui.publisher.draft

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.baidu.upup.R
import com.baidu.upup.core.base.getDraftDao
import com.baidu.upup.ui.publisher.createchallenge.ChallengeTitleActivity
import com.baidu.upup.ui.publisher.createchallenge.CreateChallengeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.awaitTrue as await

@RunWith(RobolectricTestRunner::class)
class DraftActivityTest {

    /**
     * Runs after each test, so the signed-in user does not carry into the next one.
     */
    @After
    fun tearDown() = UserSupport.signOut()

    /**
     * The !! makes the test fail at once when no view under root shows the text, instead of the
     * click being skipped silently.
     */
    private fun click(root: View, text: String) = UserSupport.findText(root, text)!!.performClick()

    @Test
    fun challengeDraftIsSavedOpensBackIntoItsPublisherAndCanBeDeleted() {
        UserSupport.signIn("20311")

        val publisher = Robolectric.buildActivity(CreateChallengeActivity::class.java,
                Intent().putExtra("title", "学会弹吉他")).setup().get()
        publisher.findViewById<EditText>(R.id.et_desc).setText("每天练习半小时和弦")
        publisher.onBackPressed()
        click(ShadowDialog.getLatestDialog().window!!.decorView, publisher.getString(R.string.dialog_draft_save))
        // Polls until the DAO holds a draft for this user, so the draft screen opened next has
        // something to list.
        await { getDraftDao().getDraftList("20311").isNotEmpty() }

        val drafts = Robolectric.buildActivity(DraftActivity::class.java).setup().get()
        val list = drafts.findViewById<RecyclerView>(R.id.list_view)
        // Measures and lays out the list by hand, so it has child views for getChildAt(0) to
        // return.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        // The draft's action button starts the publisher, and that intent is fed to a fresh
        // CreateChallengeActivity to check what it restores.
        val intent = shadowOf(drafts).nextStartedActivity
        val restored = Robolectric.buildActivity(CreateChallengeActivity::class.java, intent).setup().get()
        assertEquals("学会弹吉他", restored.findViewById<EditText>(R.id.et_title).text.toString())
        assertEquals("每天练习半小时和弦", restored.findViewById<EditText>(R.id.et_desc).text.toString())

        // After switching to manage mode the list is laid out again, and the first child of the
        // first row is clicked to select the draft before tv_del deletes it.
        click(drafts.window.decorView, "管理")
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        drafts.findViewById<View>(R.id.tv_del).performClick()
        assertTrue(getDraftDao().getDraftList("20311").isEmpty())
    }

    @Test
    fun aTitleLeftOnTheTitlePageIsSavedAsADraftWithThatTitle() {
        UserSupport.signIn("20312")
        val page = Robolectric.buildActivity(ChallengeTitleActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.et_title).setText("早起打卡")
        page.onBackPressed()
        click(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.dialog_draft_save))
        await { getDraftDao().getDraftList("20312").isNotEmpty() }

        val list = Robolectric.buildActivity(DraftActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.list_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertTrue(UserSupport.texts(list).contains("早起打卡"))
    }
}
