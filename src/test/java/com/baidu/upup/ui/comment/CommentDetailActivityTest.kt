/*
 * Robolectric tests for the comment page reached from a challenge's detail screen. openComments
 * seeds an author and a challenge with comments, signs in the viewer, opens
 * ChallengeDetailActivity, taps its comment block and builds CommentDetailActivity from the intent
 * that tap started. Its controller is kept in a field so a test can recreate the page, and
 * fragment returns the one CommentDetailFragment whose mDataList the tests inspect. The tests
 * cover paging and refresh, sending a reply, reporting through the feedback form and recreation.
 */
package com.baidu.upup.ui.comment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.baidu.hatch.widget.CommentInputFragment
import com.baidu.upup.R
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.texts
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.ui.challenge.detail.ChallengeDetailActivity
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
import com.baidu.ufosdk.FeedbackActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommentDetailActivityTest {
    @After
    fun tearDown() = UserSupport.signOut()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by every openComments call; the recreation test needs it to rebuild the same activity.
     */
    private lateinit var controller: ActivityController<CommentDetailActivity>

    /**
     * A challenge by a fresh author with one comment by a second user (after [earlier] older ones);
     * [me] opens its comment page.
     */
    private fun openComments(me: String, earlier: Int = 0): Pair<ChallengeDetailActivity, CommentDetailActivity> {
        val author = "40" + System.nanoTime() % 100000
        DetailSeed.user(author)
        val challenge = DetailSeed.challenge(author, "跑步")
        // Older comments "第0" up to "第(earlier-1)" are posted first, so "坚持" is always the newest;
        // with earlier = 10 there are 11 comments.
        repeat(earlier) { DetailSeed.call(author, "addcomment", query = "thread_id=$challenge&content=第$it") }
        DetailSeed.call(author, "addcomment", query = "thread_id=$challenge&content=坚持")
        UserSupport.signIn(me)
        DetailSeed.user(me)
        val intent = Intent(app, ChallengeDetailActivity::class.java).putExtra("id", challenge)
        val detail = Robolectric.buildActivity(ChallengeDetailActivity::class.java, intent).setup().get()
        // Waits until the detail page's comment block shows the newest comment, then taps it to
        // start the comment page.
        await { detail.findViewById<View>(R.id.temp_comment)?.takeIf { texts(it).contains("坚持") } }.performClick()
        val started = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(CommentDetailActivity::class.java, started).setup()
        val comments = controller.get()
        // comment_root belongs to a rendered comment row, so its presence means the first page has
        // loaded.
        await { comments.window.decorView.findViewById<View>(R.id.comment_root) }
        return detail to comments
    }

    /**
     * single throws if there is no CommentDetailFragment or more than one, which the recreation
     * test relies on.
     */
    private fun fragment(activity: CommentDetailActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CommentDetailFragment>().single()

    @Test
    fun pullingToRefreshAfterTheSecondPageShowsTheFirstPageAgain() {
        val (_, comments) = openComments("44" + System.nanoTime() % 100000, earlier = 10)
        val list = fragment(comments)
        // The first page holds 10 of the 11 comments; loading the next adds the 11th.
        await { list.mDataList.takeIf { it.size == 10 } }
        list.startLoadNext()
        await { list.mDataList.takeIf { it.size == 11 } }
        // Refresh replaces both pages with the first page again: 10 comments, newest "坚持" first.
        list.startRefresh()
        await { list.takeIf { !it.isLoading() } }
        assertEquals("坚持", list.mDataList.first().content)
        assertEquals(10, list.mDataList.size)
    }

    @Test
    fun aReplyIsSentFromTheCommentPageAndShownUnderItsComment() {
        val (detail, comments) = openComments("41" + System.nanoTime() % 100000)
        // Tapping the comment opens a reply input fragment; the looper is advanced a second so its
        // dialog shows, and the last such fragment is used.
        comments.window.decorView.findViewById<View>(R.id.comment_root).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val input = comments.supportFragmentManager.fragments.filterIsInstance<CommentInputFragment>().last()
        input.dialog!!.findViewById<EditText>(R.id.content).setText("一起")
        input.dialog!!.findViewById<View>(R.id.publish).performClick()

        // The page has one comment, and the reply must be attached to it as a sub comment with a
        // count of 1.
        val parent = fragment(comments).mDataList.single()
        assertEquals(listOf("一起"), await { parent.subComments?.takeIf { it.isNotEmpty() } }.map { it.content })
        assertEquals(1, parent.subCommentsNum)
        // The reply is read back from the backend as uid "1" by the challenge's thread id and the
        // parent comment id.
        val thread = detail.detailFragment!!.challengeCardEntity!!.threadId
        assertEquals("一起", DetailSeed.call("1", "getcommentdetail", query = "thread_id=$thread&reply_id=${parent.commentId}")
            .getJSONArray("data").getJSONObject(0).getString("content"))
        // The still-open detail page updates its comment count to 2, the comment plus the reply.
        assertTrue(texts(detail.findViewById(R.id.temp_comment)).contains("评论 2"))
    }

    @Test
    fun someoneElsesCommentIsReportedThroughTheFeedbackForm() {
        val (_, comments) = openComments("42" + System.nanoTime() % 100000)
        // A long press on someone else's comment opens a dialog with the report option.
        comments.window.decorView.findViewById<View>(R.id.comment_root).performLongClick()
        UserSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, "举报该评论")!!.performClick()
        val report = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, report.component!!.className)
        // The feedback form gets a "params" map whose "extra" map names the comment in gem_id.
        val extra = (report.getSerializableExtra("params") as Map<*, *>)["extra"] as Map<*, *>
        assertEquals(fragment(comments).mDataList.single().commentId, extra["gem_id"])
    }

    @Test
    fun aRecreatedCommentPageShowsTheCommentInOneList() {
        openComments("43" + System.nanoTime() % 100000)
        // recreate destroys and rebuilds the activity as a configuration change would; fragment
        // and single then fail if the comment list appears twice.
        val again = controller.recreate().get()
        await { again.window.decorView.findViewById<View>(R.id.comment_root) }
        assertTrue(texts(again.window.decorView).contains("坚持"))
        assertEquals("坚持", fragment(again).mDataList.single().content)
    }
}
