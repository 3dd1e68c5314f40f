/*
 * Exercises the check-in publisher page against the test backend. Each test signs up a new user,
 * creates a challenge for them, and opens CreatePostActivity with that challenge card. It fills in
 * text and media, presses the title bar's right button, and waits for the page to finish. The
 * challenge's post list is then read back from the backend as decoded text. Key-value storage is
 * cleared before each test so drafts and flags cannot leak between tests, and the user is signed
 * out afterwards. Media comes from temp files: a byte-filled clip with a registered frame for
 * video, and PNGs served through TestMediaStore for the album.
 */
package com.baidu.upup.ui.publisher

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import androidx.viewpager.widget.ViewPager
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.utils.setPrivacyPolicyStatus
import com.baidu.upup.MainActivity
import com.airbnb.lottie.LottieAnimationView
import com.baidu.ugc.ui.fragment.UgcVideoFragment
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.publishChallenge
import com.baidu.yimei.publisher.preview.PhotoPreviewActivity
import com.baidu.yimei.publisher.views.ALBUM_PERMISSIONS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.net.URLDecoder
import java.nio.file.Files
import javax.imageio.ImageIO
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.awaitTrue as await

@RunWith(RobolectricTestRunner::class)
class CreatePostActivityTest {

    /**
     * Clearing storage here is what lets the draft test start with no saved draft, and keeps a
     * guide or draft flag from one test away from the next.
     */
    @Before
    fun setUp() = KvStorge.getInstance().clear()

    @After
    fun tearDown() = UserSupport.signOut()

    /** Signs in a new user and has them create a challenge to check in to. */
    private fun challenge(uid: String): ForumCardEntity {
        UserSupport.signUp(uid, "打卡者$uid")
        val card = ForumCardEntity().apply { title = "读书打卡"; des = "每天读书三十分钟以上" }
        // The callback stores the created id, or null, on the card. await then polls until it is
        // set, so the returned card always carries a cardID.
        UPHttpRequestUtility.publishChallenge(card, { card.cardID = it?.cardId })
        await { card.cardID != null }
        return card
    }

    /**
     * Passes the card under "challenge_card" and the flag under "CHECK_FROM_MAIN_ACTIVITY", then
     * runs setup and returns the activity.
     */
    private fun open(card: ForumCardEntity, fromMain: Boolean = false) = Robolectric.buildActivity(CreatePostActivity::class.java,
            Intent().putExtra("challenge_card", card).putExtra("CHECK_FROM_MAIN_ACTIVITY", fromMain)).setup().get()

    /**
     * Fetches the raw response of getchanllengeshare for the challenge and URL-decodes the whole
     * body, so assertions can search it as plain text.
     */
    private fun posts(card: ForumCardEntity) =
            URLDecoder.decode(URL(TestBackend.url + "yoopu/getchanllengeshare?chanllenge_id=" + card.cardID).readText(), "UTF-8")

    /**
     * Publishing is triggered by the title bar's right button.
     */
    private fun publish(activity: Activity) = activity.findViewById<TitleBarView>(R.id.title_bar).rightBtn.performClick()

    @Test
    fun emptyPostIsRefusedAndAnUnfinishedPostIsKeptAsDraft() {
        val card = challenge("20212")
        val activity = open(card)
        publish(activity)
        // An empty text is refused with a toast, and the page stays open.
        assertTrue(ShadowToast.showedToast("发布内容需要大于9个字"))
        assertFalse(activity.isFinishing)

        // A short unfinished text followed by back opens the draft dialog. Its save button is
        // found by the string resource text.
        activity.findViewById<EditText>(R.id.et_content).setText("还没写完")
        activity.onBackPressed()
        val save = activity.getString(R.string.dialog_draft_save)
        UserSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, save)!!.performClick()
        assertTrue(activity.isFinishing)

