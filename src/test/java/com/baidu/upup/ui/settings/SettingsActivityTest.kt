/*
 * Tests the settings screens against the test backend. The cases cover the entries on
 * SettingsActivity, cache clearing and sign-out, the about page's debug dialog, agreements and
 * manual update check, the privacy switch, the permission page and the feedback dialog. A local
 * await pumps the main looper until a condition holds or ten seconds pass. Most checks read what
 * the screens started through the shadow application, or read the latest dialog or toast. The
 * update tests steer the updater by writing a version and a force flag into the preferences of the
 * context the updater holds, which is read by reflection, before the about page's check runs.
 */
package com.baidu.upup.ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.baidu.clientupdate.ClientUpdater
import com.baidu.ufosdk.FeedbackActivity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.hatch.utils.dialog.AppUpdateDialog
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UpUpApplication
import com.baidu.upup.UserSupport.findText
import com.baidu.ufosdk.ui.FeedbackDialog
import com.baidu.upup.hybrid.UPWebView
import com.baidu.upup.hybrid.UPWebViewActivity
import com.baidu.upup.ui.settings.view.MySettingItemView
import com.baidu.upup.ui.settings.view.SettingsSwitchButton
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * The application is used to read started activities and to grant permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
    }

    /**
     * Fails through the final assertTrue if the condition does not hold within ten seconds. Idling
     * the looper runs the work that clicks and callbacks queued on the main thread.
     */
    private fun await(ok: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!ok() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
            Thread.sleep(20)
        }
        assertTrue(ok())
    }

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun entriesOpenTheirPages() {
        val a = settings()
        // Each entry is clicked in turn, and the started intent must target the mapped class.
        // Building that activity from the intent then checks that the page can start with what it
        // was given.
        mapOf(R.id.permission_setting to PermissionActivity::class.java,
            R.id.privacy_setting to PrivacySettingActivity::class.java,
            R.id.about_yoopu to AboutActivity::class.java,
            R.id.feedback to FeedbackActivity::class.java).forEach { (id, cls) ->
            a.findViewById<View>(id).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(cls.name, started.component!!.className)
            Robolectric.buildActivity(cls, started).setup()
        }
    }

    @Test
    fun signOutAndClearCache() {
        val a = settings()
        // The activity is added to ActivityStack here and removed again at the end of the test.
        ActivityStack.add(a)
        // Logs in first, so that sign-out below has a session to end.
        PassportManager.baiduLogin(a)
        assertTrue(PassportManager.isLogin())

        val cache = a.findViewById<MySettingItemView>(R.id.clear_cache)
        cache.performClick()
        // Cache clearing reports through a toast, and once the toast appears the item's
        // description must read 0M.
        await { ShadowToast.getTextOfLatestToast() == a.getString(R.string.clear_cache_complete) }
        assertEquals("0M", cache.desc)

        // right_select in the confirm dialog signs out. The login state drops at once, while the
        // activity finishes only after the frames drawn below.
        a.findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AppDialog).findViewById<View>(R.id.right_select).performClick()
        assertFalse(PassportManager.isLogin())
        // The page slides out first: Robolectric does not draw, so the test draws its frames.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // A 1×1 bitmap is enough for a canvas. Each poll draws one frame until the activity
        // reports it is finishing.
        await { a.window.decorView.draw(frame); a.isFinishing }
        ActivityStack.remove(a)
    }

    @Test
    fun longPressOnTheLogoShowsTheDebugInfo() {
        val a = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // A long press on the logo opens a dialog whose debug_info text must include the app's
        // version string.
        a.findViewById<View>(R.id.logo).performLongClick()
        val info = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.debug_info)
        assertTrue(info.text.contains("1.12.1.0"))
    }

    /**
     * Opens the about page and clicks version update after the preferences are set. A null version
     * leads to the "newest version" toast, and 99.0 leads to the update dialog. With force set,
     * that dialog can't be cancelled.
     */
    private fun checkUpdate(version: String?, force: Boolean = false): AboutActivity {
        // The updater keeps the first application of the run: its preferences drive the check.
        val updater = ClientUpdater.getInstance(app)
        // The context field is private, so it is made accessible before it is read.
        val context = ClientUpdater::class.java.getDeclaredField("context").apply { isAccessible = true }.get(updater) as Context
        // commit() writes synchronously, so the values are in place before the about page's check
        // reads them.
        context.getSharedPreferences(ClientUpdater.PREFS, Context.MODE_PRIVATE).edit()
            .putString("version", version).putBoolean("force", force).commit()
        val a = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        a.findViewById<View>(R.id.version_update).performClick()
        return a
    }

    @Test
    fun manualUpdateCheckWithoutUpdateSaysSo() {
        val a = checkUpdate(null)
        await { ShadowToast.getTextOfLatestToast() == a.getString(R.string.current_version_is_newest) }
    }

    @Test
    fun manualUpdateCheckShowsTheUpdateDialogWhichAForcedUpdateKeepsUp() {
        checkUpdate("99.0")
        await { ShadowDialog.getLatestDialog() is AppUpdateDialog }
        // Without force, the update dialog can be cancelled.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)

        // Resetting clears the recorded dialogs, so the next await sees the dialog from the forced
        // check and not the earlier one.
        ShadowDialog.reset()
        checkUpdate("99.0", force = true)
        await { ShadowDialog.getLatestDialog() is AppUpdateDialog }
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
    }

    @Test
    fun privacySettingKeepsItsSwitchAndPermissionSettingShowsWhatIsGranted() {
        // switch() builds a new PrivacySettingActivity on each call, so the later reads check the
        // value the page stored rather than a single view's state.
        fun switch() = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
            .findViewById<SettingsSwitchButton>(R.id.switch_btn)
        val was = switch().isEnable
        switch().performClick()
        assertEquals(!was, switch().isEnable)

        // Only the camera is granted, so the camera item reads granted and the record item reads
        // denied.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val page = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        fun desc(id: Int) = page.get().findViewById<MySettingItemView>(id).desc
        assertEquals(app.getString(R.string.permission_granted), desc(R.id.permission_camera))
        assertEquals(app.getString(R.string.permission_denied), desc(R.id.permission_record))
        page.get().findViewById<View>(R.id.permission_record).performClick()
        // Clicking a denied item opens the app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Back from the system settings, the page shows the permission given there.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The activity is paused and resumed rather than rebuilt, so the new description must come
        // from its resume path.
        page.pause().resume()
        assertEquals(app.getString(R.string.permission_granted), desc(R.id.permission_record))
    }

    @Test
    fun aboutOpensTheAgreements() {
        val a = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Each agreement item must open UPWebViewActivity, whose web view's last loaded URL ends
        // with the file name paired with that id.
        listOf(R.id.user_agreement to "user.html", R.id.privacy_agreement to "private.html").forEach { (id, page) ->
            a.findViewById<View>(id).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(UPWebViewActivity::class.java.name, started.component!!.className)
            val web = Robolectric.buildActivity(UPWebViewActivity::class.java, started).setup().get()
                .findViewById<UPWebView>(R.id.activity_webview)
            assertTrue(shadowOf(web).lastLoadedUrl.endsWith(page))
        }
    }

    @Test
    fun theFeedbackEntryAsksForFeedbackInTheFeedbackDialog() {
        settings().findViewById<View>(R.id.feedback).performClick()
        // Building FeedbackActivity from the started intent shows the FeedbackDialog, which is
        // found as the latest dialog.
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as FeedbackDialog
        val input = FeedbackDialog.getInputView(dialog)
        // 250 characters are typed but the input keeps 200, so the field caps its length at 200.
        input.setText("慢".repeat(250))
        assertEquals(200, input.text.length)
        // Submitting from the dialog must finish the feedback activity.
        findText(dialog.window!!.decorView, "提交")!!.performClick()
        assertTrue(page.isFinishing)
    }
}
