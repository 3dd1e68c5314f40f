/*
 * A Robolectric test of the IM user settings page. A text message from user 12701 is delivered, so
 * a conversation exists. The IM context is then asked to open that user's settings, and the intent
 * it starts is built into ImUserSettingActivity. The test flips the mute, pin and block switches
 * and checks each switch's state, the EditChatUserEvent it receives over EventBus and the
 * conversation's stored pin flag. Finally it checks that the feedback row opens FeedbackActivity.
 */
package com.baidu.upup.ui.user

import android.app.Activity
import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.chatmessage.messages.TextMsg
import com.baidu.android.imsdk.chatuser.ChatUser
import com.baidu.fortunecat.ImRuntime
import com.baidu.hatch.eventbean.EditChatUserEvent
import com.baidu.ufosdk.FeedbackActivity
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.settings.view.SettingsSwitchButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImUserSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by onEdit while this test instance is registered on EventBus.
     */
    private val events = mutableListOf<EditChatUserEvent>()

    @Subscribe
    fun onEdit(event: EditChatUserEvent) {
        events.add(event)
    }

    @Test
    fun mutePinBlockAreKeptAndReportOpensFeedback() {
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        BIMManager.deliver(TextMsg().apply { contacter = 12701; fromUser = 12701; text = "嗨" }, "小设", null)
        // The IM's chat screen opens the settings of the user it chats with.
        val chat = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImRuntime.getImContext().startImUserSetting(chat, ChatUser(12701, 12701, "小设", null))
        val page = Robolectric.buildActivity(ImUserSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Registered only after the page is built, so events holds only what the switch clicks
        // send.
        EventBus.getDefault().register(this)
        // Clicks the switch and returns it, so its new state can be checked.
        fun switch(id: Int) = page.findViewById<SettingsSwitchButton>(id).apply { performClick() }

        assertTrue(switch(R.id.switch_btn_disturb).isEnable)
        assertEquals(1, events.last().disturb)
        assertTrue(switch(R.id.switch_btn_top).isEnable)
        assertEquals(1, events.last().markTop)
        val session = BIMManager.getAllConversation(BIMManager.CATEGORY.ALL).single { it.chatSession.contacter == 12701L }
        // The pin also reaches the stored conversation, which is found by contacter 12701.
        assertEquals(1, session.chatSession.markTop)
        // Blocking has no service of its own yet: it mutes the user.
        switch(R.id.switch_btn_disturb)
        // Mute was switched off just above, so the disturb value of 1 after this click comes from
        // blocking.
        assertTrue(switch(R.id.switch_btn_black).isEnable)
        assertEquals(1, events.last().disturb)
        EventBus.getDefault().unregister(this)

        page.findViewById<android.view.View>(R.id.rl_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
