package com.baidu.upup.ui.message

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        contacter = pa
        chatType = 1
        val text = JSONObject().put("msg", JSONObject().put("ext", JSONObject().put("content", content)))
        jsonContent = JSONObject().put("text", text.toString()).toString()
    }

    private val db get() = UPDatabase.getInstance(app)

    /** The IM keeps the Application of the test that started it first: have the next main screen start it on this one's. */
    private fun restartIm() {
        ImSessionData::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        val lcp = LcpSdkManager.mInstance
        LcpSdkManager::class.java.getDeclaredField("mIsImSdkInit").apply { isAccessible = true }.set(lcp, false)
        LcpSdkManager::class.java.getDeclaredField("mContext\$delegate").apply { isAccessible = true }.set(lcp, lazyOf(app))
    }

    /** Signs in, starts the main screen (which starts the IM) and delivers one message of each kind. */
    private fun startAndDeliver(): ActivityController<MainActivity> {
        restartIm()
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        setPrivacyPolicyStatus(true)
        UpUpApplication.instance.initialized {}
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        ActivityStack.add(main.get())
        PassportManager.baiduLogin(main.get())
        await { BIMManager.isLogined() }
        settle()

        BIMManager.deliver(notice(Constants.MESSAGE_LIKE_PA, JSONObject().put("interact_user_name", "小明")))
        BIMManager.deliver(notice(Constants.MESSAGE_FANS_PA, JSONObject().put("interact_user_name", "小红")))
        BIMManager.deliver(notice(Constants.MESSAGE_CHALLENGE_PA, JSONObject().put("notification_detail", "挑战开始")))
        BIMManager.deliver(notice(Constants.MESSAGE_NOTICE_PA, JSONObject().put("sys_notification_title", "公告")))
        BIMManager.deliver(ChatMsg().apply {
            contacter = Constants.MESSAGE_COMMENT_PA
            chatType = 1
            jsonContent = JSONObject().put("user_info", org.json.JSONArray().put(JSONObject().put("nickname", "小刚")))
                .put("text", JSONObject().put("level1", "好看"))
                .put("source", JSONObject().put("source_ext", "{}")).toString()
        })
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
        db.clearAllTables()
    }

    /** Lets the IM's logins and their message syncs finish (main thread and serial queue). */
    private fun settle() = repeat(3) {
        var done = false
        dispatchSerialWork({ done = true })
        await { done }
    }

    @Test
    fun aLikeCommentFanChallengeAndNoticeAreStoredCountedAndClearedByTheirLists() {
        val main = startAndDeliver()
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
        await { texts(main.get().findViewById(R.id.main_tab_layout)).none { it.isNotEmpty() && it.all(Char::isDigit) } }
        ActivityStack.remove(main.get())
        main.destroy()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