        // This second activity is built with no extras, so the restored text can only come from
        // storage. Storage is cleared only in setUp, so the draft saved above is still there.
        val again = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        assertEquals("还没写完", again.findViewById<EditText>(R.id.et_content).text.toString())
    }

    @Test
    fun textPostTappedTwiceIsPublishedOnce() {
        val card = challenge("20217")
        val activity = open(card)
        activity.findViewById<EditText>(R.id.et_content).setText("今天读完了第三章的内容")
        // Two taps in a row before the first publish finishes.
        publish(activity)
        publish(activity)
        await { activity.isFinishing }
        // Idling after finishing gives a second publish request time to run before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Splitting on the text gives one more piece than the number of occurrences, so one post
        // yields 2 pieces and 1 after subtracting.
        assertEquals(1, posts(card).split("今天读完了第三章的内容").size - 1)
    }

    /** Records a clip through the capture page and waits until it is uploaded. */
    private fun recordVideo(activity: CreatePostActivity) {
        // Writes 256 bytes (0 to 255 as bytes) into a temp clip.mp4. addFrame then registers a 32
        // by 18 bitmap at time 1 for that path with the shadowed metadata retriever.
        val video = File(Files.createTempDirectory("capture").toFile(), "clip.mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))
        UgcVideoFragment.setCaptureFile(video.path)
        // The video album's camera cell opens the capture page for a video; its shutter hands the clip back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*ALBUM_PERMISSIONS)
        // Album permissions are granted first, then the video tab is opened.
        activity.findViewById<View>(R.id.ll_indactor_video).performClick()
        // Waits for the album grid to have an adapter; its first cell holds the camera entry.
        val grid = UserSupport.await { activity.findViewById<GridView>(R.id.ugc_item_gridview)?.takeIf { it.adapter != null } }
        grid.adapter.getView(0, null, grid).findViewById<View>(R.id.ugc_camera_enter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.sdk_capture_shutter).performClick()
        // Lets delayed main-looper work for 600 ms run, then polls until mVideoUploadUrl is
        // non-empty, so callers continue only once the clip has an upload URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        await { activity.mVideoUploadUrl.isNotEmpty() }
    }

    @Test
    fun recordedVideoIsUploadedAndPublishedAsTheCheckIn() {
        val card = challenge("20213")
        val activity = open(card)
        recordVideo(activity)
        activity.findViewById<EditText>(R.id.et_content).setText("今天跑了五公里")
        publish(activity)
        await { activity.isFinishing }
        val posts = posts(card)
        // The whole body is the failure message. The post must contain both the text and a "video"
        // key.
        assertTrue(posts, posts.contains("今天跑了五公里") && posts.contains("\"video\""))
    }

    @Test
    fun previewedVideoCanBeRemovedFromThePost() {
        val activity = open(challenge("20216"))
        recordVideo(activity)
        activity.findViewById<android.view.View>(R.id.video_preview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.title_bar_del).performClick()
        // Comparing pairs checks in one assertion that selectVideo is null and the upload URL is
        // empty after delete in the preview.
        assertEquals(null to "", activity.selectVideo to activity.mVideoUploadUrl)
    }

    @Test
    fun picturesPickedInTheAlbumArePreviewedThenPosted() {
        val card = challenge("20215")
        val app = RuntimeEnvironment.getApplication()
        val dir = Files.createTempDirectory("Camera").toFile()
        // Two 40 by 30 PNGs are written into a temp directory and put into TestMediaStore, whose
        // query lists them as images with that directory as their bucket name.
        val pictures = (1..2).map { File(dir, "p$it.png").also { f -> ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f) } }
        TestMediaStore.put(*pictures.toTypedArray())
        shadowOf(app).grantPermissions(*ALBUM_PERMISSIONS)
        val activity = open(card)
        activity.findViewById<View>(R.id.ll_indactor_photo).performClick()
        fun grid() = activity.findViewById<GridView>(R.id.ugc_item_gridview)
        // The grid holds cells besides the pictures, so it waits for more than two. Only cells
        // with a ugc_img view count, and there must be exactly two.
        await { (grid()?.adapter?.count ?: 0) > 2 }
        val grid = grid()
        val cells = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) }.filter { it.findViewById<View>(R.id.ugc_img) != null }
        assertEquals(2, cells.size)
        // The opened album waits for a pick before it can be confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val confirm = activity.findViewById<View>(R.id.tv_album_confirm)
        // Confirm stays disabled until a picture is checked, and becomes enabled right after the
        // first check.
        assertFalse(confirm.isEnabled)
        cells[0].findViewById<View>(R.id.ugc_selected_check).performClick()
        assertTrue(confirm.isEnabled)

        cells[1].findViewById<View>(R.id.ugc_img).performClick()
        // The preview intent recorded by the tap is used to build PhotoPreviewActivity for real.
        // Its pager must hold 2 pages with index 1 current, and a "2/2" label must be shown.
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val pager = preview.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(2 to 1, pager.adapter!!.count to pager.currentItem)
        assertTrue(UserSupport.findText(preview.window.decorView, "2/2") != null)

        activity.findViewById<View>(R.id.tv_album_confirm).performClick()
        activity.findViewById<EditText>(R.id.et_content).setText("相册里挑的一张照片")
        publish(activity)
        await { activity.isFinishing }
        val posts = posts(card)
        // The post must contain the text and a files/ path, the same form the video test uses for
        // media URLs.
        assertTrue(posts, posts.contains("相册里挑的一张照片") && posts.contains("files/"))
    }

    @Test
    fun checkInStartedFromTheMainScreenPlaysTheMarkThere() {
        val card = challenge("20214")
        // Marks the privacy policy as accepted before MainActivity is built. The main activity
        // must exist before the publisher opens with fromMain true, since the check looks for a
        // LottieAnimationView added to main's content.
        setPrivacyPolicyStatus(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activity = open(card, fromMain = true)
        activity.findViewById<EditText>(R.id.et_content).setText("第一次打卡，坚持就是胜利")
        publish(activity)
        await { activity.isFinishing }
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        assertTrue((0 until content.childCount).any { content.getChildAt(it) is LottieAnimationView })
    }
}
