/*
 * Tests the record detail screen, which is opened for a user id passed as the "user_id" extra.
 * Each test signs up a user and seeds challenges and shares through the publish calls or
 * DetailSeed. It then polls the screen or its single RecordDetailFragment. The first test expects
 * the user's name and the joined challenge on screen. The second pages through twelve challenges.
 * The third opens the share fragment from the more button, waits for the rendered card bitmap and
 * sends it as an image file to an installed package.
 */
package com.baidu.upup.ui.record

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.share.ShareManager
import com.baidu.upup.R
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.awaitTrue
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.signUp
import com.baidu.upup.UserSupport.texts
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.publishChallenge
import com.baidu.upup.core.base.publishShare
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.ui.share.UserRecordShareFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordDetailActivityTest {

    @After
    fun tearDown() = signOut()

    /**
     * Builds the activity with an explicit intent, so the screen receives the user id to load.
     */
    private fun record(uid: String) = Robolectric.buildActivity(RecordDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity::class.java).putExtra("user_id", uid)).setup().get()

    /**
     * single() fails the test when the screen holds no RecordDetailFragment or more than one.
     */
    private fun list(screen: FragmentActivity) = screen.supportFragmentManager.fragments.filterIsInstance<RecordDetailFragment>().single()

    @Test
    fun recordShowsTheUserAndEachJoinedChallenge() {
        signUp("12401", "小书虫")
        var id: String? = null
        // publishChallenge reports through a callback. The card id captured here is awaited on the
        // next line, so the share is posted only after the challenge id is known.
        UPHttpRequestUtility.publishChallenge(CardEntity().apply { title = "读书" }, { id = it?.cardId })
        var posted: Boolean? = null
        UPHttpRequestUtility.publishShare(await { id }, 0, CardEntity().apply { des = "第一页" }, { posted = true })
        await { posted }

        val screen = record("12401")
        // Polls the whole window's texts until the challenge title shows, then checks the nickname
        // in that same snapshot.
        val shown = await { texts(screen.window.decorView).takeIf { "读书" in it } }
        assertTrue("小书虫" in shown)
    }

    @Test
    fun theChallengeRecordsPageOnToTheEnd() {
        signUp("12402", "跑者")
        val ids = (1..12).map { DetailSeed.challenge("12402", "挑战$it") }
        DetailSeed.share("12402", ids[0])
        val records = list(record("12402"))
        // With twelve challenges seeded, the first load is expected to stop at ten, and the test
        // waits for exactly that before asking for more.
        awaitTrue { records.mDataList.size == 10 }
        // Scrolls to the last row before startLoadNext, as a user reaching the end of the list
        // would.
        records.mRecyclerView.scrollToPosition(records.mDataList.size - 1)
        records.startLoadNext()
        // The next page brings the remaining two (10 + 2 = 12). Waiting for isLoading to turn
        // false as well means canLoadNext is read after the load has finished.
        awaitTrue { records.mDataList.size == 12 && !records.isLoading() }
        // The comparison ignores order, and because the twelve ids are distinct and the list has
        // twelve entries, it also shows that no record repeats.
        assertEquals(ids.toSet(), records.mDataList.map { it.cardID }.toSet())
        assertFalse(records.canLoadNext())
    }

    @Test
    fun ownRecordIsSharedAsAnImageOfTheSummary() {
        signUp("12403", "画家")
        // A challenge tagged with an interest ("绘画") gives the record a summary row for it.
        DetailSeed.share("12403", DetailSeed.challenge("12403", "绘画"))
        val screen = record("12403")
        val records = list(screen)
        awaitTrue { records.mDataList.isNotEmpty() }
        screen.findViewById<ImageView>(R.id.btnBlackMore).performClick()
        val share = await { screen.supportFragmentManager.fragments.filterIsInstance<UserRecordShareFragment>().singleOrNull() }
        // Polls until iv_content holds a BitmapDrawable, then uses its bitmap to check that the
        // card was drawn with a width.
        val image = await { (share.requireView().findViewById<ImageView>(R.id.iv_content).drawable as? BitmapDrawable)?.bitmap }
        assertTrue(image.width > 0)
        assertTrue("画家" in texts(share.requireView()) && "绘画" in texts(share.requireView()))

        // With WeChat installed, "微信好友" sends the card as a saved image.
        val app = RuntimeEnvironment.getApplication()
        // Registering a package with this name makes it look installed to the package manager, so
        // the friend-share button has a target.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        ShareManager.get().context = app
        // Grants external storage read and write before the click, because the sent image is
        // checked as a file below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        share.requireView().findViewById<View>(R.id.btn_share_friend).performClick()
        var sent: Intent? = null
        // Each poll drains the started intents and keeps the first one aimed at com.tencent.mm.
        // The ?: keeps a match found earlier from being replaced.
        awaitTrue { sent = sent ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" }; sent != null }
        // The image path extra must name a file with content, not just an existing path.
        assertTrue(File(sent!!.getStringExtra("_wximageobject_imagePath")!!).length() > 0)
    }
}
