/*
 * Robolectric tests of the three-page profile wizard. wizard signs a user in, starts
 * FillUserInfoActivity and posts a cropped avatar image over EventBus, as the crop screen does.
 * The tests fill the nickname page, the gender and birthday page and the interests page, then use
 * login to check what the server holds. login gives error code 1 while the wizard is unfinished.
 * After it finishes, login returns the user with the name, icon, sex and birth date that were
 * entered.
 */
package com.baidu.upup.ui.user

import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.hatch.baseui.imagecrop.bean.ImageItem
import com.baidu.hatch.baseui.imagecrop.utils.CropImageResultEvent
import com.baidu.upup.R
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.login
import com.baidu.upup.UserSupport.signIn
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.GregorianCalendar
import java.nio.file.Files
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class FillUserInfoActivityTest {

    @After
    fun tearDown() = signOut()

    /**
     * Kept so that the recreate test can rebuild the same activity.
     */
    private lateinit var controller: ActivityController<FillUserInfoActivity>

    private fun wizard(uid: String): FillUserInfoActivity {
        signIn(uid)
        controller = Robolectric.buildActivity(FillUserInfoActivity::class.java).setup()
        // The avatar is posted after setup, when the activity is already running.
        pickAvatar()
        return controller.get()
    }

    /** The avatar comes back from the crop screen as an event. */
    private fun pickAvatar() {
        // Writes a real 8 by 8 RGB PNG into a new temp directory, so the path the event carries
        // points to a readable image.
        val image = File(Files.createTempDirectory("avatar").toFile(), "head.png")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image)
        EventBus.getDefault().post(CropImageResultEvent(ImageItem().apply { cropUrl = image.path }))
    }

    @Test
    fun finishingTheWizardCreatesTheProfileAndTheNextLoginSucceeds() {
        val activity = wizard("12001")
        assertEquals(1, login().second!!.errorCode)
        val name = activity.findViewById<EditText>(R.id.et_user_nick_name)
        // The random-name button fills the nickname. The wait holds until the field is no longer
        // empty.
        activity.findViewById<View>(R.id.layout_user_random_name).performClick()
        await { name.text.toString().ifEmpty { null } }
        activity.findViewById<View>(R.id.tv_next_step).performClick()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // Page index 1 is the second page.
        await { if (pager.currentItem == 1) true else null }

        // Gender and birthday, then one interest, and the wizard closes.
        val page2 = activity.supportFragmentManager.fragments.filterIsInstance<FillUserInfoFragment2>().single().requireView()
        page2.findViewById<View>(R.id.iv_female).performClick()
        page2.findViewById<View>(R.id.tv_user_birthday).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // DatePicker months count from zero, so 11 is December. The label therefore reads
        // 1999-12-31.
        picker.findViewById<DatePicker>(R.id.timepicker).updateDate(1999, 11, 31)
        picker.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("1999-12-31", page2.findViewById<TextView>(R.id.tv_user_birthday).text.toString())
        page2.findViewById<View>(R.id.tv_next_step).performClick()
        val page3 = activity.supportFragmentManager.fragments.filterIsInstance<FillUserInfoFragment3>().single().requireView()
        val interests = page3.findViewById<RecyclerView>(R.id.recycler_view)
        // Clicks the first interest row once the list has laid one out.
        await { interests.getChildAt(0) }.performClick()
        page3.findViewById<View>(R.id.tv_next_step).performClick()
        assertTrue(activity.isFinishing)

        val (user, error) = login()
        assertNull(error)
        assertEquals(name.text.toString(), user!!.name)
        assertTrue(user.iconUrl!!.isNotEmpty())
        // Expected to be 1 after the female choice made on the second page.
        assertEquals(1, user.sex)
        // birthDate is stored in seconds: local midnight of 31 December 1999 in milliseconds,
        // divided by 1000.
        assertEquals(GregorianCalendar(1999, 11, 31).timeInMillis / 1000, user.birthDate)
    }

    @Test
    fun anEmptyNicknameIsRefused() {
        val activity = wizard("12002")
        activity.findViewById<View>(R.id.tv_next_step).performClick()
        // The toast states the 2 to 12 character nickname rule. Nothing was entered, the page
        // stays, and login still fails with code 1.
        assertEquals("昵称为2-12个字", ShadowToast.getTextOfLatestToast())
        assertEquals(1, login().second!!.errorCode)
    }

    @Test
    fun afterTheScreenIsRecreatedSubmittingTheFirstPageStillMovesOn() {
        wizard("12003")
        // recreate builds a new activity instance, and the avatar is posted again for that
        // instance.
        val activity = controller.recreate().get()
        pickAvatar()
        val name = activity.findViewById<EditText>(R.id.et_user_nick_name)
        activity.findViewById<View>(R.id.layout_user_random_name).performClick()
        await { name.text.toString().ifEmpty { null } }
        activity.findViewById<View>(R.id.tv_next_step).performClick()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(1, await { pager.currentItem.takeIf { it == 1 } })
    }
}
