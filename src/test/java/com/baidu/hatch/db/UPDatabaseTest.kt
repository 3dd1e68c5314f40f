/*
 * Robolectric tests of the UPDatabase DAOs and of KvStorge, all run against the database instance
 * for the test application. They cover drafts kept per user, feed rows whose entity class comes
 * back through feedTemplateMap, cards paged per user, key-value rows that replace one another by
 * key, and the three message tables. The message tests cover ordering by date, read flags,
 * replacement by msgID and clearing. The card helper sets cardID and nid to the id and the title
 * to "t" plus the id, so card("c1") has the title tc1.
 */
package com.baidu.hatch.db

import org.robolectric.RuntimeEnvironment
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.db.table.CardTable
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentMsgEntity
import com.baidu.hatch.model.FollowMsgEntity
import com.baidu.hatch.model.MixedDataEntity
import com.baidu.hatch.model.PraisedMsgEntity
import com.baidu.hatch.model.FeedTemplateEntity
import com.baidu.hatch.model.feedTemplateMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UPDatabaseTest {
    private val db = UPDatabase.getInstance(RuntimeEnvironment.getApplication())

    private fun card(id: String) = CardEntity().apply { cardID = id; nid = id; title = "t$id" }

    @Test
    fun draftsAreStoredPerUser() {
        val dao = db.getDraftDao()
        assertTrue(dao.saveDraft("u1", DraftEntity().apply { content = "first"; createTs = 1L }))
        assertTrue(dao.saveDraft("u1", DraftEntity().apply { content = "second"; type = DraftEntity.DRAFT_TYPE_VIDEO }))
        dao.saveDraft("u2", DraftEntity().apply { content = "other" })
        // queryDraft lists u1's drafts with the later save first, and u2's draft is not included.
        assertEquals(listOf("second", "first"), dao.queryDraft("u1").map { it.content })
        // deleteDraftByCts removes by user and createTs and returns the count, here 1 for "first".
        // deleteDraftNotUser then removes every other user's drafts, here u2's single one.
        assertEquals(1, dao.deleteDraftByCts("u1", 1L))
        assertEquals(1, dao.deleteDraftNotUser("u1"))
        assertEquals(listOf("second"), dao.getDraftList("u1").map { it.content })
    }

    @Test
    fun feedCacheStoresCardsOfRegisteredLayouts() {
        // The stored MixedDataEntity comes back as a CardEntity only because test_card is
        // registered before the insert.
        feedTemplateMap["test_card"] = FeedTemplateEntity(CardEntity::class)
        val row = FeedTable().apply {
            layout = "test_card"; tabId = "1"; mainTab = "home"; nid = "c1"
            data = MixedDataEntity().apply { layout = "test_card"; entity = card("c1") }
        }
        db.getFeedDao().insertAllData(listOf(row))
        val cached = db.getFeedDao().queryByTab("1", "home")
        assertEquals("tc1", (cached.single().data!!.entity as CardEntity).title)
        db.getFeedDao().deleteByTab("1", "home")
        assertTrue(db.getFeedDao().queryByTab("1", "home").isEmpty())
    }

    @Test
    fun cardTableIsPagedPerUser() {
        val dao = db.getCardDao()
        // CardTable's first argument is the page: a and b on page 1 and c on page 2, all for u1,
        // so page 1 returns a and b in insertion order.
        dao.insertAllData(listOf(CardTable(1, "u1", card("a")), CardTable(1, "u1", card("b")), CardTable(2, "u1", card("c"))))
        assertEquals(listOf("a", "b"), dao.queryCardByPage(1, "u1").map { it.card!!.cardID })
        dao.deleteCardById(1, "u1", "a")
        // After deleting a, the row's cardId column still holds the card's cardID, here "b".
        assertEquals(listOf("b"), dao.queryCardByPage(1, "u1").map { it.cardId })
    }

    @Test
    fun keyValuesThroughKvDaoAndKvStorge() {
        val kv = db.getKvDao()
        kv.saveValueByKey("k" to "v1")
        // Saving the same key twice replaces the row, which leaves one row holding v2.
        kv.saveValueByKey("k" to "v2")
        assertEquals("v2", kv.getValueByKey("k"))
        assertEquals(1, kv.queryAll()!!.size)
        kv.deleteByKey("k")
        assertNull(kv.getValueByKey("k"))

        val store = KvStorge.getInstance()
        // Clearing first keeps a value left by an earlier test from making isSet true.
        store.clear()
        assertFalse(store.isSet(KvStorge.KEY_PRIVACY_POLICY_AGREED))
        store.setBoolean(KvStorge.KEY_PRIVACY_POLICY_AGREED, true)
        store.setString(KvStorge.KEY_HOT_SEARCH_KEYWORD, "跑步")
        assertTrue(store.getBoolean(KvStorge.KEY_PRIVACY_POLICY_AGREED))
        assertEquals("跑步", store.getString(KvStorge.KEY_HOT_SEARCH_KEYWORD))
        store.clear()
        // After clear, getString of an unset key gives an empty string rather than null.
        assertEquals("", store.getString(KvStorge.KEY_HOT_SEARCH_KEYWORD))
    }

    @Test
    fun messageTablesPageAndTrackReadState() {
        val comments = db.getMsgCommentDao()
        comments.insertAllData((1..3).map { i ->
            CommentMsgEntity().apply { msgID = "m$i"; msgDate = i.toLong(); readStatus = 0; commentContent = "c$i"; relatedCard = card("r$i") }
        }.toMutableList())
        // With msgDate 1 to 3, rows come newest first, and getDataByPage(1, 2) returns m2 and m1,
        // skipping m3; getAllData's first row is m3.
        assertEquals(listOf("m2", "m1"), comments.getDataByPage(1, 2).map { it.msgID })
        assertEquals("r3", comments.getAllData().first().relatedCard!!.cardID)
        // updateRead returns the number of rows it marked, 1, which leaves m1 and m2 unread.
        assertEquals(1, comments.updateRead("m3"))
        assertEquals(2, comments.getUnreadData().size)

        val follows = db.getMsgFollowDao()
        follows.insertAllData(mutableListOf(FollowMsgEntity().apply { msgID = "f"; readStatus = 0 }))
        // A second insert with msgID "f" replaces the first, so only the row named "again"
        // remains.
        follows.insertAllData(mutableListOf(FollowMsgEntity().apply { msgID = "f"; userName = "again"; readStatus = 0 }))
        assertEquals("again", follows.getAllData().single().userName)
        follows.updateAllRead()
        assertTrue(follows.getUnreadData().isEmpty())

        val praised = db.getMsgPraisedDao()
        praised.insertAllData(mutableListOf(PraisedMsgEntity().apply { msgID = "p"; readStatus = 0 }))
        // clearData returns the number of rows deleted, here the one praise row.
        assertEquals(1, praised.clearData())
        assertTrue(praised.getAllData().isEmpty())
    }
}
