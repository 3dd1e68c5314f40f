/*
 * Builds a two-button AppDialog from its params object, shows it on a Robolectric activity and
 * clicks both buttons. It checks that the single-button view is hidden when btnCount is 2, that
 * the content text reaches the dialog body, and that each button calls its own listener in click
 * order.
 */
package com.baidu.hatch.utils.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.baidu.hatch.utils.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDialogTest {

    @Test
    fun twoButtonDialogShowsAndCallsBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        val dialog = AppDialog.Builder(activity).create(AppDialog.AppDialogParams().apply {
            title = "标题"
            content = "内容"
            btnCount = 2
            // Turning auto-dismiss off is what lets the left click leave the dialog showing.
            isAutoDismiss = false
            leftListener = View.OnClickListener { clicks.add("left") }
            rightListener = View.OnClickListener { clicks.add("right") }
        })
        dialog.show()
        assertTrue(dialog.isShowing)
        // With two buttons the single-select button must be GONE, not just invisible.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.single_select).visibility)
        assertEquals("内容", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())

        // Without auto-dismiss the left button leaves the dialog open; the right one always closes it.
        dialog.findViewById<View>(R.id.left_select).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.right_select).performClick()
        assertFalse(dialog.isShowing)
        // The listeners fire even for the button that closes the dialog, and they fire in click
        // order.
        assertEquals(listOf("left", "right"), clicks)
    }
}
