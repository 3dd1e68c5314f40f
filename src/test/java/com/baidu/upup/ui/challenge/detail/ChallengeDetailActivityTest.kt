/*
 * Robolectric tests for the challenge detail screen, run against a seeded local backend.
 * DetailSeed creates users, challenges and posts as given uids, and open launches the screen with
 * the challenge id as its "id" extra. Results are checked in the rendered view tree and, for join
 * state and deletion, by asking the backend again through joined or DetailSeed.call. Each test
 * builds fresh uids from a distinct prefix plus System.nanoTime modulo 100000 and signs the viewer
 * in before opening the page; tearDown signs out after every test. Loads finish in the background,
 * so steps poll with await until a takeIf turns non-null.
 */
package com.baidu.upup.ui.challenge.detail

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.baidu.upup.R
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.ui.publisher.CreatePostActivity
import com.baidu.upup.ui.post.detail.PostDetailActivity
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.findText
import com.baidu.upup.UserSupport.signIn
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.baidu.upup.ui.view.OverlappedImagesView

@RunWith(RobolectricTestRunner::class)
class ChallengeDetailActivityTest {
    @After
    fun tearDown() = signOut()

    /**
     * Reads data.is_join from the backend's challenge detail answer for uid, so join and quit are
     * confirmed on the server rather than from a button label.
     */
    private fun joined(uid: String, id: String) = DetailSeed.call(uid, "getchanllengedetail", query = "challenge_id=$id")
        .getJSONObject("data").getBoolean("is_join")

