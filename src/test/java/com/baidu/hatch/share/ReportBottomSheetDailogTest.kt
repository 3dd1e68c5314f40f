/*
 * Robolectric test of the report sheet. It shows the dialog, taps rows of its reason list and
 * records what the listener receives: the position, the reason text and whether that reason goes
 * on to feedback. It checks that a tap closes the sheet and that the same list serves a second
 * show.
 */
package com.baidu.hatch.share

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportBottomSheetDailogTest {

    @Test
    fun tappingAReasonSendsItAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chosen = mutableListOf<Triple<Int, String, Boolean>>()
        val dialog = ReportBottomSheetDailog(activity, object : ReportItemClickListener {
            override fun onItemClick(position: Int, report: String, ufo: Boolean) {
                chosen.add(Triple(position, report, ufo))
            }
        })
        dialog.show()
        // The main looper is idled so the list lays out its five rows before its children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerview)!!
        assertEquals(5, list.childCount)
        // Row 1 sends its reason with the flag false and dismisses the dialog.
        list.getChildAt(1).performClick()
        assertFalse(dialog.isShowing)

        // Only the last reason, "其他问题，点击反馈", goes on to the feedback form.
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // The list found before the first tap is reused, since the dialog keeps the same view
        // after showing again.
        list.getChildAt(4).performClick()
        assertEquals(listOf(Triple(1, "违法犯罪", false), Triple(4, "其他问题，点击反馈", true)), chosen)
    }
}
