/*
 * Drives the post detail page under Robolectric against the test backend. Each test seeds users, a
 * challenge and a post through DetailSeed with fresh numeric ids, signs a viewer in, and opens the
 * activity with the post id. It then waits until the detail fragment holds a card before touching
 * any view. Assertions check both the rendered views and the backend's own answers (like state,
 * comment counts, a removed post's message), polling with await because requests finish off the
 * main thread. The test instance can also subscribe to EventBus to collect DeleteContentEvent
 * posts, and every test signs out afterwards.
 */
package com.baidu.upup.ui.post.detail

import com.baidu.upup.UserSupport.signIn
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.findText
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.texts
import com.baidu.upup.ui.templates.views.DeleteContentEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration
import android.widget.EditText
import com.baidu.hatch.widget.CommentInputFragment
import com.baidu.upup.ui.templates.views.FeedFunctionBar
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.videoplayer.widget.HatchAppVideoView
import com.baidu.ufosdk.FeedbackActivity
import com.baidu.upup.ui.challenge.detail.ChallengeDetailActivity
import com.baidu.upup.ui.me.UserHomeActivity

@RunWith(RobolectricTestRunner::class)
class PostDetailActivityTest {
    /**
     * Filled by onDelete only while a test has this instance registered with EventBus. JUnit
     * builds a new instance for each test method, so the list starts empty every time.
     */
    private val deleted = mutableListOf<DeleteContentEvent>()

    @Subscribe
    fun onDelete(event: DeleteContentEvent) { deleted.add(event) }

    @After
    fun tearDown() = signOut()

    /**
     * Set by open and kept so the recreation test can call recreate on the same activity's
     * controller.
     */
    private lateinit var controller: ActivityController<PostDetailActivity>

