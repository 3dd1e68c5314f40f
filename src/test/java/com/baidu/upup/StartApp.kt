package com.baidu.upup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as Android would: the local backend runs, the app is pointed at it through the saved
 * debug url, the launcher activity comes from the manifest; prints what each screen shows from the
 * consent screen to the main screen.  Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun startFromTheLauncherThroughConsentToTheMainScreen() {
        TestBackend.pointApp()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen = start(launch)
        assertEquals(LaunchActivity::class.java, screen.get().javaClass)

        screen = start(shadowOf(app).nextStartedActivity)
        assertEquals(PrivacyActivity::class.java, screen.get().javaClass)
        screen.get().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        screen = start(shadowOf(app).nextStartedActivity)
        assertEquals(MainActivity::class.java, screen.get().javaClass)
    }

    private fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${cls.simpleName}")
        printTexts(controller.get().window.decorView)
        return controller
    }

    private fun printTexts(view: View, depth: Int = 0) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ".repeat(depth) + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it), depth + 1) }
    }
}
