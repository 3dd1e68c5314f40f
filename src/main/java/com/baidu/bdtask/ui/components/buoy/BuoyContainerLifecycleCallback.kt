package com.baidu.bdtask.ui.components.buoy

/**
 * Told when the buoy container is attached to and detached from its window.
 */
interface BuoyContainerLifecycleCallback {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
