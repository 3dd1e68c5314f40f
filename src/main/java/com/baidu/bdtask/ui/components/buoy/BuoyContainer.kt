/*
 * Provides a FrameLayout that sizes to its content and passes window attach and detach events on
 * to an optional lifecycle callback.
 */
package com.baidu.bdtask.ui.components.buoy

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.baidu.bdtask.framework.annotation.SourceKeep

@SuppressLint("ViewConstructor")
@SourceKeep
class BuoyContainer(
    context: Context,
    private var lifecycleCallback: BuoyContainerLifecycleCallback? = null
) : FrameLayout(context) {

    init {
        // Wrap-content on both axes makes the container only as big as its children.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after super, so the view is already attached when the callback hears of it.
        lifecycleCallback?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleCallback?.onDetachedFromWindow()
    }
}
