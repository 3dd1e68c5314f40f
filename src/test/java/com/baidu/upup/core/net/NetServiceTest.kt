package com.baidu.upup.core.net

import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.BaseUrlUtils
import com.baidu.hatch.utils.DebugInfo
import com.baidu.upup.TestBackend
import com.baidu.upup.localbackend.LocalBackend
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetServiceTest {
    private val backend = LocalBackend()
    private lateinit var service: NetService
    private var uid: String? = null

    @Before
    fun setUp() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val req = chain.request().newBuilder()
            uid?.let { req.header("Cookie", "BDUSS=bduss-$it") }
            chain.proceed(req.build())
        }.build()
        service = NetModule.createNetService(backend.start(), client)
    }

    @After
    fun tearDown() = backend.stop()

    private fun json(s: String) = s.toRequestBody("application/json; charset=utf-8".toMediaType())

    private fun signUp(id: String, name: String) = runBlocking {
        uid = id
        assertEquals(0, service.reqUpdateUserInfo(json("""{"info_type":0,"nick_name":"$name","interests":"101,103"}"""))!!.errorCode)
    }

    private fun challenge(title: String): String = runBlocking {
        service.reqPublishChallenge(json("""{"data":{"challenge_name":"$title","desc":"%E6%AF%8F%E5%A4%A9","clockin_num":3,"tag_list":["运动"]}}"""))!!.cardId!!
    }

    private fun post(challengeId: String, desc: String, media: String = """"images":[{"image_url":"http://img/1.jpg","width":10,"height":20}]"""): String = runBlocking {
        service.reqSharePost(json("""{"data":{"challenge_id":"$challengeId","share_type":1,"desc":"$desc",$media}}"""))!!.cardId!!
    }

    @Test
    fun savedDebugUrlPointsNetModuleAtTheBackend() = runBlocking {
        TestBackend.pointApp("http://h5.local")
        assertEquals("http://h5.local", BaseUrlUtils.mInstance.getH5Url())
        val first = NetModule.getNetService().reqRandomName()!!.randomName
        val second = NetModule.getNetService().reqRandomName()!!.randomName
        assertTrue(first!!.isNotEmpty() && first != second)
    }

    @Test
    fun userLoginNeedsCookieThenProfile() = runBlocking {
        assertEquals(LocalBackend.NOT_LOGGED_IN, service.reqUserLogin()!!.errorCode)
        uid = "7"
        assertEquals(1, service.reqUserLogin()!!.errorCode)
        signUp("7", "小明")
        val me = service.reqUserLogin()!!
        assertEquals(0, me.errorCode)
        assertEquals("小明", me.resultData.entity!!.name)
        val tabs = service.reqInterestList()!!.tabsData
        assertEquals(listOf("101", "103"), tabs.tabList!!.map { it.id })
    }

    @Test
    fun challengeJoinPostLikeDelete() = runBlocking {
        signUp("1", "甲")
        val cid = challenge("跑步打卡")
        signUp("2", "乙")
        assertEquals(0, service.reqJoinChallenge(cid, 0)!!.errorCode)
        val pid = post(cid, "第一天", """"videos":[{"video_url":"http://v/1.mp4","cover_url":"http://img/c.jpg","cover_width":9,"cover_height":16}]""")
        val detail = service.reqChallengeDetail("", cid)!!.detailData.entity!!
        assertEquals("每天", detail.des)
        assertEquals(2L, detail.challengeInfo!!.joinNum)
        assertTrue(detail.challengeInfo!!.isJoin)

        uid = "1"
        assertEquals(0, service.reqCardLike(pid, 0, "2")!!.errorCode)
        val liked = service.reqShareDetail(pid)!!.detailData.entity as VideoCardEntity
        assertEquals(1, liked.likeNum)
        assertTrue(liked.isLike == true)
        assertEquals(cid, liked.relatedChallengeCard!!.cardID)
        assertEquals(listOf(pid), service.reqChallengeShareList(cid, 1, "")!!.listData.list.map { it.cardID })
        assertEquals(1, service.reqDelShare(pid)!!.errorCode) // only its author may delete it
        uid = "2"
        assertEquals(0, service.reqDelShare(pid)!!.errorCode)
        assertEquals(1, service.reqShareDetail(pid)!!.errorCode)
        assertEquals(LocalBackend.TOPIC_MISSING, service.reqChallengeDetail("", "404")!!.errorCode)
    }

    @Test
    fun feedsPageThroughExt() = runBlocking {
        signUp("1", "甲")
        val cid = challenge("读书")
        repeat(11) { post(cid, "第${it}页") }
        val data = JSONObject().put("tab_id", "1")
        val first = service.reqHomeFeed(data.toString(), "")!!
        assertEquals(10, first.data.list.size)
        val second = service.reqHomeFeed(data.put("business_ext", first.ext).toString(), "")!!
        assertEquals(2, second.data.list.size)
        assertEquals("square_find_challenge_single_text", second.data.list.last().layout)

        val posts = service.reqUserCreatedShareList("1", "")!!.listData
        assertTrue(posts.hasMore)
        val rest = service.reqUserCreatedShareList("1", posts.base)!!.listData
        assertFalse(rest.hasMore)
        assertTrue(rest.list.single() is ForumCardEntity)
        val mine = service.reqChallengeSubscribe(mapOf("feed_type" to "new_plan"))!!.data
        assertEquals(listOf(cid), mine.finish!!.map { it.cardID }) // 11 posts reach its 3 check-ins
    }

    @Test
    fun commentsAndReplies() = runBlocking {
        signUp("1", "甲")
        val pid = post(challenge("画画"), "作品")
        val top = service.reqPubComment(mutableMapOf("thread_id" to pid, "gem_id" to pid, "gem_type" to "2", "content" to "好看"))!!
        val cmtId = top.data.commentEntity!!.commentId!!
        service.reqPubComment(mutableMapOf("thread_id" to pid, "gem_id" to pid, "gem_type" to "2", "content" to "谢谢", "parent_id" to cmtId, "to_uid" to "1"))
        val list = service.reqCommentList(pid, "")!!
        assertEquals(2L, list.commentCount)
        assertEquals(listOf("好看"), list.resultData.list.map { it.content })
        assertEquals(listOf("谢谢"), service.reqCommentDetail(pid, cmtId, "")!!.resultData.list.map { it.content })
    }

    @Test
    fun followAndFans() = runBlocking {
        signUp("1", "甲")
        signUp("2", "乙")
        assertEquals(1, service.reqFollowUser("1", 0)!!.data!!.get("relation_type").asInt)
        uid = "1"
        assertEquals(3, service.reqFollowUser("2", 0)!!.data!!.get("relation_type").asInt)
        assertEquals(listOf("乙"), service.reqUserFansList("1", "")!!.resultData.list.map { it.name })
        assertEquals(1, service.reqUserInfo("2")!!.resultData.entity!!.fansNum)
    }

    @Test
    fun searchFindsNamesAndTexts() = runBlocking {
        signUp("1", "跑步达人")
        post(challenge("跑步三十天"), "今天跑了五公里")
        val result = service.reqSearchResult("跑步", 0)!!
        assertEquals(1, result.userList.size)
        assertEquals(1, result.cardList.size)
        assertEquals(1, service.reqSearchResult("五公里", 0)!!.cardList.size)
        service.reqSearchResult("跑步", 0)
        assertEquals("跑步", service.reqSearchHotQuery()!!.data.list.first().hotQuery)
        assertEquals(listOf("运动"), service.reqSearchTagList("运")!!.resultData.list.map { it.name })
    }
}
