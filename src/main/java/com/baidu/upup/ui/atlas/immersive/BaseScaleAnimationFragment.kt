package com.baidu.upup.ui.atlas.immersive

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.baidu.hatch.ui.base.UPFragment
import com.baidu.upup.ui.atlas.immersive.animations.EnterAnimationController

/**
 * This is super class for all the fragment which want to play zoom animation when enter or exit.<br>
 * How to use?<br>
 * 1. Fill in: [enterPositionRect], [backgroundView], [dragExitLayout], [contentContainer]<br>
 * 2. Override [createAnimationView], [getEndRect], [initDragExitLayout], [onEnterAnimationFinished]<br>
 */
abstract class BaseScaleAnimationFragment : UPFragment() {
    var contentContainer: FrameLayout? = null
    var backgroundView: View? = null
    var dragExitLayout: DragExitLayout? = null
    /**
     * Built on first use with no locking, so it must be used from one thread only.
     */
    val enterAnimationController: EnterAnimationController by lazy(LazyThreadSafetyMode.NONE) {
        EnterAnimationController()
    }
    var enterPositionRect: Rect? = null


    /**
     * The enter animation starts here, so subclasses must fill contentContainer, backgroundView,
     * dragExitLayout and enterPositionRect before this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        doEnterAnimation()
    }

    /**
     * which view will be scaled from [enterPositionRect] to [getEndRect]
     */
    abstract fun createAnimationView(): View?

    /**
     * the rect the animation view is scaled to
     */
    abstract fun getEndRect(): Rect?

    abstract fun onEnterAnimationFinished()

    abstract fun initDragExitLayout()

    /**
     * True while either the enter or the exit animation runs; with no dragExitLayout only the
     * enter animation counts.
     */
    fun isDoingAnimation(): Boolean =
        enterAnimationController.isDoingAnimation || dragExitLayout?.exitAnimationController?.isDoingAnimation == true

    /**
     * 1) init the exit component with [backgroundView], [contentContainer] and [enterPositionRect]<br>
     * 2) play the enter animation from [enterPositionRect] to [getEndRect]<br>
     * 3) [contentContainer] stays hidden until the enter animation finishes
     */
    private fun doEnterAnimation() {
        // hidden during the animation, shown again when it finishes
        contentContainer?.visibility = View.GONE
        // These values are copied now; reassigning the fields later does not reach the exit
        // controller.
        dragExitLayout?.exitAnimationController?.backgroundView = backgroundView
        dragExitLayout?.exitAnimationController?.contentContainer = contentContainer
        // tell the ExitAnimationController the current opened Image dimension
        dragExitLayout?.exitAnimationController?.enterPositionRect = enterPositionRect
        // init the DragExit
        initDragExitLayout()
        // createAnimationView runs before getEndRect because the image subclass sets contentView
        // there, which getEndRect measures.
        val animationImage = createAnimationView()
        val imageEndRect = getEndRect()
        enterAnimationController.backgroundView = backgroundView
        // The container is shown before the subclass hook runs, so the hook sees it visible.
        enterAnimationController.onEnterAnimationFinished = {
            contentContainer?.visibility = View.VISIBLE
            onEnterAnimationFinished()
        }
        enterAnimationController.executeEnterAnimation(
            animationImage,
            enterPositionRect,
            imageEndRect
        )
    }
}
