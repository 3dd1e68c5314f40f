/*
 * Covers creating a challenge: the title page with its one-time guide, the form with cover,
 * description, tags and level, and picking a cover from the album through the crop page.
 * openWithCover starts the form with a title extra, writes a 177 by 100 PNG, and posts a
 * CropImageResultEvent carrying that path, so a cover is set without going through the album.
 * Published challenges are checked by reading the user's created list from the backend's
 * getcreatechanllenge endpoint.
 */
package com.baidu.upup.ui.publisher.createchallenge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.graphics.BitmapFactory
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.baseui.imagecrop.bean.ImageItem
import com.baidu.hatch.baseui.imagecrop.utils.CropImageResultEvent
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.hatch.baseui.imagecrop.UPSingleCropActivity
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.ui.publisher.TestMediaStore
import com.baidu.upup.ui.user.FillUserInfoAlbumActivity
import com.baidu.yimei.publisher.views.ALBUM_PERMISSIONS
import com.baidu.upup.ui.publisher.createchallenge.tag.ChallengeTagSearchActivity
import com.baidu.upup.ui.publisher.createchallenge.tag.TagSelectManager
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import org.json.JSONObject
import javax.imageio.ImageIO
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.awaitTrue as await

@RunWith(RobolectricTestRunner::class)
class CreateChallengeActivityTest {

    @After
    fun tearDown() = UserSupport.signOut()

    /**
     * Signs up with a display name built from the id, leaving that user signed in for the test.
     */
    private fun signIn(uid: String) = UserSupport.signUp(uid, "挑战者$uid")

