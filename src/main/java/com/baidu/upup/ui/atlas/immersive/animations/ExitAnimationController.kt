/*
 * Turns a vertical drag on a preview page into either a dismiss or a snap-back, then plays the
 * matching animation. A host passes each touch to handleTouchEvent. While a downward drag is in
 * progress, it moves, scales and fades contentContainer and backgroundView directly. On release, a
 * drag past dragExitThreshold starts doScaleExitAnimation; a shorter drag runs animateToImmersive.
 * The touch code and the animations share scaledValue, targetAlpha and the initial container
 * position, and each outcome is reported through OnDragExitListener.
 */
package com.baidu.upup.ui.atlas.immersive.animations

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.baidu.android.util.devices.DeviceUtil
import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.dip
import com.baidu.hatch.utils.extensions.getScreenHeight

import kotlin.math.abs

/**
 * 下滑退出处理 handleTouchEvent方法设置onTouch用于预览页下滑退出
 * 完全退出前动画 doScaleExitAnimation方法用于展示动画
 */
class ExitAnimationController(private val ctx: Context) {
    //上一次触素时间
    private var lastTouchEventTime = 0L

    /**
     * Raw screen coordinates captured at ACTION_DOWN; every drag delta is measured from them.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f
    /**
     * Pixel distances converted from the dp constants in init. touchSlop is the platform's minimum
     * movement before a touch counts as a scroll.
     */
    private var dragExitThreshold: Int = 0
    private var dragXThreshold: Int = 0
    private var touchSlop: Int = 0
    /**
     * Real screen height, used as the divisor that maps drag distance to scale and alpha.
     */
    private var screenHeight: Int = 0
    /**
     * Set once the vertical drag passes dragXThreshold; after that the container follows the
     * finger horizontally until the gesture ends.
     */
    private var isXCanDrag = false

    //决策触素事件是否拦截
    private var isNeedToHandleTouchEvent: Boolean = true

    //等同于wantMore
    private var isDoingDragGesture: Boolean = false
    /**
     * Written only by BaseAnimationListener, so it covers the snap-back and the real-view exit
     * animations.
     */
    var isDoingAnimation = false
        private set
    /**
     * Scale reached during the drag, from 0.5 to 1. A value of 0 means no drag has set it since
     * the last reset.
     */
    private var scaledValue = 0f
    /**
     * Alpha reached during the drag; the fade-out exit animation starts from it.
     */
    private var targetAlpha = 0f

    /**
     * Views, bitmap and rects the host must assign before touches or exit animations arrive. Null
     * views make the matching updates no-ops.
     */
    var backgroundView: View? = null
    var contentContainer: View? = null
    var exitView: View? = null
    var exitBitmap: Bitmap? = null
    var exitPositionRect: Rect? = null
    var onDragExitListener: OnDragExitListener? = null

    /**
     * Target that the snap-back returns the container to. It is set at ACTION_DOWN and cleared
     * when the snap-back finishes.
     */
    private var contentContainerInitialX = 0f

    private var contentContainerInitialY = 0f