    /**
     * setup drives the activity through create, start, resume and visible and returns it live; its
     * data still arrives later, so callers await before reading views.
     */
    private fun open(id: String) = Robolectric.buildActivity(ChallengeDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity::class.java).putExtra("id", id)).setup().get()

    @Test
    fun showsTheChallengeWithItsPostsJoinsChecksInAndQuits() {
        val author = "30" + System.nanoTime() % 100000
        DetailSeed.user(author)
        val challenge = DetailSeed.challenge(author, "读书打卡")
        DetailSeed.share(author, challenge, "第一本书")
        val me = "31" + System.nanoTime() % 100000
        signIn(me)
        DetailSeed.user(me)

        val activity = open(challenge)
        // detailFragment and its card are null until the page has loaded, so this blocks until the
        // challenge itself is known.
        await { activity.detailFragment?.challengeCardEntity }
        // takeIf yields null until the post text appears, which keeps await polling; only then is
        // the challenge name checked in the same text list.
        assertTrue(await { texts(activity.window.decorView).takeIf { it.contains("第一本书") } }!!.contains("读书打卡"))

        // Not joined yet, so this tap joins; the result is read back from the backend.
        activity.findViewById<View>(R.id.btn_challenge).performClick()
        assertEquals(true, await { joined(me, challenge).takeIf { it } })
        // Advances the main looper a second so the UI work that follows the join runs before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(600) // the bar drops a second tap within 500 ms
        // Joined: the same button checks in, opening the publisher for this challenge.
        activity.findViewById<View>(R.id.btn_challenge).performClick()
        // nextStartedActivity pops the latest intent recorded by the shadow application; the
        // activity is not actually launched.
        val publish = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CreatePostActivity::class.java.name, publish.component!!.className)
        // The publisher gets the challenge as a serialized CardEntity whose cardID must be the
        // seeded id.
        assertEquals(challenge, (publish.getSerializableExtra("challenge_card") as CardEntity).cardID)
        Thread.sleep(600)
        activity.findViewById<View>(R.id.btn_cancel).performClick()
        // The quit button opens a dialog; its content view is searched for the option text because
        // the option has no id used here.
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
        findText(sheet, "取消挑战")!!.performClick()
        assertEquals(false, await { joined(me, challenge).takeIf { !it } })
    }

    @Test
    fun aChallengeJoinedBeforeIsQuitByTappingTheQuitButton() {
        val author = "37" + System.nanoTime() % 100000
        DetailSeed.user(author)
        val challenge = DetailSeed.challenge(author)
        val me = "38" + System.nanoTime() % 100000
        signIn(me)
        DetailSeed.user(me)
        // The viewer joins through the backend before the page opens, so the page must come up
        // already joined and show btn_cancel.
        DetailSeed.call(me, "subscribechanllenge", query = "chanllenge_id=$challenge&subscribe_type=0")
        val activity = open(challenge)
        val quit = activity.findViewById<View>(R.id.btn_cancel)
        // Visibility depends on the loaded join state, so wait for it instead of reading it right
        // after setup.
        await { quit.takeIf { it.visibility == View.VISIBLE } }
        Thread.sleep(600) // the bar drops a tap within 500 ms of the last
        // Takes the button's location in the window and offsets it into the button, so the touch
        // below lands on it through normal hit testing rather than performClick.
        val at = IntArray(2).also { quit.getLocationInWindow(it) }.map { it + quit.width / 2f }
        val time = SystemClock.uptimeMillis()
        // A DOWN then an UP at the same point and time makes a tap; the decor view routes both
        // down to the button.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0))
        }
        // A click from a touch is posted to the main looper, so it only runs, and the dialog only
        // shows, once the looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
        findText(sheet, "取消挑战")!!.performClick()
        assertEquals(false, await { joined(me, challenge).takeIf { !it } })
    }

    @Test
    fun deletingOwnChallengeAfterConfirmationClosesThePage() {
        val me = "32" + System.nanoTime() % 100000
        signIn(me)
        DetailSeed.user(me)
        val challenge = DetailSeed.challenge(me)
        val activity = open(challenge)
        await { activity.detailFragment?.challengeCardEntity }
        // Each getLatestDialog call is made after the previous click, so it returns the menu first
        // and then the confirmation dialog that the delete item opens.
        activity.findViewById<View>(R.id.btn_white_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.id_menu_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_select).performClick()
        await { activity.isFinishing.takeIf { it } }
        assertTrue(activity.isFinishing)
        // After deletion the backend's detail call for the same id returns code 50005 instead of a
        // challenge.
        assertEquals(50005, DetailSeed.call(me, "getchanllengedetail", query = "challenge_id=$challenge").getInt("code"))
    }

    @Test
    fun showsJoinedMembersAndPagesPostsByTimeAndByHot() {
        val author = "33" + System.nanoTime() % 100000
        val other = "34" + System.nanoTime() % 100000
        DetailSeed.user(author)
        DetailSeed.user(other)
        val challenge = DetailSeed.challenge(author, "冥想")
        // The other user's post is kept so it can be liked below and rank first when sorted by
        // hot.
        val hot = DetailSeed.share(other, challenge, "热门")
        // Ten posts by the author after the hot one, so by time the last one, "第9天", is newest;
        // with "热门" that makes 11 posts.
        repeat(10) { DetailSeed.share(author, challenge, "第${it}天") }
        DetailSeed.call(author, "addthumbup", query = "share_id=$hot")
        TestBackend.pointApp()
        // The page is opened by a third, fresh uid put in sapi.local.uid after the app is pointed
        // at the test backend and initialized.
        System.setProperty("sapi.local.uid", "35" + System.nanoTime() % 100000)
        UpUpApplication.instance.initialized {}
        val activity = open(challenge)
        val fragment = await { activity.detailFragment?.takeIf { it.challengeCardEntity != null } }!!
        // Only the author and the other poster have posted to the challenge, and the page shows
        // two members and two avatars.
        assertTrue(texts(activity.findViewById(R.id.joinedMembers)).any { it.startsWith("2人参") })
        assertEquals(2, activity.findViewById<OverlappedImagesView>(R.id.overlappedImages).images?.size)
        // Skips the first entry of mDataList and flattens the posts held by each other entry into
        // their descriptions.
        fun posts() = fragment.mDataList.drop(1).flatMap { it.posts.orEmpty() }.map { it.des }
        assertEquals("第9天", await { posts().takeIf { it.size == 11 } }!!.first())
        Thread.sleep(600) // the tabs drop a tap within 500 ms of the last
        activity.findViewById<View>(R.id.btn_hottest).performClick()
        // After switching tabs the list reloads; wait until it again has all 11 posts and the
        // liked one is first.
        assertEquals("热门", await { posts().takeIf { it.size == 11 && it.first() == "热门" } }?.first())
    }

    @Test
    fun aSeriesListsItsChildChallengesWhichOpenTheirPages() {
        val author = "36" + System.nanoTime() % 100000
        DetailSeed.user(author)
        // The series is created with challenge_type 1 and the child with challenge_type 2 and
        // father_id set to the series id; each answer's data field is the new id.
        val series = DetailSeed.call(author, "addchanllenge",
            """{"data":{"challenge_name":"三周系列","desc":"每周","clockin_num":3,"challenge_type":1}}""").getString("data")
        val child = DetailSeed.call(author, "addchanllenge",
            """{"data":{"challenge_name":"第一周","desc":"每天","challenge_type":2,"father_id":"$series"}}""").getString("data")
        // Nobody signs in in this test, so the app is pointed at the backend and initialized here.
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val activity = open(series)
        val list = await { activity.findViewById<ViewGroup>(R.id.temp_child_challenge)?.takeIf { texts(it).contains("第一周") } }
        (list.findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0)).performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChallengeDetailActivity::class.java.name, page.component!!.className)
        assertEquals(child, page.getStringExtra("id"))
    }

    @Test
    fun deletingOneOfSeveralOwnPostsFromItsPageRemovesThatPostFromTheChallenge() {
        val me = "39" + System.nanoTime() % 100000
        signIn(me)
        DetailSeed.user(me)
        val challenge = DetailSeed.challenge(me)
        listOf("第一条", "第二条", "第三条").forEach { DetailSeed.share(me, challenge, it) }
        // The challenge page's decor view is kept so it can be checked again after the post is
        // deleted on another screen.
        val page = open(challenge).window.decorView
        val second = await { findText(page, "第二条") }
        // Walks up from the text view through its parents to the row whose id is root and taps
        // that.
        generateSequence<View>(second) { it.parent as? View }.first { it.id == R.id.root }.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The post page is built from the recorded intent, since the tap only records it.
        val post = Robolectric.buildActivity(PostDetailActivity::class.java, opened).setup().get()
        await { post.detailFragment?.cardEntity }
        post.findViewById<View>(R.id.btnBlackMore).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.id_menu_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_select).performClick()
        // The still-open challenge page must drop the deleted post without being reopened; wait
        // until its text is gone, then check the other two remain.
        val shown = await { texts(page).takeIf { "第二条" !in it } }
        assertTrue(shown.containsAll(listOf("第一条", "第三条")))
    }
}
