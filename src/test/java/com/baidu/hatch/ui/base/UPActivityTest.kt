/*
 * Checks the base activity's EventBus registration and its back handling, using a test activity
 * that hosts one fragment. TestActivity opts into the bus, records the text of each posted
 * PageEvent, and exposes flags that decide whether its fragment or the activity itself consumes
 * back. The tests flip those flags between onBackPressed calls to walk the chain from fragment to
 * activity to finishing.
 */
package com.baidu.hatch.ui.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UPActivityTest {

    class PageEvent(val text: String)

    class BackFragment : UPFragment() {
        var consume = false
        /**
         * Returning consume tells the activity whether the fragment took the back press.
         */
        override fun onBackPressed(): Boolean = consume
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
    }

    class TestActivity : UPActivity() {
        override var isEnableEventBus = true
        var handleBack = false
        val received = mutableListOf<String>()
        val fragment = BackFragment()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container gets the CONTAINER id so that addFragmentToView can place the fragment
            // inside it.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            addFragmentToView(CONTAINER, fragment)
        }

        override fun handleBackPress(): Boolean = handleBack

        @Subscribe
        fun onEvent(event: PageEvent) {
            received.add(event.text)
        }
    }

    @Test
    fun registersOnEventBusWhileAliveOnly() {
        val controller = Robolectric.buildActivity(TestActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(EventBus.getDefault().isRegistered(activity))
        // A @Subscribe method without a thread mode is called on the posting thread, so the text
        // is recorded before post returns.
        EventBus.getDefault().post(PageEvent("hi"))
        assertEquals(listOf("hi"), activity.received)

        controller.destroy()
        // Destroying the activity must unregister it; otherwise the bus would keep delivering to a
        // dead activity.
        assertFalse(EventBus.getDefault().isRegistered(activity))
    }

    @Test
    fun backGoesToVisibleFragmentThenActivityThenFinishes() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // Fragment transactions are applied on the main looper, so the looper is drained before
        // checking visibility.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.fragment.isVisible)

        activity.fragment.consume = true
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.fragment.consume = false
        activity.handleBack = true
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.handleBack = false
        activity.onBackPressed()
        // The finish that follows an unconsumed back press is checked only after the looper is
        // drained.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    companion object {
        const val CONTAINER = 0x7f0f0001
    }
}
