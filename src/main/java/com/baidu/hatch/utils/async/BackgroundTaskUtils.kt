package com.baidu.hatch.utils.async

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * A piece of work posted to a thread's queue; cancelling it before it runs drops it.
 */
class CommonTask internal constructor(private val handler: Handler, private val work: Runnable) {
    fun cancel() = handler.removeCallbacks(work)
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** One background thread: serial work runs in the order it was posted. */
private val serialHandler by lazy {
    Handler(HandlerThread("hatch-serial-work").apply { start() }.looper)
}

private fun post(handler: Handler, work: Runnable, delayMillis: Long): CommonTask {
    handler.postDelayed(work, delayMillis)
    return CommonTask(handler, work)
}

/** Runs [work] on the main thread, after [delayMillis]. */
@JvmOverloads
fun dispatchMainLoopWork(work: () -> Unit, delayMillis: Long = 0L): CommonTask =
    post(mainHandler, Runnable { work() }, delayMillis)

fun dispatchMainLoopWork(work: Runnable): CommonTask = post(mainHandler, work, 0L)

/** Runs [work] on the one background thread, after [delayMillis]. */
@JvmOverloads
fun dispatchSerialWork(work: () -> Unit, delayMillis: Long = 0L): CommonTask =
    post(serialHandler, Runnable { work() }, delayMillis)

fun dispatchSerialWork(work: Runnable): CommonTask = post(serialHandler, work, 0L)

fun cancelTask(task: CommonTask?) {
    task?.cancel()
}

@JvmName("cancelThisTask")
fun CommonTask?.cancelTask() = cancelTask(this)