    private fun openWithCover(): CreateChallengeActivity {
        val activity = Robolectric.buildActivity(CreateChallengeActivity::class.java,
                Intent().putExtra("title", "每天晨跑五公里")).setup().get()
        val cover = File(Files.createTempDirectory("cover").toFile(), "cover.png")
        ImageIO.write(BufferedImage(177, 100, BufferedImage.TYPE_INT_RGB), "png", cover)
        // Posted after setup, once the activity exists to receive the event.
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
        // A single character with spaces around it is refused with a toast. 26 characters are
        // refused and 25 accepted, so 25 is the longest title this check allows.
        assertFalse(checkTitle(" 跑 "))
        assertTrue(ShadowToast.showedToast("标题至少要两个字哦"))
        assertFalse(checkTitle("跑".repeat(26)))
        assertTrue(checkTitle("跑".repeat(25)))

        signIn("20112")
        val activity = openWithCover()
        activity.findViewById<EditText>(R.id.et_desc).setText("太短了")
        // Forces the button enabled so the click runs the description check whatever the button's
        // own state is; the short description must be refused with a toast.
        publishButton(activity).isEnabled = true
        publishButton(activity).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("挑战描述至少要10个字哦"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fixingATooShortTitleAfterTheDescriptionEnablesPublishing() {
        signIn("20115")
        val activity = openWithCover()
        // The description is filled after a one-character title and must not enable publishing.
        // Changing only the title afterwards must enable it.
        activity.findViewById<EditText>(R.id.et_title).setText("跑")
        activity.findViewById<EditText>(R.id.et_desc).setText("每天早上跑五公里，坚持一个月")
        assertFalse(publishButton(activity).isEnabled)
        activity.findViewById<EditText>(R.id.et_title).setText("每天晨跑")
        assertTrue(publishButton(activity).isEnabled)
    }

    @Test
    fun titleGuideShowsOnceAndTheTitleOpensTheChallengeForm() {
        // Cleared so the title guide shows. Confirming it and idling 300 ms removes it, and a
        // second page shows none.
        KvStorge.getInstance().clear()
        TestBackend.pointApp()
        val title = Robolectric.buildActivity(ChallengeTitleActivity::class.java).setup().get()
        val guide = title.supportFragmentManager.fragments.filterIsInstance<ChallengePublisherGuideFragment>().single()
        guide.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(guide.isAdded)

        title.findViewById<EditText>(R.id.et_title).setText("每天画一幅画")
        publishButton(title).performClick()
        // The title page's right button starts the form with the typed title under "title".
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CreateChallengeActivity::class.java.name, next.component!!.className)
        assertEquals("每天画一幅画", next.getStringExtra("title"))
        val again = Robolectric.buildActivity(ChallengeTitleActivity::class.java).setup().get()
        assertTrue(again.supportFragmentManager.fragments.none { it is ChallengePublisherGuideFragment })
    }

    @Test
    fun searchedAndNewTagsAndTheLevelGoIntoThePublishedChallenge() {
        signIn("20113")
        TagSelectManager.clear()
        // An existing challenge carrying the tag, so the tag search can find it.
        DetailSeed.call("20113", "addchanllenge", """{"data":{"challenge_name":"旧挑战","desc":"旧","tag_list":["晨跑打卡"]}}""")
        val activity = openWithCover()
        activity.findViewById<View>(R.id.btn_select_tag).performClick()
        val search = Robolectric.buildActivity(ChallengeTagSearchActivity::class.java,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Types the keyword, then polls while idling the main looper 100 ms and laying the list
        // out at 1000 by 2000 until the tag text appears. It then clicks the text's parent row.
        fun pick(keyword: String, tag: String) {
            search.findViewById<EditText>(R.id.et_keyword).setText(keyword)
            val list = search.findViewById<RecyclerView>(R.id.tag_list)
            await {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                UserSupport.findText(list, tag) != null
            }
            (UserSupport.findText(list, tag)!!.parent as View).performClick()
        }
        pick("晨跑", "晨跑打卡")
        pick("夜跑小组", "夜跑小组") // nothing found: offered as a new tag
        // Picking the same tag again shows a toast and is not added twice, which the two-tag list
        // checked below confirms.
        pick("晨跑", "晨跑打卡")
        assertTrue(ShadowToast.showedToast("已经选择过该标签啦"))
        // The search page's right button returns the picked tags to the form.
        publishButton(search).performClick()

        // The level is chosen by its label inside level_selector.
        UserSupport.findText(activity.findViewById(R.id.level_selector), "进阶")!!.performClick()
        activity.findViewById<EditText>(R.id.et_desc).setText("每天早上跑五公里，坚持一个月")
        publishButton(activity).performClick()
        await { activity.isFinishing }
        val mine = JSONObject(URL(TestBackend.url + "yoopu/getcreatechanllenge?user_id=20113").readText()).getJSONArray("data")
        val card = (0 until mine.length()).map { mine.getJSONObject(it) }.first { it.getString("title") == "每天晨跑五公里" }
        // A user's challenge is a plain one (type 0) with one check-in to count.
        assertEquals(listOf(0, 2, 1), listOf("challenge_type", "challenge_level", "total_check_count").map { card.getInt(it) })
        // The tag names must come back in the order they were picked, joined with commas.
        assertEquals("晨跑打卡,夜跑小组", card.getJSONArray("tag_list").let { t -> (0 until t.length()).joinToString(",") { t.getJSONObject(it).getString("tag_name") } })
    }

    @Test
    fun coverIsPickedFromTheAlbumAndCroppedToTheCoverRatio() {
        signIn("20114")
        val app = RuntimeEnvironment.getApplication()
        val picture = File(Files.createTempDirectory("Camera").toFile(), "sea.png")
        // A 300 by 300 picture is the only item in the album.
        ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", picture)
        TestMediaStore.put(picture)
        shadowOf(app).grantPermissions(*ALBUM_PERMISSIONS)
        val activity = Robolectric.buildActivity(CreateChallengeActivity::class.java, Intent().putExtra("title", "每天拍一张海")).setup().get()
        activity.findViewById<View>(R.id.ll_cover).performClick()
        // The album and crop pages are built from the intents the taps recorded, then "完成" is
        // tapped on the crop page.
        val album = Robolectric.buildActivity(FillUserInfoAlbumActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val grid = album.findViewById<GridView>(R.id.ugc_item_gridview)
        await { (grid.adapter?.count ?: 0) > 0 }
        grid.adapter.getView(0, null, grid).findViewById<View>(R.id.ugc_img).performClick()
        val crop = Robolectric.buildActivity(UPSingleCropActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        UserSupport.findText(crop.window.decorView, "完成")!!.performClick()
        assertTrue(album.isFinishing)
        // Finishing the crop closes the album and hides the cover tips on the form.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.ll_cover_tips).visibility)
        // The cropped file is the single entry in the crop page's cache directory whose name
        // starts with "crop_".
        val cover = BitmapFactory.decodeFile(crop.cacheDir.listFiles()!!.single { it.name.startsWith("crop_") }.path)
        // 169 is 300 × 100 / 177 ≈ 169.5 rounded down, the proportions of the cover openWithCover
        // writes.
        assertEquals(300 to 169, cover.width to cover.height)
    }
}
