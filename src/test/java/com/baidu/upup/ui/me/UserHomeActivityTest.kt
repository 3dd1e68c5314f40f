/*
 * Tests user home screens, which are opened with a "type" and an "id" extra. open builds
 * UserHomeActivity for a type and user id, started reads those two extras from the next started
 * intent, and listTexts opens a list screen and waits until its RecyclerView shows any text. Users
 * come from UserSupport's signUp and signIn and content from DetailSeed. The tests cover follow
 * and unfollow with their counts and lists, the day count of a user with no profile, and the lists
 * and counts on the user's own home page.
 */
package com.baidu.upup.ui.me

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.upup.R
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.signIn
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.signUp
import com.baidu.upup.UserSupport.texts
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.ui.feed.fragment.findFragment
import com.baidu.upup.ui.me.fragment.UserCardListFragment
import com.baidu.upup.ui.me.fragment.UserCreateChallengeListFragment
import com.baidu.upup.ui.me.fragment.UserCreatePostListFragment
import com.baidu.upup.ui.me.fragment.UserLikeListFragment
import androidx.fragment.app.FragmentActivity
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
class UserHomeActivityTest {

    @After
    fun tearDown() = signOut()

    private fun open(type: String, id: String) = Robolectric.buildActivity(UserHomeActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UserHomeActivity::class.java).putExtra("type", type).putExtra("id", id))
        .setup().get()

    /** The type and id of the last profile screen started. */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let { it.getStringExtra("type") to it.getStringExtra("id") }

    private fun listTexts(type: String, id: String): List<String> {
        val list = open(type, id).findViewById<RecyclerView>(R.id.list)
        // ifEmpty returns null for an empty text list, which keeps await polling until the list
        // has shown something.
        return await { texts(list).ifEmpty { null } }
    }

    @Test
    fun followAndUnfollowAnotherUserShowInTheCountsAndLists() {
        signUp("12201", "小明")
        signUp("12202", "小红")
        var home = open(UserHomeActivity.TYPE_HOME, "12201")
        val fans = home.findViewById<TextView>(R.id.tv_fans_count)
        // Waiting for the name means the profile has loaded before the fans count is read.
        await { if (home.findViewById<TextView>(R.id.tv_name).text == "小明") true else null }
        assertEquals("0", fans.text.toString())
        home.findViewById<View>(R.id.ll_challenge_count).performClick()
        // Tapping the challenge count of another user opens that user's challenge list.
        assertEquals(UserHomeActivity.TYPE_OTHERS_CHALLENGES to "12201", started())

        val follow = home.findViewById<TextView>(R.id.title_bar_tv_follow)
        // The follower here is 12202, as the fans and follow lists checked below show.
        follow.performClick()
        await { if (follow.text == "已关注") true else null }
        assertTrue("小红" in listTexts(UserHomeActivity.TYPE_FANS, "12201"))
        assertTrue("小明" in listTexts(UserHomeActivity.TYPE_FOLLOW, "12202"))
        // The page is opened again to see the fans count rise to 1.
        home = open(UserHomeActivity.TYPE_HOME, "12201")
        await { if (home.findViewById<TextView>(R.id.tv_fans_count).text == "1") true else null }

        // A second tap unfollows; after it the label is back to "关注TA" and 12202 follows nobody.
        home.findViewById<View>(R.id.title_bar_tv_follow).performClick()
        await { if (home.findViewById<TextView>(R.id.title_bar_tv_follow).text == "关注TA") true else null }
        home = open(UserHomeActivity.TYPE_HOME, "12202")
        await { if (home.findViewById<TextView>(R.id.tv_name).text == "小红") true else null }
        assertEquals("0", home.findViewById<TextView>(R.id.tv_follow_count).text.toString())
    }

    @Test
    fun aUserNotSignedUpYetHasJoinedForOneDay() {
        // Signed in without sign-up, so there is no profile, yet the days joined shows 1.
        signIn("12206")
        val home = open(UserHomeActivity.TYPE_HOME, "12206")
        val me = await { findFragment(home.supportFragmentManager, MeFragment::class.java) as MeFragment? }
        await { me.userEntity }
        assertEquals("1", home.findViewById<TextView>(R.id.tv_day).text.toString())
    }

    @Test
    fun ownHomeListsShowTheUsersPostsChallengesAndLikesWithTheCounts() {
        signUp("12203", "小亮")
        val run = DetailSeed.challenge("12203", "晨跑")
        val mine = DetailSeed.share("12203", run, "五公里")
        DetailSeed.user("12204")
        // 12204 likes 12203's post and 12203 likes 12204's post and joins its own challenge "晨跑".
        DetailSeed.call("12204", "addthumbup", query = "share_id=$mine&thumbup_flag=0")
        val other = DetailSeed.share("12204", DetailSeed.challenge("12204", "读书"), "一章")
        DetailSeed.call("12203", "addthumbup", query = "share_id=$other&thumbup_flag=0")
        DetailSeed.call("12203", "subscribechanllenge", query = "chanllenge_id=$run&subscribe_type=0")

        // The own home page: the same MeFragment as the main screen's Me tab.
        val me = (open(UserHomeActivity.TYPE_HOME, "12203") as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        await { if (me.requireView().findViewById<TextView>(R.id.tv_name).text == "小亮") true else null }
        // "晨跑" is both created and joined by 12203, and the challenge count shows 1; the like
        // count shows the one liked post.
        assertEquals(listOf("1", "1"), listOf(R.id.tv_challenge_count, R.id.tv_like_count).map { me.requireView().findViewById<TextView>(it).text.toString() })
        // Cleared so started sees only the intent from the tap below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        me.requireView().findViewById<View>(R.id.ll_challenge_count).performClick()
        assertEquals(UserHomeActivity.TYPE_MY_CHALLENGES to "12203", started())
        // The own home page carries three list pages as child fragments of MeFragment; wait until
        // all three are attached.
        val pages = await { me.childFragmentManager.fragments.filterIsInstance<UserCardListFragment>().takeIf { it.size == 3 } }
        // Waits until the page of the given class shows any text, then returns that text.
        fun shown(cls: Class<*>) = pages.single { cls.isInstance(it) }.let { f -> await { texts(f.requireView()).ifEmpty { null } } }
        assertTrue("五公里" in shown(UserCreatePostListFragment::class.java))
        assertTrue("晨跑" in shown(UserCreateChallengeListFragment::class.java))
        assertTrue("一章" in shown(UserLikeListFragment::class.java))
    }
}
