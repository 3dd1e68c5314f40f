/*
 * Robolectric tests of the square feed's cards, run against a test backend. setUp seeds an author,
 * a challenge and a post, all marked with this run's unique tag. firstCard then opens the main
 * screen as a second, fresh user and returns the seeded card from the feed's data list together
 * with its laid-out row. Tests click parts of that row, or drive a FeedJoinButton directly, and
 * check the activities started, the text shown and what the backend answers. firstCard has to run
 * before cardView, cardTitled or tap, because it is what sets feed.
 */
package com.baidu.upup.ui.templates

import com.baidu.upup.UserSupport.signIn
import com.baidu.upup.UserSupport.signOut
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.MainActivity
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.challenge.detail.ChallengeDetailActivity
import com.baidu.upup.ui.feed.fragment.SquareFeedFragment
import com.baidu.upup.ui.post.detail.PostDetailActivity
import com.baidu.upup.ui.templates.views.FeedJoinButton
import com.baidu.upup.ui.feed.fragment.awaitValue
import com.baidu.upup.ui.feed.fragment.backendPost
import com.baidu.upup.ui.feed.fragment.findFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedCardTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A user id made of "4" followed by the nanosecond clock mod 100000, so 12345 gives "412345".
     * The viewer that firstCard signs in starts with "5", so the viewer's id never equals the
     * author's.
     */
    private val author = "4" + System.nanoTime() % 100000
    /**
     * The tag is unique per test instance. It goes into the challenge name (tag-c), the post text
     * (tag-post) and the video file name, so feed lookups match only this run's rows.
     */
    private val tag = "card" + System.nanoTime()
    /**
     * Set in setUp from the id the server returns for the new challenge.
     */
    private lateinit var challenge: String
    /**
     * Set by firstCard. cardView, cardTitled and the tests read it afterwards.
     */
    private lateinit var feed: SquareFeedFragment

    @Before
    fun setUp() {
        // Empties the key-value store first, so values saved by an earlier test do not carry over.
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        // Gives the author a nickname, "u" followed by the id, before the author creates anything.
        backendPost(author, "userinfo", """{"info_type":"0","nick_name":"u$author"}""")
        // Takes the challenge id from the reply. The regex accepts the data value quoted or bare
        // and keeps only its digits, so "data":"731" and "data":731 both give 731. With no match,
        // the !! throws and setUp fails.
        challenge = Regex("\"data\":\"?(\\d+)").find(
            backendPost(author, "addchanllenge", """{"data":{"challenge_name":"$tag-c","desc":"d"}}"""))!!.groupValues[1]
        // The post that firstCard looks for by default, matched on its desc, tag-post.
        backendPost(author, "addshare", """{"data":{"challenge_id":"$challenge","desc":"$tag-post"}}""")
    }

    @After
    fun tearDown() = signOut()

    /**
     * The square feed, signed in as a fresh user, with this test's post (or the card [which] picks) laid out.
     * The user signs in before the feed opens: a sign-in the instant the feed starts would pull to refresh
     * before its cached rows arrive, and showing them ends that refresh before it has asked the server.
     */
    private fun firstCard(which: (CardEntity) -> Boolean = { it.des == "$tag-post" }): Pair<CardEntity, View> {
        signIn("5" + System.nanoTime() % 100000)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        feed = awaitValue { findFragment(main.supportFragmentManager, SquareFeedFragment::class.java) as SquareFeedFragment? }
        // Finds the first row whose entity is a CardEntity that which accepts. takeIf turns
        // indexOfFirst's -1 into null, so no index is taken until such a row is present.
        val index = awaitValue { feed.mDataList.indexOfFirst { (it.data?.entity as? CardEntity)?.let(which) == true }.takeIf { it >= 0 } }
        val card = feed.mDataList[index].data!!.entity as CardEntity
        return card to cardView(index)
    }

    /**
     * Lays the list out at 1080 by 4000 pixels so its rows are bound, then takes the row at the
     * feed's header count plus index. Adapter positions count the header rows first, so with one
     * header, data index 2 is adapter position 3.
     */
    private fun cardView(index: Int): View {
        val list = feed.mRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return awaitValue { list.findViewHolderForAdapterPosition(feed.getHeadCount() + index)?.itemView }
    }

    @Test
    fun tappingACardOpensItsDetailPage() {
        val (card, view) = firstCard()
        // Drops earlier starts, so the nextStartedActivity below is the one this click caused.
        shadowOf(app).clearNextStartedActivities()
        view.findViewById<View>(R.id.root).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, started.component?.className)
        assertEquals(card.cardID, started.getStringExtra("id"))
        // Builds the detail page from that intent, so a crash while starting with this id fails
        // the test.
        Robolectric.buildActivity(PostDetailActivity::class.java, started).setup()

        // A challenge card opens the challenge's page.
        cardView(feed.mDataList.indexOfFirst { (it.data?.entity as? CardEntity)?.title == "$tag-c" }).findViewById<View>(R.id.root).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ChallengeDetailActivity::class.java.name, opened.component?.className)
        assertEquals(challenge, opened.getStringExtra("id"))
    }

    @Test
    fun aLikeUpdatesTheCountAndTheServer() {
        val (card, view) = firstCard()
        // The signed-in viewer's id. The server is asked as this viewer whether the post is liked.
        val viewer = PassportManager.getUid()!!
        view.findViewById<View>(R.id.ll_like).performClick()
        // Checked right after the click, before the server is polled. The seeded post has no likes
        // before this, so the count must read 1.
        assertEquals("1", view.findViewById<TextView>(R.id.tv_like_count).text.toString())
        // Polls the post's detail as the viewer until the reply contains is_like true.
        awaitValue { backendPost(viewer, "getsharedetail?share_id=${card.cardID}", "{}").takeIf { "\"is_like\":true" in it } }
    }

    @Test
    fun aVideoCardPlaysInTheFeed() {
        val video = "${TestBackend.url}files/$tag.mp4"
        // The video URL is given to ShadowMediaPlayer as 60 000 ms long with no preparation delay,
        // so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(60_000, 0))
        backendPost(author, "addshare", """{"data":{"challenge_id":"$challenge","desc":"$tag-video",""" +
            """"videos":[{"video_url":"$video","cover_url":"${TestBackend.url}files/c.jpg","cover_width":720,"cover_height":405}]}}""")
        // Waits for the video card itself, matched by type and text, rather than the default post.
        firstCard { it is VideoCardEntity && it.des == "$tag-video" }
        awaitValue { VideoPlayerManager.focusListVideoPlayer?.takeIf { it.isPlaying() } }
    }

    @Test
    fun aShownCardIsListedForTheNextFeedRequest() {
        val (card, _) = firstCard()
        // The JSON array the feed reports with its next request. The card must appear in it
        // exactly once, keyed by nid rather than cardID, with show 1.
        val reported = feed.addDupUploadListData()
        val entry = (0 until reported.length()).map { reported.getJSONObject(it) }.single { it.getString("id") == card.nid }
        assertEquals(1, entry.getInt("show"))
    }

    @Test
    fun theJoinButtonJoinsTheCardsChallenge() {
        val (card, view) = firstCard()
        val viewer = PassportManager.getUid()!!
        view.findViewById<View>(R.id.title_join).performClick()
        // Waits for the card's challenge to be marked joined. It then checks that the viewer's
        // subscribe count on the server is 1, since the fresh viewer had joined nothing before.
        awaitValue { card.getRelatedChallenge()?.challengeInfo?.isJoin?.takeIf { it } }
        assertTrue(backendPost(viewer, "getsubscribe?user_id=$viewer", "{}").contains("\"subscribe_count\":1"))
    }

    /**
     * Returns the first CardEntity in the feed with the given title, waiting until one is present.
     */
    private fun cardTitled(title: String) =
        awaitValue { feed.mDataList.mapNotNull { it.data?.entity as? CardEntity }.firstOrNull { it.title == title } }

    /** A finger tap on [label], the join button's text, where the button's own touch handling sees it. */
    private fun tap(button: FeedJoinButton, label: View) {
        // Measures the button at its own size and lays it out in place, so the label's offsets are
        // real before the tap point is worked out.
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        button.layout(button.left, button.top, button.left + button.measuredWidth, button.top + button.measuredHeight)
        // The tap point is the label's centre in the button's coordinates: the row's offset plus
        // the label's offset within the row, plus half the label's size. A row at 10 and a label
        // at 20 with width 60 gives x = 10 + 20 + 30 = 60.
        val row = label.parent as View
        val x = (row.left + label.left + label.width / 2).toFloat()
        val y = (row.top + label.top + label.height / 2).toFloat()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Sends down and then up at the same point, with both times 0, as one tap.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // Runs the work the tap posted to the main looper before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aJoinButtonReusedForTheJoinedChallengeShowsItsLabelAndOpensIt() {
        val (card, view) = firstCard()
        val button = view.findViewById<FeedJoinButton>(R.id.feed_join_button)
        val label = button.findViewById<TextView>(R.id.title_join)
        // Joins through the label. The joined state is awaited, and after a second of looper time
        // the label must be gone.
        label.performClick()
        awaitValue { card.getRelatedChallenge()?.challengeInfo?.isJoin?.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, label.visibility)

        // The row is reused for the challenge's own card, joined by the same tap.
        button.cardEntity = cardTitled("$tag-c")
        // Setting cardEntity rebinds the same button to the challenge's own card. The tap above
        // also joined that challenge, so the label shows again with the already-joined text.
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(app.getString(R.string.challenge_already_join), label.text.toString())
        shadowOf(app).clearNextStartedActivities()
        Thread.sleep(600) // the button drops a tap within 500 ms of the last
        tap(button, label)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ChallengeDetailActivity::class.java.name, opened?.component?.className)
        assertEquals(challenge, opened.getStringExtra("id"))
    }

    @Test
    fun aJoinAnsweredAfterTheButtonShowsAnotherCardLeavesThatCardsChallengeAlone() {
        // A second challenge, tag-d, gives the button another card to switch to while the join is
        // still unanswered.
        backendPost(author, "addchanllenge", """{"data":{"challenge_name":"$tag-d","desc":"d"}}""")
        val (card, view) = firstCard()
        val other = cardTitled("$tag-d")
        val button = view.findViewById<FeedJoinButton>(R.id.feed_join_button)
        button.findViewById<View>(R.id.title_join).performClick()
        // Rebinds before the join is answered. The answer must still mark the first card's
        // challenge as joined, must leave the other card's challenge unjoined, and the button must
        // keep the join text.
        button.cardEntity = other
        awaitValue { card.getRelatedChallenge()?.challengeInfo?.isJoin?.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(other.challengeInfo?.isJoin != true)
        assertEquals(app.getString(R.string.join_challenge), button.findViewById<TextView>(R.id.title_join).text.toString())
    }

    @Test
    fun aJoinButtonTakenOffScreenBeforeItsAnimationShowsTheNextCard() {
        val (card, view) = firstCard()
        val button = view.findViewById<FeedJoinButton>(R.id.feed_join_button)
        button.findViewById<View>(R.id.title_join).performClick()
        awaitValue { card.getRelatedChallenge()?.challengeInfo?.isJoin?.takeIf { it } }
        (button.parent as ViewGroup).removeView(button)
        // The button was detached just above, so its animation time passes while it is off screen.
        // Rebinding afterwards must still show the new card's state: the title hidden and the
        // already-joined text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        button.cardEntity = cardTitled("$tag-c")
        assertEquals(View.GONE, button.findViewById<View>(R.id.title_challenge).visibility)
        assertEquals(app.getString(R.string.challenge_already_join), button.findViewById<TextView>(R.id.title_join).text.toString())
    }
}
