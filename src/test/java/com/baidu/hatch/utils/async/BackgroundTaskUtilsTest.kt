/*
 * Checks the async helpers. Serial work runs one job at a time, in submission order, on a thread
 * other than main. dispatchMainLoopWork queues onto the paused main looper, and a cancelled
 * delayed task never runs.
 */
package com.baidu.hatch.utils.async

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BackgroundTaskUtilsTest {

    @Test
    fun serialWorkRunsInOrderOffTheMainThreadAndHandsBackToIt() {
        val order = mutableListOf<Int>()
        val done = CountDownLatch(1)
        var workThread: Thread? = null
        // The first job sleeps 20 ms before adding 1, yet 2 still comes second, only because jobs
        // run one after another.
        dispatchSerialWork({ Thread.sleep(20); order.add(1) })
        dispatchSerialWork({
            order.add(2)
            workThread = Thread.currentThread()
            dispatchMainLoopWork { order.add(3) }
            done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertNotEquals(Looper.getMainLooper().thread, workThread)
        // 3 is missing until the main looper is idled, since main-loop work waits on it.
        assertEquals(listOf(1, 2), order)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2, 3), order)
    }

    @Test
    fun cancelledWorkNeverRuns() {
        var ran = false
        // The task is delayed by 1000 ms, and the clock is then advanced 2 s, well past the delay.
        val task: CommonTask? = dispatchMainLoopWork({ ran = true }, 1000L)
        task.cancelTask()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertFalse(ran)
        // A null task must be accepted without throwing.
        cancelTask(null)
    }
}
