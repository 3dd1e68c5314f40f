/*
 * Tests the list for picking a challenge to check in to. Users and challenges are seeded through
 * DetailSeed, UserSupport.signUp or raw addchanllenge calls; storage is cleared before each test
 * so the guide flag starts unset. rows drives the RecyclerView's layout itself until a title
 * appears, and row picks the laid-out child containing a text. startedCard asserts the next
 * started activity is CreatePostActivity and returns its "challenge_card" extra, so each tap is
 * checked by the card it hands to the publisher.
 */
package com.baidu.upup.ui.publisher.challenges

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.awaitTrue
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.ui.publisher.CreatePostActivity
import com.baidu.upup.ui.publisher.KEY_POST_PUBLISHER_GUIDE_HAS_SHOW
import com.baidu.upup.ui.publisher.PostPublisherGuideFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PostChallengeListActivityTest {

    @Before
    fun setUp() = KvStorge.getInstance().clear()

    @After
    fun tearDown() = UserSupport.signOut()

    /**
     * The list is expected as the first child of R.id.content.
     */
    private fun list(activity: PostChallengeListActivity) = activity.findViewById<ViewGroup>(R.id.content).getChildAt(0) as RecyclerView

    private fun open() = Robolectric.buildActivity(PostChallengeListActivity::class.java).setup().get()

    /** The list's rows once the network answer has arrived, laid out. */
    private fun rows(list: RecyclerView, title: String): List<View> {
        // Measures and lays the list out at 1000 by 5000 on every poll, so rows that arrive from
        // the network are bound to child views. It stops once the title is found and returns only
        // the children laid out.
        awaitTrue {
            list.measure(0, 0); list.layout(0, 0, 1000, 5000)
            UserSupport.findText(list, title) != null
        }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first() throws NoSuchElementException when no row contains the title.
     */
    private fun row(rows: List<View>, title: String) = rows.first { UserSupport.findText(it, title) != null }

    private fun startedCard(): CardEntity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CreatePostActivity::class.java.name, intent.component!!.className)
        return intent.getSerializableExtra("challenge_card") as CardEntity?
    }

    @Test
    fun joinedChallengeOpensItsPublisherRecommendedOnesFollowAndTheGuideShowsOnce() {
        // 20412 creates a challenge as another user. 20411 signs up, so is the one signed in, and
        // creates the challenge it has joined.
        DetailSeed.user("20412")
        DetailSeed.challenge("20412", "每日跳绳")
        UserSupport.signUp("20411", "背单词的人")
        DetailSeed.challenge("20411", "每日背单词")

        val activity = open()
        // With storage cleared, the guide fragment must be present exactly once. Confirming it and
        // idling 300 ms stores the shown flag and removes the fragment.
        val guide = activity.supportFragmentManager.fragments.filterIsInstance<PostPublisherGuideFragment>().single()
        guide.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(KvStorge.getInstance().getBoolean(KEY_POST_PUBLISHER_GUIDE_HAS_SHOW))
        assertFalse(guide.isAdded)

        val list = list(activity)
        val rows = rows(list, "每日背单词")
        // Challenges of others follow under their header.
        assertTrue(UserSupport.texts(list).contains(activity.getString(R.string.recommend_challenges)))
        // The action button on the signed-in user's own challenge opens the publisher with that
        // card.
        row(rows, "每日背单词").findViewById<View>(R.id.btn_action).performClick()
        assertEquals("每日背单词", startedCard()!!.title)

        // A second page opened with the flag stored shows no guide.
        assertTrue(open().supportFragmentManager.fragments.none { it is PostPublisherGuideFragment })
    }

    @Test
    fun userWithoutJoinedChallengesSeesTheNoChallengesHint() {
        DetailSeed.user("20432")
        DetailSeed.challenge("20432", "每日冥想")
        UserSupport.signUp("20431", "新来的人")
        // The signed-in user has no challenges; the flag is preset so no guide covers the list.
        KvStorge.getInstance().setBoolean(KEY_POST_PUBLISHER_GUIDE_HAS_SHOW, true)

        val activity = open()
        // Waits for another user's challenge to load, then finds the empty-hint row by its text.
        // It must be visible with a non-zero height after the layout done in rows.
        val hint = row(rows(list(activity), "每日冥想"), activity.getString(R.string.my_challenge_empty))
        assertEquals(View.VISIBLE, hint.visibility)
        assertTrue(hint.height > 0)
    }

    @Test
    fun platformChallengeOffersItsChildChallenges() {
        UserSupport.signUp("20421", "系列挑战者")
        KvStorge.getInstance().setBoolean(KEY_POST_PUBLISHER_GUIDE_HAS_SHOW, true)
        // A parent with challenge_type 1 is created, then two children with challenge_type 2 whose
        // father_id is the parent's returned id.
        val parent = DetailSeed.call("20421", "addchanllenge",
                """{"data":{"challenge_name":"健身系列","desc":"三个阶段","challenge_type":1}}""").getString("data")
        for (name in listOf("第一阶段", "第二阶段")) DetailSeed.call("20421", "addchanllenge",
                """{"data":{"challenge_name":"$name","desc":"阶段","challenge_type":2,"father_id":"$parent"}}""")

        val activity = open()
        val list = list(activity)
        row(rows(list, "健身系列"), "健身系列").findViewById<View>(R.id.btn_action).performClick()

        // Acting on the parent opens ChildPostChallengeListDialog rather than the publisher. Its
        // count text reflects the two children.
        val dialog = ShadowDialog.getLatestDialog() as ChildPostChallengeListDialog
        assertEquals("共2个子挑战", dialog.findViewById<TextView>(R.id.tvChildCount)!!.text.toString())
        val children = dialog.findViewById<RecyclerView>(R.id.recycler_view)!!
        row(rows(children, "第二阶段"), "第二阶段").findViewById<View>(R.id.btn_action).performClick()
        // Idles 800 ms after the child tap so the publisher start is recorded, then checks the
        // card is the chosen child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals("第二阶段", startedCard()!!.title)
    }
}