    /**
     * Read once, on first use, from enterPositionRect. If that rect is still null then, both sizes
     * stay 0 for the controller's lifetime.
     */
    private val itemInitialHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        enterPositionRect?.height() ?: 0
    }

    private val itemInitialWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        enterPositionRect?.width() ?: 0
    }

    var enterPositionRect: Rect? = null

    /**
     * Converts the dp thresholds to pixels and caches the touch slop and screen height once for
     * this context.
     */
    init {
        val context = ctx

        dragExitThreshold = context.dip(DRAG_EXIT_THRESHOLD)
        dragXThreshold = context.dip(DRAG_X_THRESHOLD)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        screenHeight = DeviceUtil.ScreenInfo.getRealScreenHeight(context)
    }

    private fun afterExitAnimation() {
        //退出后动画
        onDragExitListener?.onDragAnimationFinished()
    }

    /**
     * Passes 1 when scaledValue is still 0 (no drag), so the animation starts from full size
     * instead of collapsing from scale 0.
     */
    private fun animateToExit() {
        realViewExitAnimation(if (scaledValue == .0f) 1f else scaledValue)
    }

    /**
     * Snaps the container back over 200 ms, going from its current position, scale and background
     * alpha to the initial position, scale 1 and alpha 1. For example, at animated value 100 the
     * fraction is 100/200 = 0.5, so a drag scale of 0.8 becomes 0.8 + 0.2 × 0.5 = 0.9.
     */
    private fun animateToImmersive() {
        ValueAnimator.ofInt(0, 200).apply {
            val currentX = contentContainer?.x ?: 0F
            val currentY = contentContainer?.y ?: 0F
            val animateX = contentContainerInitialX - currentX
            val animateY = contentContainerInitialY - currentY
            var currentAlpha = backgroundView?.alpha ?: 0F
            addUpdateListener { valueAnim ->
                val fraction = (valueAnim.animatedValue as Int) / 200L.toFloat()
                contentContainer?.x = currentX + animateX * fraction
                contentContainer?.y = currentY + animateY * fraction
                contentContainer?.scaleX = scaledValue + (1 - scaledValue) * fraction
                contentContainer?.scaleY = scaledValue + (1 - scaledValue) * fraction
                backgroundView?.alpha = currentAlpha + fraction * (1 - currentAlpha)
            }
            addListener(object : BaseAnimationListener() {
                // Forces the exact end state and resets the drag fields, so the next ACTION_DOWN
                // starts clean, then reports onDragCancel.
                private fun afterDragCancelAnimation() {
                    contentContainer?.x = contentContainerInitialX
                    contentContainer?.y = contentContainerInitialY
                    contentContainer?.scaleX = 1f
                    contentContainer?.scaleY = 1f
                    startX = 0F
                    startY = 0F
                    scaledValue = 0F
                    contentContainerInitialY = 0F
                    contentContainerInitialX = 0F
                    onDragExitListener?.onDragCancel()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    afterDragCancelAnimation()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    afterDragCancelAnimation()
                }
            })
            duration = 200
            start()
        }
    }

    /**
     * Fallback exit when there is no real exit view and no usable bitmap; it fades the background
     * from the drag alpha.
     */
    private fun doFadeOutAnimation() {


        with(ObjectAnimator.ofFloat(backgroundView, View.ALPHA, targetAlpha, .0F)) {
            playWithImageFadOut(this)
        }
    }

    /**
     * Plays three animations together over 200 ms: the container slides down to the screen height,
     * the container fades from targetAlpha, and the background fades. On end or cancel, it hides
     * the container and notifies the listener.
     */
    private fun playWithImageFadOut(backgroundAlphaAnimator: ObjectAnimator) {
        val dismissImageAnimator = ObjectAnimator.ofFloat<View>(contentContainer, View.ALPHA, targetAlpha, 0f)
        with(ObjectAnimator.ofFloat(contentContainer, View.Y, (getScreenHeight()).toFloat())) {

            AnimatorSet().apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                playTogether(this@with, dismissImageAnimator, backgroundAlphaAnimator)
                addListener(object : AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        contentContainer?.visibility = View.GONE
                        afterExitAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        contentContainer?.visibility = View.GONE
                        afterExitAnimation()
                    }

                    override fun onAnimationStart(animation: Animator) {}
                })
            }.start()
        }

    }

    /**
     * Uses the bitmap morph only when the bitmap is present and not recycled and both rects exist.
     * It hides the real container first, so only the overlay copy is seen moving.
     */
    private fun doScaleDismiss() {
        val curBitmap = exitBitmap
        val curRect = exitPositionRect
        val targetRect = enterPositionRect
        if (curBitmap?.isRecycled == false && curRect != null && targetRect != null) {
            contentContainer?.visibility = View.GONE
            scaleDismiss(curBitmap, curRect, targetRect)
        } else {
            doFadeOutAnimation()
        }
    }

    /**
     * Morphs the container into the entry item: it moves x/y to enterPositionRect's top-left (0 if
     * null), returns the scale to 1 and shrinks the layout size toward the item's size. For
     * example, height 1000 with an item height of 200 gives 1000 − 800 × 0.5 = 600 at fraction
     * 0.5. The background fades from its current alpha to 0.
     */
    private fun realViewExitAnimation(scaledValue: Float) {
        ValueAnimator.ofInt(0, 200).apply {
            val currentX = contentContainer?.x ?: 0F
            val currentY = contentContainer?.y ?: 0F
            val animateX = (enterPositionRect?.left?.toFloat() ?: 0F) - currentX
            val animateY = (enterPositionRect?.top?.toFloat() ?: 0F) - currentY
            var currentAlpha = backgroundView?.alpha ?: 0F
            val currentHeight = contentContainer?.height ?: 0
            val currentWidth = contentContainer?.width ?: 0
            addUpdateListener { valueAnim ->
                val fraction = (valueAnim.animatedValue as Int) / 200L.toFloat()
                contentContainer?.x = currentX + animateX * fraction
                contentContainer?.y = currentY + animateY * fraction
                contentContainer?.scaleX = scaledValue + (1 - scaledValue) * fraction
                contentContainer?.scaleY = scaledValue + (1 - scaledValue) * fraction

                contentContainer?.layoutParams?.also {
                    it.height = (currentHeight - (currentHeight - itemInitialHeight) * fraction).toInt()
                }
                contentContainer?.layoutParams?.also {
                    it.width = (currentWidth - (currentWidth - itemInitialWidth) * fraction).toInt()
                }
                // The width and height are changed on the existing params object, so a layout pass
                // is needed for them to take effect.
                contentContainer?.requestLayout()
                backgroundView?.alpha = currentAlpha + fraction * (0 - currentAlpha)
            }
            addListener(object : BaseAnimationListener() {

                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    afterExitAnimation()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    afterExitAnimation()
                }
            })
            duration = 200
            start()
        }
    }

    /**
     * Keeps isDoingAnimation true between start and end/cancel of the animations that use it.
     */
    abstract inner class BaseAnimationListener : AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {
            isDoingAnimation = false
        }

        override fun onAnimationCancel(animation: Animator?) {
            isDoingAnimation = false
        }

        override fun onAnimationStart(animation: Animator?) {
            isDoingAnimation = true
        }
    }

    /**
     * Adds an ImageView copy of the bitmap to the activity's content FrameLayout at curRect. It
     * animates that copy's margins and size from curRect to targetRect over 260 ms while fading
     * the background to 0, then removes the copy. If ctx is not an Activity, no overlay is added,
     * but the animation and callback still run.
     */
    private fun scaleDismiss(bitmap: Bitmap, curRect: Rect, targetRect: Rect) {
        val animView = UPImageView(ctx)
        animView.scaleType = ImageView.ScaleType.CENTER_CROP
        animView.setImageBitmap(bitmap)

        val lp = FrameLayout.LayoutParams(curRect.width(), curRect.height())
        lp.leftMargin = curRect.left
        lp.topMargin = curRect.top

        val layout = (ctx as? Activity)?.findViewById<FrameLayout>(android.R.id.content)
        layout?.addView(animView, lp)

        with(ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0F)) {
            val rect = ValueAnimator.ofObject(RectEvaluator(), curRect, targetRect)
            rect.addUpdateListener { valueAnim ->
                (valueAnim.animatedValue as? Rect)?.apply {
                    // A new LayoutParams is built and assigned on each frame from the interpolated
                    // rect, which makes the overlay relayout.
                    val lpNew = FrameLayout.LayoutParams(width(), height())
                    lpNew.leftMargin = left
                    lpNew.topMargin = top
                    animView.layoutParams = lpNew
                }

            }
            AnimatorSet().apply {
                duration = 260
                interpolator = AccelerateDecelerateInterpolator()
                playTogether(this@with, rect)

                addListener(object : AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        layout?.removeView(animView)
                        afterExitAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        layout?.removeView(animView)
                        afterExitAnimation()
                    }

                    override fun onAnimationStart(animation: Animator) {}
                })
            }.start()
        }
    }

    /**
     * Public entry for the exit. If exitView is set, it morphs the real container; otherwise it
     * uses the bitmap or fade path.
     */
    fun doScaleExitAnimation() {

        if (exitView != null) {
            animateToExit()
        } else {
            doScaleDismiss()
        }
    }

    /**
     * Returns true only when the controller consumes the event. Multi-touch events are always
     * declined.
     */
    fun handleTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        if (event.pointerCount > 1) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records the gesture start. The container's initial x is stored as 0 and its y as
                // its current y; these become the snap-back target.
                if (System.currentTimeMillis() - lastTouchEventTime > 0) {
                    lastTouchEventTime = System.currentTimeMillis()
                    isNeedToHandleTouchEvent = true
                    startX = event.rawX
                    startY = event.rawY
                    contentContainerInitialX = 0F
                    contentContainerInitialY = contentContainer?.y ?: 0F
                } else {
                    isNeedToHandleTouchEvent = false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isNeedToHandleTouchEvent) return false
                var deltaY = event.rawY - startY
                var deltaX = event.rawX - startX

                // Before a drag starts, an upward move or a mostly horizontal one (for example dx
                // 30, dy 20) turns off handling for the rest of the gesture.
                if (!isDoingDragGesture && (deltaY < 0 || abs(deltaX) > abs(deltaY))) {
                    //避免dx和dy互锁
                    isNeedToHandleTouchEvent = false
                    return false
                }


                if (deltaY < touchSlop && !isDoingDragGesture) {
                    //下滑距离小于touchSlop时暂不接管事件
                    return false
                }
                // Called on every move once dragging, not just the first.
                onDragExitListener?.onDragBegin()
                isDoingDragGesture = true
                backgroundView?.backgroundColor = 0xff000000.toInt()
                contentContainer?.translationY = deltaY
                // Until the vertical drag passes dragXThreshold, startX keeps following the
                // finger, so horizontal tracking starts from zero offset instead of jumping.
                if (deltaY > dragXThreshold || isXCanDrag) {
                    isXCanDrag = true
                    contentContainer?.translationX = deltaX
                } else {
                    startX = event.rawX //初始translationX为0
                }
                // With a screen height of 2000, a 400 px drag gives scale 0.8 and alpha 0.8. A
                // 1200 px drag gives scale 0.4, which is raised to the 0.5 floor, and alpha 0.4.
                scaledValue = 1F - abs(deltaY) / screenHeight
                scaledValue = Math.max(scaledValue, 0.5F)
                contentContainer?.scaleX = scaledValue
                contentContainer?.scaleY = scaledValue
                targetAlpha = Math.max(0f, 1 - abs(deltaY) / screenHeight)
                backgroundView?.alpha = targetAlpha
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (!isNeedToHandleTouchEvent) return false
                // Captures whether a drag was active before the flags are reset for the next
                // gesture.
                val wantMore = isDoingDragGesture
                isDoingDragGesture = false
                isXCanDrag = false
                val deltaY = event.rawY - startY
                val deltaX = event.rawX - startX
                // A release within the touch slop on both axes with no drag is left to other
                // handlers, for example as a tap.
                if (!wantMore && abs(deltaY) < touchSlop && (abs(deltaX) < touchSlop)) {
                    return false
                }
                // Dismissal depends only on total downward distance. A shorter active drag snaps
                // back; anything else falls through to false.
                if (deltaY > dragExitThreshold) {
                    onDragExitListener?.onDragStartDismiss()
                    doScaleExitAnimation()
                    return true
                } else if (wantMore) {
                    animateToImmersive()
                    return true
                }
            }

            // A cancelled drag always snaps back and never dismisses.
            MotionEvent.ACTION_CANCEL -> {
                if (!isNeedToHandleTouchEvent) return false
                val wantMore = isDoingDragGesture
                isDoingDragGesture = false
                isXCanDrag = false
                if (wantMore) {
                    animateToImmersive()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Callback order for a dismiss is onDragBegin on each move, then onDragStartDismiss, then
     * onDragAnimationFinished after the exit animation ends or is cancelled. A snap-back ends with
     * onDragCancel instead.
     */
    interface OnDragExitListener {
        fun onDragStartDismiss()
        fun onDragCancel()
        fun onDragBegin()
        fun onDragAnimationFinished()
    }

    companion object {
        // dp
        private const val DRAG_EXIT_THRESHOLD = 150
        private const val DRAG_X_THRESHOLD = 100
    }
}
