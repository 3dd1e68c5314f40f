/*
 * Drives ShareManager through its bottom sheet under Robolectric. Each test builds share content
 * for one fixed link and title, opens the sheet on a real activity, clicks an item, and then reads
 * back what the app started, toasted or put on the clipboard. setUp must run before any sheet
 * opens: it registers the activity, initializes the application, points the singleton manager at
 * this application and signs in. Clicks that hand work to the serial background queue are awaited
 * with clickAndWait, so assertions run only after that queued work and its main-thread follow-ups
 * are done.
 */
package com.baidu.hatch.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.UpUpApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShareManagerTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets a freshly set-up
     * activity and its own cache file.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Ten zero bytes are enough, because the tests only need the file to exist so the timeline
     * share can hand over its path.
     */
    private val image = File(activity.cacheDir, "share.jpg").apply { writeBytes(ByteArray(10)) }

    @Before
    fun setUp() {
        ActivityStack.add(activity)
        UpUpApplication.instance.initialized { }
        // The manager is a process-wide singleton: point it at this test's application.
        ShareManager.get().context = activity.application
        PassportManager.baiduLogin(activity)
        // Runs whatever the sign-in posted to the main looper, then drops the activities it
        // started, so each test's nextStartedActivity sees only the share's own launch.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity.application).clearNextStartedActivities()
    }

    @After
    fun tearDown() {
        ActivityStack.remove(activity)
        // Signing out after each test keeps the signed-in state from carrying into later tests.
        PassportManager.logout()
    }

    /**
     * The defaults show the report item, hide delete and use the ten-byte image as the local path;
     * passing localPath null shares only the link.
     */
    private fun openSheet(localPath: String? = image.path, showReport: Boolean = true,
                          showDelete: Boolean = false): ShareBottomSheetDialog {
        val factory = ShareContentFactory.Builder(activity).shareUrl("https://example.com/card/1")
            .title("标题").localPath(localPath).build()
        ShareManager.get().share(activity, factory, showReport, showDelete)
        // share shows the sheet itself, so the newest dialog Robolectric saw is the one just
        // opened.
        return ShadowDialog.getLatestDialog() as ShareBottomSheetDialog
    }

    /**
     * Reads the item labels in layout order; every child of share_items is cast to TextView, so
     * any other kind of child would fail the cast.
     */
    private fun titles(sheet: ShareBottomSheetDialog): List<String> {
        val items = sheet.findViewById<LinearLayout>(R.id.share_items)!!
        return (0 until items.childCount).map { (items.getChildAt(it) as TextView).text.toString() }
    }

    private fun clickAndWait(sheet: ShareBottomSheetDialog, id: Int) {
        sheet.findViewById<View>(id)!!.performClick()
        val done = CountDownLatch(1)
        // Serial work runs in submission order, so this countdown fires only after whatever the
        // click queued has finished; the 5 s await fails the test instead of hanging if the queue
        // stalls.
        dispatchSerialWork({ done.countDown() })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Work that the queued job hands back to the main thread runs only once the paused looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun installWechat() {
        // Registering the WeChat package name with the shadow package manager is what makes the
        // app treat WeChat as installed.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    @Test
    fun sheetListsWechatTargetsThenReportOrDelete() {
        val sheet = openSheet()
        assertTrue(sheet.isShowing)
        // The report item follows the two WeChat targets when showReport is true; with showReport
        // false and showDelete true, delete takes that slot instead.
        assertEquals(listOf("微信好友", "朋友圈", "举报"), titles(sheet))
        sheet.dismiss()
        assertEquals(listOf("微信好友", "朋友圈", "删除"), titles(openSheet(showReport = false, showDelete = true)))
    }

    @Test
    fun timelineSendsTheLocalImageToWechat() {
        installWechat()
        val sheet = openSheet()
        clickAndWait(sheet, R.id.id_share_wechat_timeline)
        assertFalse(sheet.isShowing)
        val sent = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component?.packageName)
        val extras = sent.extras!!
        // These keys are the ones the WeChat SDK uses when it writes its request into the intent
        // extras; the scene must be timeline and the image must travel by its local path.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, extras.getInt("_wxapi_sendmessagetowx_req_scene"))
        assertEquals(image.path, extras.getString("_wximageobject_imagePath"))
    }

    @Test
    fun sessionSendsTheLinkToWechat() {
        installWechat()
        openSheet(localPath = null).findViewById<View>(R.id.id_share_wechat_session)!!.performClick()
        // The default thumbnail loads on Fresco's threads: wait in real time for the send.
        val sent = (1..250).firstNotNullOf {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity.application).nextStartedActivity ?: run { Thread.sleep(20); null }
        }
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.extras!!.getInt("_wxapi_sendmessagetowx_req_scene"))
        // Rebuilding the message from the same extras checks the title and link as WeChat would
        // read them.
        val message = WXMediaMessage.Builder.fromBundle(sent.extras)
        assertEquals("标题", message.title)
        assertEquals("https://example.com/card/1", (message.mediaObject as WXWebpageObject).webpageUrl)
    }

    @Test
    fun withoutWechatNothingIsSentAndTheUserIsTold() {
        // WeChat is not installed in this test, so the click must end in a toast with no started
        // activity.
        clickAndWait(openSheet(), R.id.id_share_wechat_session)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }

    @Test
    fun aMissingLocalImageIsNotShared() {
        installWechat()
        // The path points at a file that was never written, so the existence check refuses to
        // share.
        clickAndWait(openSheet(localPath = File(activity.cacheDir, "gone.jpg").path), R.id.id_share_wechat_session)
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }

    @Test
    fun ownCardOffersDeleteAndAnotherUsersCardOffersReportThroughFeedback() {
        val card = CardEntity().apply {
            cardID = "42"
            contentType = 2
            // An author uid equal to the signed-in user's makes the card count as the user's own.
            author = UserEntity().apply { userID = PassportManager.getUid() }
        }
        activity.showShareDialog(card)
        assertEquals(listOf("微信好友", "朋友圈", "删除"), titles(ShadowDialog.getLatestDialog() as ShareBottomSheetDialog))

        card.author = UserEntity().apply { userID = "someone-else" }
        var reported = false
        activity.showShareDialog(card, onReportClick = { reported = true })
        val sheet = ShadowDialog.getLatestDialog() as ShareBottomSheetDialog
        assertEquals(listOf("微信好友", "朋友圈", "举报"), titles(sheet))
        sheet.findViewById<View>(R.id.id_menu_report)!!.performClick()
        assertTrue(reported)
        // The report click launches an activity from the activity itself, passing a map whose
        // extra entry carries the card id and its content type as a string, here 42 and "2".
        val params = shadowOf(activity).nextStartedActivity.getSerializableExtra("params") as Map<*, *>
        assertEquals(mapOf("gem_id" to "42", "gem_type" to "2"), params["extra"])
    }

    @Test
    fun copyUrlPutsTheLinkOnTheClipboard() {
        ShareManager.get().copyUrl("https://example.com/card/1")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.com/card/1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())
        // An empty url is refused with the failure toast instead of being copied.
        ShareManager.get().copyUrl("")
        assertEquals("复制失败", ShadowToast.getTextOfLatestToast())
    }
}
