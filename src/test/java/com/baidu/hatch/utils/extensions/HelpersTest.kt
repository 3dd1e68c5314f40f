/*
 * Checks the count formatting helpers and starting an activity from an application context.
 */
package com.baidu.hatch.utils.extensions

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun countsAreShownInWan() {
        // Below ten thousand the count stays as plain digits. 10000 becomes 1万, 12345 keeps one
        // decimal as 1.2万, and 150,000,000 becomes 1.5亿, where 亿 is a hundred million.
        assertEquals("9999", 9999.toWanCharacterUnit())
        assertEquals("1万", toWanCharacterUnit(10000))
        assertEquals("1.2万", 12345L.toWanCharacterUnit())
        assertEquals("1.5亿", 150_000_000.toCharacterUnit())
    }

    @Test
    fun startActivityFromAppContextPutsExtrasInNewTask() {
        val app = RuntimeEnvironment.getApplication()
        app.internalStartActivity(Activity::class.java, "id" to 7, "title" to "t")
        val intent = shadowOf(app).nextStartedActivity
        // The start comes from the application rather than an activity, so the new-task flag must
        // be set; the pairs arrive as typed extras.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(7, intent.getIntExtra("id", 0))
        assertEquals("t", intent.getStringExtra("title"))
    }
}
