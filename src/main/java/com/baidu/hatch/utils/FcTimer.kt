/*
 * Runs a task on the creating thread's Handler after delay milliseconds, reposting it every period
 * while period is positive, until cancel removes the pending post.
 */
package com.baidu.hatch.utils

import android.os.Handler

internal class FcTimer(task: () -> Unit, private val delay: Long = 0, private val period: Long = 0) {
    private val handler = Handler()
    private var runnable = object : Runnable {
        override fun run() {
            task().also {
                if(period > 0) handler.postDelayed(this, period)
            }
        }
    }
    fun cancel() {
        handler.removeCallbacks(runnable)
    }

    fun schedule() {
        handler.postDelayed(runnable, delay)
    }
}