    /**
     * Puts the post id under the "id" extra and runs the activity through setup (create, start,
     * resume). It returns only after await sees the detail fragment's card entity as non-null, so
     * callers always get a loaded page.
     */
    private fun open(id: String): PostDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("id", id)
        controller = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        await { activity.detailFragment?.cardEntity }
        return activity
    }

    /**
     * Asks the backend, acting as uid, for the post's detail and reads its is_like flag, so the
     * like state is checked on the server rather than in the view.
     */
    private fun isLiked(uid: String, id: String) =
        DetailSeed.call(uid, "getsharedetail", query = "share_id=$id").getJSONObject("data").getBoolean("is_like")

    @Test
    fun showsThePostAndLikesAndUnlikesIt() {
        // "20" plus the nanosecond clock modulo 100000 gives a fresh id such as "2012345" on each
        // run. Each test uses its own two-digit prefixes, so the author and viewer ids in one test
        // cannot be equal.
        val author = "20" + System.nanoTime() % 100000
        DetailSeed.user(author)
        val post = DetailSeed.share(author, DetailSeed.challenge(author, "早起"), "今天六点起")
        val me = "21" + System.nanoTime() % 100000
        signIn(me)
        DetailSeed.user(me)
        val activity = open(post)
        assertTrue(texts(activity.window.decorView).contains("今天六点起"))

        val like = activity.findViewById<View>(R.id.ll_like)
        like.performClick()
        // takeIf turns a false answer into null, so await keeps polling until the server reports
        // the like.
        assertEquals(true, await { isLiked(me, post).takeIf { it } })
        // Waits until the card has no like request in flight before the second tap.
        await { activity.detailFragment?.cardEntity?.takeIf { !it.isDoingLikeRequest } }
        // Runs main-looper tasks due within the next second, including delayed ones, so the like's
        // UI follow-up has settled before the unlike tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(600) // the bar drops a second tap within 500 ms
        like.performClick()
        assertEquals(false, await { isLiked(me, post).takeIf { !it } })
    }

    @Test
    fun deletingOwnPostAfterConfirmationClosesThePage() {
        val me = "22" + System.nanoTime() % 100000
        signIn(me)
        DetailSeed.user(me)
        val post = DetailSeed.share(me, DetailSeed.challenge(me))
        val activity = open(post)
        // Registered only after the page is open and unregistered before the assertions, so only
        // events from this delete flow are collected.
        EventBus.getDefault().register(this)
        // The author is the viewer here, so the more menu offers delete. The next latest dialog is
        // the confirmation, whose right_select button confirms it.
        activity.findViewById<View>(R.id.btnBlackMore).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.id_menu_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_select).performClick()
        await { activity.isFinishing.takeIf { it } }
        EventBus.getDefault().unregister(this)
        assertTrue(activity.isFinishing)
        // single() fails if no delete event was posted or more than one was, so the delete is
        // announced exactly once and for this post.
        assertEquals(post, deleted.single().cardEntity.cardID)
        // Once the post is removed, the backend's detail call answers with this message.
        assertEquals("内容不存在", DetailSeed.call(me, "getsharedetail", query = "share_id=$post").getString("msg"))
    }

    /**
     * Reads the comment total the backend reports for the post's thread, found under data_ext
     * rather than data.
     */
    private fun commentsOn(uid: String, id: String) =
        DetailSeed.call(uid, "getcommentlist", query = "thread_id=$id").getJSONObject("data_ext").getInt("comment_count")

    @Test
    fun aCommentIsSentThroughTheInputAnEmptyOneIsNotAndOnesOwnIsDeleted() {
        val me = "23" + System.nanoTime() % 100000
        signIn(me)
        DetailSeed.user(me)
        val post = DetailSeed.share(me, DetailSeed.challenge(me))
        val activity = open(post)
        // Opens the comment input from the bottom bar and idles the main looper so its dialog is
        // shown. It then types into the newest CommentInputFragment's dialog and presses publish.
        // last() picks the input just added when earlier ones are still in the fragment manager.
        fun publish(text: String) {
            activity.findViewById<FeedFunctionBar>(R.id.bottom_bar).showCommentInputFragment()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val input = activity.supportFragmentManager.fragments.filterIsInstance<CommentInputFragment>().last()
            input.dialog!!.findViewById<EditText>(R.id.content).setText(text)
            input.dialog!!.findViewById<View>(R.id.publish).performClick()
        }
        // A whitespace-only text goes first. After idling, the server count must still be zero,
        // showing blank input is never sent.
        publish("   ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, commentsOn(me, post))
        publish("加油")
        // The count only turns to 1 after the comment request completes, hence the poll.
        assertEquals(1, await { commentsOn(me, post).takeIf { it > 0 } })
        val fragment = activity.detailFragment!!
        // Waits for the fragment's own comment list to pick up the new comment, then checks it
        // holds exactly that text.
        assertEquals(listOf("加油"), await { fragment.mDataList.takeIf { it.isNotEmpty() } }!!.map { it.content })

        // Opens the action dialog for the only comment, then finds the delete entry by its label
        // and confirms it in the next dialog.
        fragment.showMoreDialog(fragment.mDataList.single())
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "删除")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_select).performClick()
        // The deletion is checked in three places: the server count, the fragment's list, and the
        // card's commentNum, which must all return to zero.
        assertEquals(0, await { commentsOn(me, post).takeIf { it == 0 } })
        await { fragment.mDataList.takeIf { it.isEmpty() } }
        assertTrue(fragment.mDataList.isEmpty())
        assertEquals(0, fragment.cardEntity!!.commentNum)
    }

    @Test
    fun showsAuthorImageAndChallengeWhichOpenTheirPages() {
        val author = "24" + System.nanoTime() % 100000
        DetailSeed.user(author)
        val challenge = DetailSeed.challenge(author, "晨跑")
        val post = DetailSeed.share(author, challenge)
        signIn("25" + System.nanoTime() % 100000)
        val activity = open(post)
        val app = RuntimeEnvironment.getApplication()
        // For a picture post, the first child of viewContainer must be a NetImgView.
        assertTrue(activity.findViewById<ViewGroup>(R.id.viewContainer).getChildAt(0) is NetImgView)
        val name = activity.findViewById<ViewGroup>(R.id.author_bar).findViewById<TextView>(R.id.user_name)
        // The shown name must be the literal prefix followed by the author id.
        assertEquals("用户$author", name.text.toString())
        name.performClick()
        // nextStartedActivity pops the intent recorded by the click, so each check reads the start
        // caused by its own tap.
        val home = shadowOf(app).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name, home.component!!.className)
        assertEquals(author, home.getStringExtra("id"))
        // The related-challenge block must show the challenge name, and a click on it starts
        // ChallengeDetailActivity with the challenge id under "id".
        val link = activity.findViewById<ViewGroup>(R.id.relatedChallenge)
        assertTrue(texts(link).contains("晨跑"))
        link.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(ChallengeDetailActivity::class.java.name, page.component!!.className)
        assertEquals(challenge, page.getStringExtra("id"))
    }

    @Test
    fun theMenuOpensTheShareSheetWithReportOnSomeoneElsesPost() {
        val author = "26" + System.nanoTime() % 100000
        DetailSeed.user(author)
        val post = DetailSeed.share(author, DetailSeed.challenge(author))
        signIn("27" + System.nanoTime() % 100000)
        val activity = open(post)
        // The viewer is not the author, so the sheet shows the share entry and the report entry.
        activity.findViewById<View>(R.id.btnBlackMore).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.id_share_wechat_session).visibility)
        // Passes when the delete entry is missing from the sheet or present but not VISIBLE.
        assertEquals(null, sheet.findViewById<View>(R.id.id_menu_delete)?.takeIf { it.visibility == View.VISIBLE })
        sheet.findViewById<View>(R.id.id_menu_report).performClick()
        val report = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, report.component!!.className)
    }

    @Test
    fun aVideoPostShowsThePlayer() {
        val author = "28" + System.nanoTime() % 100000
        DetailSeed.user(author)
        // The video URL sits on the test backend's files path and includes the author id, so it is
        // unique per run.
        val video = "${TestBackend.url}files/v$author.mp4"
        // Posts through the raw addshare call because the post needs a videos array with cover URL
        // and size. The response's data string is the new post id.
        val post = DetailSeed.call(author, "addshare", """{"data":{"challenge_id":"${DetailSeed.challenge(author)}","desc":"视频",""" +
            """"videos":[{"video_url":"$video","cover_url":"${TestBackend.url}files/c.png","cover_width":16,"cover_height":9}]}}""").getString("data")
        signIn("29" + System.nanoTime() % 100000)
        val activity = open(post)
        // The cast fails unless the page parsed the post as a VideoCardEntity with the given URL.
        assertEquals(video, (activity.detailFragment!!.cardEntity as VideoCardEntity).videoUrl)
        assertTrue(activity.findViewById<ViewGroup>(R.id.viewContainer).getChildAt(0) is HatchAppVideoView)
    }

    @Test
    fun afterThePageIsRecreatedThePostIsShownOnce() {
        val author = "60" + System.nanoTime() % 100000
        DetailSeed.user(author)
        val post = DetailSeed.share(author, DetailSeed.challenge(author), "今天六点起")
        signIn("61" + System.nanoTime() % 100000)
        open(post)
        // recreate destroys the activity and builds a new one through the same controller. The new
        // instance is waited on again, and detail_container must hold exactly one child, so the
        // post view is not added twice.
        val activity = controller.recreate().get()
        await { activity.detailFragment?.cardEntity }
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.detail_container).childCount)
        assertTrue(texts(activity.window.decorView).contains("今天六点起"))
    }
}
