/*
 * Robolectric tests of incoming IM messages. They sign in through MainActivity so the IM logs in,
 * then push messages in with BIMManager.deliver or seed server actions with DetailSeed. They check
 * where each message ends up: the per-kind unread tables of UPDatabase, the unread counts in
 * KvStorge, the Message tab and its badge, and the MessageActivity list of each kind.
 * clearMessages resets the IM singletons before every test, and settle drains the main looper and
 * the serial work queue so assertions see finished work. Further tests cover following back from
 * the fans list, the pages behind notice rows, and the chat page's buttons.
 */
package com.baidu.upup.ui.message

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.baidu.android.imsdk.chatmessage.messages.TextMsg
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg
import com.baidu.sapi2.PassportSDK
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.ui.atlas.PicViewerActivity
import com.baidu.upup.ui.me.UserHomeActivity
import com.baidu.upup.ui.user.FillUserInfoAlbumActivity
import com.baidu.upup.ui.user.ImUserSettingActivity
import com.baidu.upup.ui.user.TakePhotoActivity
import com.baidu.fortunecat.im.ui.activity.ActivityChat
import com.baidu.ufosdk.FeedbackActivity
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.findText
import com.baidu.upup.UserSupport.signIn
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.signUp
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqFollowUser
import com.baidu.upup.ui.commonWebView.CommonWebViewActivity
import com.baidu.upup.ui.templates.message.MessageNoticeItemTemplate
import org.robolectric.Shadows.shadowOf
import com.baidu.android.imsdk.account.ILoginListener
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.R
import org.junit.Assert.assertTrue
import org.junit.Before
import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import com.baidu.fortunecat.Constants
import com.baidu.hatch.db.UPDatabase
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.MainActivity
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.utils.LcpSdkManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import com.baidu.upup.UserSupport.awaitTrue as await

