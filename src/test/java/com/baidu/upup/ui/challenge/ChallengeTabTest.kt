/*
 * Drives the Challenge tab of MainActivity against the test backend: per-interest feeds and the
 * stored tab list, editing tabs in MultiTabManagerActivity, and the search and skill-tree entries.
 * setUp clears key-value storage, points the app at the backend, sets the privacy status,
 * initialises the app and signs out. Each test therefore starts with no stored tabs and no user.
 * challengeTab opens the main screen, taps the Challenge tab and waits for the feed view. tabIds
 * reads the tab order back from the ViewPager adapter.
 */
package com.baidu.upup.ui.challenge

import com.baidu.upup.UserSupport.signOut
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.MainActivity
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.feed.TabManager
import com.baidu.upup.ui.feed.UPChallengeFeedView
import com.baidu.upup.ui.feed.fragment.awaitValue
import com.baidu.upup.ui.feed.fragment.seedChallenges
import com.baidu.upup.ui.feed.manage.DragItemListener
import com.baidu.upup.ui.feed.manage.MultiTabManagerActivity
import com.baidu.upup.ui.search.SearchActivity
import com.baidu.upup.ui.skilltree.UPSkillTreeWebViewActivity
import com.baidu.upup.ui.tab.MainTabView
import com.scwang.smart.refresh.layout.constant.RefreshState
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChallengeTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Clears stored values, including any tab list saved by an earlier test.
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        // Every test starts signed out; the skill-tree test signs in on its own.
        PassportManager.logout()
    }

    @After
    fun tearDown() = signOut()

    /** The main screen on its Challenge tab. */
    private fun challengeTab(): UPChallengeFeedView {
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        ActivityStack.add(main)
        // Child 1 of the bottom tab bar is the Challenge tab.
        main.findViewById<MainTabView>(R.id.main_tab_layout).getChildAt(1).performClick()
        // Drops anything started while the main screen came up, so later reads see only intents
        // that the test triggers.
        shadowOf(app).clearNextStartedActivities()
        return awaitValue { main.findViewById<UPChallengeFeedView?>(R.id.challenge_feed_view) }
    }

    private fun tabIds(view: UPChallengeFeedView): List<String> {
        // Child 1 of the feed view is its ViewPager; the manager test taps into child 0.
        val adapter = (view.getChildAt(1) as ViewPager).adapter as FragmentPagerAdapter
        // Item ids as strings, compared with tabId values such as 101 and with the mId list in the
        // manager test.
        return (0 until adapter.count).map { adapter.getItemId(it).toString() }
    }

    @Test
    fun eachInterestTabListsItsOwnChallengesAndTheServersTabsAreKeptWithTheirVersion() {
        // A unique tag in the titles keeps this run's challenges apart from those seeded by
        // earlier runs.
        val tag = "t" + System.nanoTime()
        // Seeds two challenges under a new uid; only the first title must appear under tab 101.
        seedChallenges("8" + System.nanoTime() % 100000, "运动$tag", "阅读$tag")
        val view = challengeTab()
        // The server's interest list is stored for the next start, with its version.
        awaitValue { TabManager.getCurrentTabsJSONVersion().takeIf { it == "1" } }
        assertTrue(KvStorge.getInstance().getString("current_feed_tabs", "")!!.contains("手工"))

        (view.getChildAt(1) as ViewPager).currentItem = tabIds(view).indexOf("101")
        // The pager creates the fragment; waits until it exists and has a view.
        val feed = awaitValue {
            main.supportFragmentManager.fragments.filterIsInstance<UPChallengeFeedView.ChallengeFeedFragment>()
                .firstOrNull { it.tabId == "101" && it.view != null }
        }
        // Waits for the first load to finish, with data present and the refresh view idle, before
        // pulling to refresh.
        awaitValue { feed.takeIf { it.mDataList.isNotEmpty() && it.mRefreshView?.state == RefreshState.None } }
        feed.pullToRefresh()
        // Waits until the refreshed list holds the first seeded title.
        val titles = awaitValue {
            feed.mDataList.map { (it.data?.entity as? CardEntity)?.title }.takeIf { "运动$tag" in it }
        }
        // The second seeded title must not be listed in this tab.
        assertFalse("阅读$tag" in titles)
    }

    @Test
    fun theTabManagerRemovesReordersAndAddsTabsAndTheChallengeTabFollows() {
        val view = challengeTab()
        // Tab ids before editing, in display order.
        val ids = TabManager.currentTabs!!.map { it.mId }
        (view.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val manager = Robolectric.buildActivity(MultiTabManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = manager.findViewById<RecyclerView>(R.id.feed_multi_tab_manager_view)
        fun item(position: Int): View {
            // A fixed 1080 by 4000 measure and layout, so that every item the assertions use has a
            // bound view holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // Let the move animations of the last edit end first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // !! throws if that position has no bound view holder.
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Long press starts editing; a tap then removes the second tab (position 0 is the header).
        item(1).performLongClick()
        // Position 2 holds ids[1], which the tap removes.
        item(2).performClick()
        // Dragging swaps the next two; tapping the removed tab, now first under "recommended", adds it back at the end.
        (list.adapter as DragItemListener).onItemsMove(2, 3)
        // Worked example with 6 tabs: the header is at 0, five tabs are at 1 to 5, the recommended
        // header is at 6, and the removed tab is at 7, which is ids.size + 1.
        item(ids.size + 1).performClick()
        // Back closes the manager, and the Challenge tab's pager must follow the edits.
        manager.onBackPressed()

        // With ids a,b,c,d,e,f this gives a,d,c,e,f,b: b is removed and added back last, and c and
        // d are swapped.
        val expected = listOf(ids[0], ids[3], ids[2]) + ids.drop(4) + ids[1]
        awaitValue { tabIds(view).takeIf { it == expected } }
    }

    @Test
    fun theSearchAndSkillTreeEntriesOpenTheirPages() {
        challengeTab()
        main.findViewById<View>(R.id.btn_search).performClick()
        // The first intent started after the queue was cleared must be the search page.
        val search = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        // Only checks that the search page sets up without throwing.
        Robolectric.buildActivity(SearchActivity::class.java, search).setup()

        val uid = "8" + System.nanoTime() % 100000
        seedChallenges(uid)
        System.setProperty("sapi.local.uid", uid)
        // Signs in with the seeded uid, so the skill-tree entry runs as a signed-in user.
        PassportManager.baiduLogin(main)
        awaitValue { PassportManager.isLogin().takeIf { it } }
        main.findViewById<View>(R.id.btn_skill_planet).performClick()
        val started = mutableListOf<Intent>()
        val skillTree = awaitValue {
            // Collects every intent started since the last check, because others may be started
            // before the skill-tree page.
            started += generateSequence { shadowOf(app).nextStartedActivity }
            started.firstOrNull { it.component?.className == UPSkillTreeWebViewActivity::class.java.name }
        }
        // Only checks that the skill-tree page sets up from the started intent.
        Robolectric.buildActivity(UPSkillTreeWebViewActivity::class.java, skillTree).setup()
    }
}
