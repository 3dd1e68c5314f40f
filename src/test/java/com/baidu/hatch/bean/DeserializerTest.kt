/*
 * Checks the two custom Gson deserializers that turn server envelopes into list results. The card
 * envelope carries code and msg, a control block whose hasmore becomes hasMore, and ext, which is
 * kept as raw JSON text; its data array becomes typed cards. The feed envelope carries err_no,
 * errmsg and tipmsg, with items nested under data.itemlist, and each item's layout picks its
 * entity class from feedTemplateMap.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.bean.deser.CardListResultDeser
import com.baidu.hatch.bean.deser.FeedListResultDeser
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.FeedTemplateEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.model.feedTemplateMap
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeserializerTest {
    private val gson = GsonBuilder()
        .registerTypeAdapter(CardListResult::class.java, CardListResultDeser())
        .registerTypeAdapter(FeedListResult::class.java, FeedListResultDeser())
        .create()

    @Test
    fun codeMsgDataEnvelope() {
        // c1, with a video array, comes back as a VideoCardEntity carrying that video's url, and
        // c2, with imgs, as a ForumCardEntity whose cover is that image. c2's des is url-decoded,
        // so a%20b reads "a b". c3, with no gem_type, is dropped, which leaves two cards.
        val ok = gson.fromJson("""{"code":0,"msg":"","control":{"hasmore":1},"ext":{"pn":2},
            "data":[{"gem_id":"c1","gem_type":2,"title":"t1","video":[{"url":"http://v/1.mp4","width":720}]},
                    {"gem_id":"c2","gem_type":2,"des":"a%20b","imgs":[{"url":"http://i/1.jpg"}]},
                    {"gem_id":"c3"}]}""", CardListResult::class.java)
        assertEquals(0, ok.errorCode)
        assertTrue(ok.listData.hasMore)
        assertEquals("""{"pn":2}""", ok.listData.base)
        val cards = ok.listData.list
        assertEquals("http://v/1.mp4", (cards[0] as VideoCardEntity).videoCardPlayUrl)
        assertEquals("http://i/1.jpg", (cards[1] as ForumCardEntity).cover!!.imageUrl)
        assertEquals(listOf("c1", "c2"), cards.map { it.cardID })
        assertEquals("a b", cards[1].des)

        // A nonzero code with no data still yields an empty list rather than a missing one, and it
        // keeps the server's message.
        val failed = gson.fromJson("""{"code":50006,"msg":"登录已过期"}""", CardListResult::class.java)
        assertEquals(50006, failed.errorCode)
        assertEquals("登录已过期", failed.errorMsg)
        assertTrue(failed.listData.list.isEmpty())
    }

    @Test
    fun videoCardWithEmptyVideoListStillShowsInTheList() {
        // An empty video array, or no video at all, still keeps the card in the list; only its
        // play url is null.
        val ok = gson.fromJson("""{"code":0,"msg":"",
            "data":[{"gem_id":"c1","gem_type":2,"title":"t1","video":[]},{"gem_id":"c2","gem_type":2,"title":"t2"}]}""",
            CardListResult::class.java)
        val cards = ok.listData.list
        assertEquals(listOf("c1", "c2"), cards.map { it.cardID })
        assertEquals(null, (cards[0] as VideoCardEntity).videoCardPlayUrl)
    }

    @Test
    fun feedEnvelope() {
        // Layouts resolve through the global feedTemplateMap, so this layout is registered before
        // parsing, and the entry is not removed afterwards.
        feedTemplateMap["square_find_forum_text"] = FeedTemplateEntity(CardEntity::class)
        val feed = gson.fromJson("""{"err_no":1,"errmsg":"","tipmsg":"3 new","data":{"itemlist":{
            "policies":{"business_ext":"cursor-2"},
            "items":[{"id":"n1","layout":"square_find_forum_text","feedback":{"ext":"fb"},"data":{"gem_id":"c1","gem_type":2,"title":"hi"}},
                     {"id":"n2","layout":"unknown_layout","data":{}}]}}}""", FeedListResult::class.java)
        // err_no 1 counts as success and reads back as errorCode 0, while err_no 2 below is kept
        // as 2. business_ext under itemlist.policies becomes ext, and each item's feedback.ext
        // becomes its reportInfo.feedbackExt.
        assertEquals(0, feed.errorCode)
        assertEquals("3 new", feed.tipMsg)
        assertEquals("cursor-2", feed.ext)
        assertEquals(2, feed.data.list.size)
        val first = feed.data.list[0]
        assertEquals("hi", (first.data!!.entity as CardEntity).title)
        assertEquals("fb", first.reportInfo.feedbackExt)
        // An item with an unregistered layout stays in the list but carries no entity.
        assertFalse(feed.data.list[1].data?.entity != null)

        val failed = gson.fromJson("""{"err_no":2,"errmsg":"busy"}""", FeedListResult::class.java)
        assertEquals(2, failed.errorCode)
        assertEquals("busy", failed.errorMsg)
    }
}
