package com.baidu.hatch.share

import android.app.Activity
import android.os.Looper
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ShareEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {
    @Test
    fun wechatShareWithoutWechatSaysItIsNotInstalled() {
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityStack.add(activity)
        PassportManager.baiduLogin(activity)
        val card = CardEntity().apply { cardID = "s1"; contentType = 2; shareData = ShareEntity().apply { url = "https://example.com/s1"; title = "t" } }
        activity.showShareDialog(card)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.id_share_wechat_session).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(activity.getString(R.string.wx_uninstalled), ShadowToast.getTextOfLatestToast())
        ActivityStack.remove(activity)
        PassportManager.logout()
    }
}