@RunWith(RobolectricTestRunner::class)
class MessageArrivalTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A service-account notice whose content the app's MessageParser reads. */
    private fun notice(pa: Long, content: JSONObject) = ChatMsg().apply {
        // contacter picks the service account, and with it the table the notice is stored in. The
        // content is wrapped twice: it sits at msg.ext.content inside an object that is turned
        // into a string and stored under "text" of the outer JSON.
        contacter = pa
        chatType = 1
        val text = JSONObject().put("msg", JSONObject().put("ext", JSONObject().put("content", content)))
        jsonContent = JSONObject().put("text", text.toString()).toString()
    }

    private val db get() = UPDatabase.getInstance(app)

    /** Signs in and starts the main screen, which starts the IM. */
    private fun start(): ActivityController<MainActivity> {
        // Clears stored unread counts and any other keys an earlier test left before the app
        // starts.
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // The activity is pushed onto ActivityStack before the login call, and each test that
        // calls start removes it again before destroying it.
        ActivityStack.add(main.get())
        PassportManager.baiduLogin(main.get())
        // Blocks until the IM reports a login, then settles so the login's message sync is done
        // before anything is delivered.
        await { BIMManager.isLogined() }
        settle()
        return main
    }

    /** Starts the app and delivers one message of each kind. */
    private fun startAndDeliver(): ActivityController<MainActivity> {
        val main = start()
        BIMManager.deliver(notice(Constants.MESSAGE_LIKE_PA, JSONObject().put("interact_user_name", "小明")))
        BIMManager.deliver(notice(Constants.MESSAGE_FANS_PA, JSONObject().put("interact_user_name", "小红")))
        BIMManager.deliver(notice(Constants.MESSAGE_CHALLENGE_PA, JSONObject().put("notification_detail", "挑战开始")))
        BIMManager.deliver(notice(Constants.MESSAGE_NOTICE_PA, JSONObject().put("sys_notification_title", "公告")))
        // The comment kind uses its own layout rather than the notice wrapper. The commenter's
        // nickname sits in a user_info array, the text under text.level1, and source_ext is a JSON
        // string.
        BIMManager.deliver(ChatMsg().apply {
            contacter = Constants.MESSAGE_COMMENT_PA
            chatType = 1
            jsonContent = JSONObject().put("user_info", org.json.JSONArray().put(JSONObject().put("nickname", "小刚")))
                .put("text", JSONObject().put("level1", "好看"))
                .put("source", JSONObject().put("source_ext", "{}")).toString()
        })
        // Waits only for the notice table, filled by the fourth delivery; the tests then read the
        // other tables directly.
        await { db.getMsgNoticeDao().getUnreadData().isNotEmpty() }
        return main
    }

    @Before
    fun clearMessages() {
        // The IM stand-in keeps its messages for the whole run; signing out of it drops them.
        BIMManager.logout(object : ILoginListener {
            override fun onLoginResult(errorCode: Int, msg: String?) {}
            override fun onLogoutResult(errorCode: Int, msg: String?, timeToRelogin: Int) {}
        })
        // Empties every table so single() in the tests sees only this test's rows.
        db.clearAllTables()
        // The IM's message store is one for the process, on the database of the test that made it:
        // each test gets its own, on its own database.
        val store = ImSessionData::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
        (store.get(null) as ImSessionData?)?.destroyIM()
        store.set(null, null)
        // The IM manager likewise keeps the Application of the test that started it first.
        val lcp = LcpSdkManager.mInstance
        // With the init flag false, the IM SDK is set up again in this test.
        LcpSdkManager::class.java.getDeclaredField("mIsImSdkInit").apply { isAccessible = true }.set(lcp, false)
        // mContext is a lazy property, and replacing its delegate with lazyOf(app) makes it yield
        // this test's Application.
        LcpSdkManager::class.java.getDeclaredField("mContext\$delegate").apply { isAccessible = true }.set(lcp, lazyOf(app))
    }

    /** Lets the IM's logins and their message syncs finish (main thread and serial queue). */
    private fun settle() = repeat(3) {
        // Each round idles the main looper, then queues a marker on the serial queue and waits
        // until it runs, which means the work queued ahead of it has run. Three rounds let work
        // that one side posts to the other also finish.
        shadowOf(Looper.getMainLooper()).idle()
        var done = false
        dispatchSerialWork({ done = true })
        await { done }
    }

    @Test
    fun aLikeCommentFanChallengeAndNoticeAreStoredCountedAndClearedByTheirLists() {
        val main = startAndDeliver()
        // single() asserts that exactly one row of each kind was stored.
        assertEquals("小明", db.getMsgPraisedDao().getUnreadData().single().userName)
        assertEquals("小红", db.getMsgFollowDao().getUnreadData().single().userName)
        assertEquals("挑战开始", db.getMsgChallengeDao().getUnreadData().single().notificationDetail)
        assertEquals("公告", db.getMsgNoticeDao().getUnreadData().single().notificationTitle)
        assertEquals("好看", db.getMsgCommentDao().getUnreadData().single().commentContent)
        // The Message tab asks the IM for each kind's unread count; the main tab badge shows the total.
        ImSessionData.getInstance(app).getNewMsgCount()
        for (key in listOf("like", "fans", "comment", "notice", "chellenge")) {
            assertEquals(key, 1, KvStorge.getInstance().getInt("key_message_$key", 0))
        }
        // Child 3 of the tab layout is the Message tab, and its badge sums the five counts of 1 to
        // 5.
        val badge = main.get().findViewById<ViewGroup>(R.id.main_tab_layout).getChildAt(3)
        await { texts(badge).contains("5") }
        assertTrue(texts(badge).contains("5"))

        // Each list shows its messages and clears its count when opened (the fans list comes from the server).
        val shown = listOf(0 to "小明", 2 to "好看", 3 to "公告", 4 to null, 1 to null)
        for ((type, text) in shown) {
            val key = listOf("like", "fans", "comment", "notice", "chellenge")[type]
            val list = Robolectric.buildActivity(MessageActivity::class.java,
                Intent(app, MessageActivity::class.java).putExtra(MessageActivity.KEY_MESSAGE_TYPE, type)).setup()
            await { KvStorge.getInstance().getInt("key_message_$key", 0) == 0 }
            assertEquals(key, 0, KvStorge.getInstance().getInt("key_message_$key", 0))
            await { text == null || texts(list.get().findViewById(R.id.list)).contains(text) }
            if (text != null) assertTrue(key, texts(list.get().findViewById(R.id.list)).contains(text))
            list.destroy()
        }
        // Once every count is cleared, no purely numeric label is left in the tab layout, so the
        // badge is gone.
        await { texts(main.get().findViewById(R.id.main_tab_layout)).none { it.isNotEmpty() && it.all(Char::isDigit) } }
        ActivityStack.remove(main.get())
        main.destroy()
    }

    @Test
    fun theNoticeListLeavesTheCommentsUnread() {
        val main = startAndDeliver()
        val list = open(3).findViewById<View>(R.id.list)
        await { texts(list).contains("公告") }
        settle()
        // Opening the notice list marks only notices read: the notice table is empty while the
        // comment row stays unread.
        assertTrue(db.getMsgNoticeDao().getUnreadData().isEmpty())
        assertEquals("好看", db.getMsgCommentDao().getUnreadData().single().commentContent)
        ActivityStack.remove(main.get())
        main.destroy()
    }

    /**
     * Collects the text of visible TextViews depth-first in child order, and a view that is not
     * VISIBLE hides its whole subtree. The order matters where a row is compared as a whole list,
     * such as last message, time and name.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Builds and resumes the list of one message kind, and the callers leave it undestroyed.
     */
    private fun open(type: Int) = Robolectric.buildActivity(MessageActivity::class.java,
        Intent(app, MessageActivity::class.java).putExtra(MessageActivity.KEY_MESSAGE_TYPE, type)).setup().get()

    @Test
    fun aFanItemFollowsBack() {
        signUp("12501", "阿凡")
        signUp("12502", "小粉")
        var followed = false
        // The follow is sent after both sign-ups and before signing in as 12501, whose fans list
        // then holds it.
        UPHttpRequestUtility.reqFollowUser("12501", true, { followed = true })
        await { followed }
        signIn("12501")
        val list = open(1).findViewById<View>(R.id.list)
        // The cast makes await poll until a view with the follow-back label exists; that view is
        // the row's button.
        val button = UserSupport.await { findText(list, app.getString(R.string.me_follow_back)) as TextView? }
        // The row tells when the follow was made.
        assertTrue(texts(list).contains("刚刚"))
        button.performClick()
        // The label turns to the mutual-follow text once the follow-back has gone through.
        await { button.text == app.getString(R.string.me_follow_each) }
        assertEquals(app.getString(R.string.me_follow_each), button.text.toString())
        signOut()
    }

    @Test
    fun aNoticeOpensItsPage() {
        val main = start()
        // The type 6 notice carries a web page URL, and the type 2 notice has none.
        BIMManager.deliver(notice(Constants.MESSAGE_NOTICE_PA, JSONObject().put("sys_notification_type", "6")
            .put("sys_notification_title", "新手攻略").put("sys_notification_h5_url", "https://example.com/guide")))
        BIMManager.deliver(notice(Constants.MESSAGE_NOTICE_PA, JSONObject().put("sys_notification_type", "2")
            .put("sys_notification_title", "作品未通过")))
        // Both notices must be stored before the list is opened.
        await { db.getMsgNoticeDao().getUnreadData().size == 2 }
        val list = open(3).findViewById<ViewGroup>(R.id.list)
        // Finds the rendered row whose notice has the given type, polling until the list has laid
        // it out.
        fun row(type: String) = UserSupport.await {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (it as? MessageNoticeItemTemplate)?.messageItem?.notificationType == type }
        }
        // Type 6's image button starts the web view page with the notice's URL as key_html_url.
        row("6").findViewById<View>(R.id.interaction_btn_with_img).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.com/guide", page.getStringExtra("key_html_url"))
        // A notice about the user's own post opens feedback.
        row("2").findViewById<View>(R.id.interaction_btn).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        ActivityStack.remove(main.get())
        main.destroy()
    }

    @Test
    fun aChatOpensFromTheMessageTabAndItsInputSendsText() {
        val main = start()
        val tab = messageTab(main)
        // A new chat shows on the open tab.
        BIMManager.deliver(TextMsg().apply { contacter = 12601; fromUser = 12601; text = "你好" }, "小聊", null)
        // The row is looked up afresh each time because the tab's list redraws its views.
        fun row() = this.row(tab, "小聊")
        // Each poll moves the main looper's clock on by 20 ms so delayed posts can run.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); findText(tab, "小聊") != null }
        // An unread row shows the message together with a count of 1.
        assertTrue(texts(row()).containsAll(listOf("你好", "1")))
        row().performClick()
        // Skips other recorded starts until the chat's intent; first() throws if none of them is
        // the chat.
        val started = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == ActivityChat::class.java.name }
        val chat = Robolectric.buildActivity(ActivityChat::class.java, started).setup().get()
        // Back on the Message tab, the opened chat is read; then the chat's input sends text, which
        // the chat and the tab show.
        backOnTheTab(main) { texts(row()) == listOf("你好", "刚刚", "小聊") }
        val root = chat.window.decorView
        val lines = find(root, ListView::class.java)!!.adapter
        fun shown() = (0 until lines.count).map { lines.getItem(it).toString() }
        // Adapter items print as name, full-width colon, text, and the user's own lines use 我 as
        // the name.
        assertEquals(listOf("小聊：你好"), shown())
        find(root, EditText::class.java)!!.setText("在的")
        findText(root, "发送")!!.performClick()
        assertEquals(listOf("小聊：你好", "我：在的"), shown())
        // After sending, the sent text becomes the row's last message.
        backOnTheTab(main) { texts(row()) == listOf("在的", "刚刚", "小聊") }
        ActivityStack.remove(main.get())
        main.destroy()
    }

    /**
     * Clicks the Message tab, child 3 of the layout, then awaits the MessageFragment's view until
     * it exists.
     */
    private fun messageTab(main: ActivityController<MainActivity>): View {
        main.get().findViewById<ViewGroup>(R.id.main_tab_layout).getChildAt(3).performClick()
        return UserSupport.await { main.get().supportFragmentManager.fragments.firstOrNull { it is MessageFragment }?.view }
    }

    /** The tappable row of the Message tab that shows [title]. */
    private fun row(tab: View, title: String) = generateSequence(findText(tab, title)) { it.parent as? View }.first { it.hasOnClickListeners() }

    @Test
    fun whatAnotherUserDoesReachesTheOpenMessageTabAndItsLists() {
        // DetailSeed sets up server data: user 12701 owns a challenge and a share in it, and 12702
        // acts on them below.
        DetailSeed.user("12701")
        DetailSeed.user("12702")
        val challenge = DetailSeed.challenge("12701", "早睡")
        val post = DetailSeed.share("12701", challenge, "十点睡")
        // Set before start() signs in, so the tab shows the session of 12701, the target of
        // 12702's actions.
        System.setProperty(PassportSDK.PROPERTY_UID, "12701")
        val main = start()
        val tab = messageTab(main)

        // 12702 likes the share, comments on it, follows 12701, joins the challenge and then posts
        // a share to it.
        DetailSeed.call("12702", "addthumbup", query = "share_id=$post&thumbup_flag=0")
        DetailSeed.call("12702", "addcomment", query = "thread_id=$post&content=早睡好")
        DetailSeed.call("12702", "addfavorite", query = "fuid=12701&favorite_flag=0")
        DetailSeed.call("12702", "subscribechanllenge", query = "chanllenge_id=$challenge&subscribe_type=0")
        DetailSeed.share("12702", challenge, "我也睡了")
        // Joining and sharing both notify the challenge row, so it counts 2, while the other rows
        // count 1.
        val counts = mapOf(R.string.message_item_like_and_collect1 to "1", R.string.message_fans_title to "1",
            R.string.message_comment_title to "1", R.string.message_item_challenge to "2")
        for ((title, count) in counts) {
            await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); count in texts(row(tab, app.getString(title))) }
            assertTrue(app.getString(title), count in texts(row(tab, app.getString(title))))
        }
        // List 0 names the liker, list 2 shows the comment, and list 4 has one line for the join
        // and one for the share.
        val shown = mapOf(0 to listOf("用户12702"), 2 to listOf("早睡好"), 4 to listOf("加入了你的挑战", "打卡了你的挑战，快去看看吧"))
        for ((type, expected) in shown) {
            val list = open(type).findViewById<View>(R.id.list)
            await { texts(list).containsAll(expected) }
            assertTrue(texts(list).toString(), texts(list).containsAll(expected))
        }
        ActivityStack.remove(main.get())
        main.destroy()
        signOut()
    }

    @Test
    fun theChatPageOpensTheUsersHomeChatSettingsAlbumCameraAndPictures() {
        // Sent before the chat opens, so the chat's list starts with this image at position 0.
        BIMManager.sendMessage(ImageMsg().apply { contacter = 12801; setLocalUrl(TestBackend.url + "files/p.png") }, "小图", null)
        val chat = Robolectric.buildActivity(ActivityChat::class.java, Intent(app, ActivityChat::class.java).putExtra(
            com.baidu.fortunecat.utils.Constants.INVOKER_JSON,
            com.baidu.fortunecat.utils.Constants.getInvokeChatDatas(-1, 0, "小图", "12801", "").toString())).setup().get()
        val root = chat.window.decorView
        // Drops the starts recorded so far, so each opened() call sees only what its own click
        // started, or null if nothing started.
        shadowOf(app).clearNextStartedActivities()
        fun opened(click: () -> Unit): String? = click().let { shadowOf(app).nextStartedActivity?.component?.className }
        // The contact's name opens the user home, 设置 the IM settings, and 相册 and 拍照 the album and
        // camera pickers.
        assertEquals(UserHomeActivity::class.java.name, opened { findText(root, "小图")!!.performClick() })
        assertEquals(ImUserSettingActivity::class.java.name, opened { findText(root, "设置")!!.performClick() })
        assertEquals(FillUserInfoAlbumActivity::class.java.name, opened { findText(root, "相册")!!.performClick() })
        assertEquals(TakePhotoActivity::class.java.name, opened { findText(root, "拍照")!!.performClick() })
        val list = find(root, ListView::class.java)!!
        // Tapping the image item opens the picture viewer.
        assertEquals(PicViewerActivity::class.java.name, opened { list.performItemClick(null, 0, 0) })
    }

    /** Returns to the main screen and lets frames pass (the list redraws on the next one) until [shows]. */
    private fun backOnTheTab(main: ActivityController<MainActivity>, shows: () -> Boolean) {
        // Settles the IM work first, then pause and resume run the main screen's resume path again
        // before the tab is polled.
        settle()
        main.pause().resume()
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); shows() }
        assertTrue(shows())
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
