/*
 * Robolectric tests of the profile edit screen. Each test signs up a fresh user under its own uid
 * and opens UserHomeActivity in edit-user-info mode for that user. It then changes one field
 * through the UI and polls the signed-in user from login() until the backend reports the change.
 * Editing runs through activities the screen starts, which Robolectric only records, so the tests
 * take each recorded intent and build that activity themselves. tearDown signs out after every
 * test.
 */
package com.baidu.upup.ui.me

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.findText
import com.baidu.upup.UserSupport.login
import com.baidu.upup.UserSupport.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.upup.ui.user.FillUserInfoAlbumActivity
import org.junit.Assert.assertTrue
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class UserInfoFragmentTest {

    @After
    fun tearDown() = signOut()

    /**
     * Signs up uid with the name the tests later compare against, and passes the resulting user
     * entity as the "entity" extra. setup() takes the activity through create, start and resume
     * before any click.
     */
    private fun profileScreen(uid: String): Activity {
        signUp(uid, "老名字")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserHomeActivity::class.java)
            .putExtra("type", UserHomeActivity.TYPE_EDIT_USER_INFO).putExtra("entity", login().first)
        return Robolectric.buildActivity(UserHomeActivity::class.java, intent).setup().get()
    }

    /** Opens the text editor from [row], types [text] and presses finish; returns the editor. */
    private fun edit(screen: Activity, row: Int, text: String): Activity {
        screen.findViewById<View>(row).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val editor = Robolectric.buildActivity(EditUserInfoActivity::class.java, started).setup().get()
        editor.findViewById<EditText>(R.id.et_content).setText(text)
        // The title bar's right button is the finish action, which checks the typed text and saves
        // it.
        editor.findViewById<TitleBarView>(R.id.title_bar).rightBtn.performClick()
        return editor
    }

    @Test
    fun editedNameSignAndGenderAreSavedAndShownBack() {
        val screen = profileScreen("12101")
        assertEquals("老名字", screen.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        edit(screen, R.id.layout_nick_name, "新名字")
        // await polls until its block returns non-null, so false is written as null. Each save is
        // confirmed before the next edit starts.
        await { if (login().first!!.name == "新名字") true else null }
        edit(screen, R.id.layout_sign, "每天进步一点点")
        await { if (login().first!!.sign == "每天进步一点点") true else null }
        screen.findViewById<View>(R.id.layout_gender).performClick()
        // The gender dialog is the latest one shown, and picking its "女" option is expected to
        // store sex as 1.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "女")!!.performClick()
        await { if (login().first!!.sex == 1) true else null }

        // All three rows are read back from the same screen, which was never reopened, so it must
        // refresh its own labels after each save.
        assertEquals(listOf("新名字", "每天进步一点点", "女"),
            listOf(R.id.tv_nick_name, R.id.tv_sign, R.id.tv_gender).map { screen.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aPickedBirthdayIsSavedAndShownBack() {
        val screen = profileScreen("12103")
        screen.findViewById<View>(R.id.layout_birthday).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // DatePicker months are zero-based, so month 2 is March, which matches the "2001-03-07"
        // label checked below.
        picker.findViewById<DatePicker>(R.id.timepicker).updateDate(2001, 2, 7)
        picker.findViewById<View>(R.id.btnSubmit).performClick()
        // birthDate stays 0 until a date is saved, and takeIf turns 0 into null so await keeps
        // polling.
        val saved = await { login().first!!.birthDate.takeIf { it != 0L } }
        // The stored value is in seconds: local midnight of 7 March 2001 in milliseconds, divided
        // by 1000.
        assertEquals(GregorianCalendar(2001, 2, 7).timeInMillis / 1000, saved)
        assertEquals("2001-03-07", screen.findViewById<TextView>(R.id.tv_birthday).text.toString())
    }

    @Test
    fun anAvatarPickedFromTheAlbumIsUploadedAndSaved() {
        val screen = profileScreen("12104")
        screen.findViewById<View>(R.id.layout_user_header).performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")!!.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val album = Robolectric.buildActivity(FillUserInfoAlbumActivity::class.java, started).setup().get()
        // The photo the user ticks in the album, then the album's confirm button.
        val image = File(Files.createTempDirectory("avatar").toFile(), "me.png")
        // An 8×8 RGB PNG gives the album a real image file to upload.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image)
        SelectUtil.saveSelectedImages(ImageStruct(image.path))
        album.findViewById<TitleBarView>(R.id.title_bar).rightBtn.performClick()
        // Confirming closes the album at once, and the upload is then checked on the user record.
        assertTrue(album.isFinishing)
        // An empty iconUrl counts as not yet saved, the same as null.
        val url = await { login().first!!.iconUrl?.ifEmpty { null } }
        // The avatar must be served from the test backend, and the URL itself is the failure
        // message.
        assertTrue(url, url.startsWith(TestBackend.url))
    }

    @Test
    fun aNameWithSymbolsOrOutsideTwoToThirtyCharactersIsNotSent() {
        val screen = profileScreen("12102")
        // The "!" is rejected on finish: a toast appears and the editor stays open.
        val editor = edit(screen, R.id.layout_nick_name, "新名字!")
        assertEquals("不能输入符号", ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        // One character and 31 characters sit just outside the two-to-thirty range, and both leave
        // the finish button unclickable.
        editor.findViewById<EditText>(R.id.et_content).setText("新")
        assertFalse(editor.findViewById<TitleBarView>(R.id.title_bar).rightBtn.isClickable)
        editor.findViewById<EditText>(R.id.et_content).setText("新".repeat(31))
        assertFalse(editor.findViewById<TitleBarView>(R.id.title_bar).rightBtn.isClickable)
        // None of the rejected names reached the backend.
        assertEquals("老名字", login().first!!.name)
    }
}
