/*
 * Drives SearchActivity against the test backend, with key-value storage cleared before each test.
 * A local await pumps the main looper until a condition holds or ten seconds pass. The helpers
 * find the init and result fragments by tag. The first test seeds a user and challenges, searches,
 * pages through the results, and checks that the keyword joins the stored history and shows on a
 * fresh screen. The second shows suggestions drawn from history as text is typed, then clears the
 * history through the confirm dialog. The third starts a search from the hot list and checks that
 * a blank query starts none.
 */
package com.baidu.upup.ui.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.base.kvDao
import com.baidu.upup.ui.feed.fragment.backendPost
import com.baidu.upup.ui.search.fragment.DAO_KEY_SEARCH_HISTORY
import com.baidu.upup.ui.search.fragment.SearchInitFragment
import com.baidu.upup.ui.search.fragment.SearchResultFragment
import com.baidu.upup.ui.search.fragment.SearchResultListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun setUp() {
        // Clearing storage gives the history counts below, such as the two seeded rows, a known
        // starting point.
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
    }

    /**
     * The final assertTrue makes a timeout fail the test instead of returning quietly.
     */
    private fun await(ok: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!ok() && System.currentTimeMillis() < deadline) {
            // Idling the looper runs main-thread work queued by clicks and callbacks. The short
            // sleep gives other threads time to move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
            Thread.sleep(20)
        }
        assertTrue(ok())
    }

    private fun start() = Robolectric.buildActivity(SearchActivity::class.java).setup().get().also {
        await { init(it)?.view != null }
    }

    private fun init(a: SearchActivity) =
        a.supportFragmentManager.findFragmentByTag("SearchInitFragment") as SearchInitFragment?

    private fun result(a: SearchActivity) =
        a.supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment?

    private fun list(a: SearchActivity, id: Int) = init(a)!!.view!!.findViewById<RecyclerView>(id)

    @Test
    fun searchShowsCardsAndUsersPagesThroughAndJoinsHistory() {
        // Ids and words built from nanoTime keep data left by earlier runs against the same
        // backend out of this search.
        val uid = "search-" + System.nanoTime()
        val word = "q" + System.nanoTime() % 100000
        backendPost(uid, "userinfo", """{"info_type":"0","nick_name":"$word-user"}""")
        // Seeds one matching user and twelve matching challenges. The test expects the first load
        // to show more than ten rows and the next page to add exactly two.
        repeat(12) { backendPost(uid, "addchanllenge", """{"data":{"challenge_name":"$word $it"}}""") }

        val a = start()
        // The spaces around the keyword check trimming, because the history assertion below looks
        // for the bare word in quotes.
        a.doSearch("  $word ")
        // Written as a lambda, so each call looks up the tab-0 list fragment again rather than
        // holding the first instance found.
        val page = { result(a)!!.childFragmentManager.fragments.filterIsInstance<SearchResultListFragment>()
            .first { it.tabId == 0 } }
        await { result(a)?.isVisible == true && page().view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 10 }
        val rv = page().view!!.findViewById<RecyclerView>(R.id.list)
        val first = rv.adapter!!.itemCount
        page().startLoadNext()
        await { rv.adapter!!.itemCount == first + 2 }

        assertTrue(kvDao.getValueByKey(DAO_KEY_SEARCH_HISTORY)!!.contains("\"$word\""))
        val next = start()
        // A new activity reads history from storage. Since storage was cleared in setUp, the
        // search just made is its single row.
        await { list(next, R.id.rv_search_history).adapter!!.itemCount == 1 }
    }

    @Test
    fun typingShowsSuggestionsAndClearingEmptiesHistory() {
        // History is stored as a JSON array of keyword objects, and these two entries give the two
        // history rows awaited next.
        kvDao.saveValueByKey(DAO_KEY_SEARCH_HISTORY to """[{"keyword":"红烧肉"},{"keyword":"跑步"}]""")
        val a = start()
        await { list(a, R.id.rv_search_history).adapter!!.itemCount == 2 }
        a.findViewById<EditText>(R.id.et_search).setText("烧")
        val sug = list(a, R.id.rv_search_sug)
        assertEquals(View.VISIBLE, sug.visibility)
        // Of the two seeded keywords, only 红烧肉 contains the typed 烧, so the suggestion list shows
        // one row.
        assertEquals(1, sug.adapter!!.itemCount)

        // The delete icon opens an AppDialog, and its right_select button confirms the clear,
        // which leaves "[]" in storage.
        init(a)!!.view!!.findViewById<View>(R.id.iv_search_delete).performClick()
        (ShadowDialog.getLatestDialog() as AppDialog).findViewById<View>(R.id.right_select).performClick()
        await { kvDao.getValueByKey(DAO_KEY_SEARCH_HISTORY) == "[]" }
        assertEquals(0, list(a, R.id.rv_search_history).adapter!!.itemCount)
    }

    @Test
    fun hotQueryStartsThatSearchAndAnEmptyQueryDoesNot() {
        val word = "hot" + System.nanoTime() % 100000
        // Fifty backend searches for one word are meant to put it first in the hot list, which the
        // test clicks at position 0.
        repeat(50) { URL(TestBackend.url + "yoopu/search?query=$word").readText() }
        val a = start()
        // A blank query must not add the result fragment.
        a.doSearch("   ")
        assertNull(result(a))
        val hot = list(a, R.id.rv_search_hot)
        await { hot.adapter!!.itemCount > 0 }
        // Lays out the hot list by hand, so findViewHolderForAdapterPosition(0) finds a holder to
        // click.
        hot.measure(0, 0); hot.layout(0, 0, 1000, 2000)
        hot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { result(a)?.keyWord == word }
    }
}
