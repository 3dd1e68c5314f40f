package com.baidu.upup

import com.baidu.hatch.utils.BaseUrlUtils
import com.baidu.hatch.utils.DebugInfo
import com.baidu.upup.localbackend.LocalBackend
import org.greenrobot.eventbus.EventBus

/**
 * One local backend for the whole test run: NetModule builds its service once, on the url saved the
 * first time, so every test points the app at this same backend.
 */
object TestBackend {
    val backend by lazy { LocalBackend() }
    val url: String by lazy { backend.start() }

    fun pointApp(h5Url: String? = null) {
        forgetEarlierScreens()
        BaseUrlUtils.mInstance.setDebugInfo(DebugInfo(null, url, null, h5Url))
    }

    /**
     * Screens of earlier tests are never destroyed and stay subscribed to the app's events: drop
     * those subscriptions so they don't react to this test's events.
     */
    fun forgetEarlierScreens() {
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (field.get(EventBus.getDefault()) as Map<*, *>).keys.toList().forEach { EventBus.getDefault().unregister(it) }
    }
}
