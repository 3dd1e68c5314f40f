package com.baidu.upup.ui.publisher.createchallenge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.baidu.hatch.baseui.imagecrop.bean.ImageItem
import com.baidu.hatch.baseui.imagecrop.utils.CropImageResultEvent
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUpdateUserInfo
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.nio.file.Files
import javax.imageio.ImageIO
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.awaitTrue as await

@RunWith(RobolectricTestRunner::class)
class CreateChallengeActivityTest {

    @After
    fun tearDown() = UserSupport.signOut()

    private fun signIn(uid: String) {
        System.setProperty("sapi.local.uid", uid)
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityStack.add(activity)
        PassportManager.baiduLogin(activity)
        var created = false
        UPHttpRequestUtility.reqUpdateUserInfo(nickName = "挑战者$uid", isCreateUser = true, callback = { created = true })
        await { created }
    }

    private fun openWithCover(): CreateChallengeActivity {
        val activity = Robolectric.buildActivity(CreateChallengeActivity::class.java,
                Intent().putExtra("title", "每天晨跑五公里")).setup().get()
        val cover = File(Files.createTempDirectory("cover").toFile(), "cover.png")
        ImageIO.write(BufferedImage(177, 100, BufferedImage.TYPE_INT_RGB), "png", cover)
        EventBus.getDefault().post(CropImageResultEvent(ImageItem().apply { cropUrl = cover.path }))
        return activity
    }

    private fun publishButton(activity: Activity) = activity.findViewById<TitleBarView>(R.id.title_bar).rightBtn

    @Test
    fun publishedChallengeIsListedAsTheUsersChallenge() {
        signIn("20111")
        val activity = openWithCover()
        activity.findViewById<EditText>(R.id.et_desc).setText("每天早上跑五公里，坚持一个月")
        publishButton(activity).performClick()
        await { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val mine = URL(TestBackend.url + "yoopu/getcreatechanllenge?user_id=20111").readText()
        assertTrue(mine, mine.contains("每天晨跑五公里"))
    }

    @Test
    fun rulesRefuseShortTitlesAndDescriptions() {
        assertFalse(checkTitle(" 跑 "))
        assertTrue(ShadowToast.showedToast("标题至少要两个字哦"))
        assertFalse(checkTitle("跑".repeat(26)))
        assertTrue(checkTitle("跑".repeat(25)))

        signIn("20112")
        val activity = openWithCover()
        activity.findViewById<EditText>(R.id.et_desc).setText("太短了")
        publishButton(activity).isEnabled = true
        publishButton(activity).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("挑战描述至少要10个字哦"))
        assertFalse(activity.isFinishing)
    }
}
