/*
 * Keeps the picture's placement as a translation plus one uniform scale, which applyMatrix turns
 * into imageMatrix after every change. resetLocation works these out from the view and bitmap
 * sizes whenever the picture, the style or the view size changes. Touches feed a
 * ScaleGestureDetector for pinch zoom around the fingers' focus, and otherwise a one-finger drag.
 * restoreLocation puts back a saved offset and scale, and convertToBitmap draws the view, white
 * background included, into a new bitmap.
 */
package com.baidu.upup.ui.publisher.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.appcompat.widget.AppCompatImageView

/**
 * Square crop area showing one picture that can be dragged and pinched. Full style starts the
 * picture covering the whole area; leave-blank style starts it fitted inside with white around
 * it. location is the picture's offset and scale its zoom, in view pixels per picture pixel.
 */
class CropImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var bitmap: Bitmap? = null
    private var isFullStyle = true
    private var transX = 0f
    private var transY = 0f

    var scale = 1f
        private set

    val location: FloatArray
        get() = floatArrayOf(transX, transY)

    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            // Keeps the picture point under the focus fixed by scaling its distance from the
            // focus; e.g. focusX 100, transX 0 and factor 2 give transX -100.
            transX = detector.focusX - (detector.focusX - transX) * factor
            transY = detector.focusY - (detector.focusY - transY) * factor
            scale *= factor
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        setBackgroundColor(Color.WHITE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as the height spec too, so the view is as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * The picture at path as decoded from its file.
     */
    fun getImageBitmap(path: String): Bitmap {
        return BitmapFactory.decodeFile(path)
    }

    /**
     * Shows the picture at path at its starting place for the current style.
     */
    fun setImagePath(path: String) {
        bitmap = BitmapFactory.decodeFile(path)
        setImageBitmap(bitmap)
        resetLocation()
    }

    fun restoreLocation(x: Float, y: Float, scale: Float) {
        transX = x
        transY = y
        this.scale = scale
        applyMatrix()
    }

    fun changeFullStyle() {
        isFullStyle = true
        resetLocation()
    }

    fun changeLeaveBlankStyle() {
        isFullStyle = false
        resetLocation()
    }

    /**
     * The crop area as it is shown now.
     */
    fun convertToBitmap(): Bitmap {
        // Each side is at least 1 pixel, since createBitmap rejects a zero size before layout.
        val result = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        draw(Canvas(result))
        return result
    }

    private fun resetLocation() {
        // Nothing is placed until a bitmap exists; onSizeChanged calls this again once the size is
        // known.
        val b = bitmap ?: return
        // A zero bitmap side would make the ratios below divide by zero.
        if (width == 0 || b.width == 0 || b.height == 0) return
        val sx = width.toFloat() / b.width
        val sy = height.toFloat() / b.height
        // Full style takes the larger ratio so the picture covers the view, leave-blank the
        // smaller so it fits whole; e.g. a 1080 view and a 2000x1000 picture give sx 0.54 and sy
        // 1.08, so full uses 1.08 and leave-blank 0.54.
        scale = if (isFullStyle) maxOf(sx, sy) else minOf(sx, sy)
        // Centres the scaled picture; on the axis that overflows in full style the offset is
        // negative, e.g. (1080 - 2160) / 2 = -540.
        transX = (width - b.width * scale) / 2
        transY = (height - b.height * scale) / 2
        applyMatrix()
    }

    private fun applyMatrix() {
        val m = Matrix()
        // Scaling comes before the translation, so transX and transY stay in view pixels and are
        // not scaled.
        m.postScale(scale, scale)
        m.postTranslate(transX, transY)
        imageMatrix = m
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetLocation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // Dragging pauses while a pinch is in progress or more than one finger is down, so the
            // two gestures do not both move the picture.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                transX += event.x - lastX
                transY += event.y - lastY
                lastX = event.x
                lastY = event.y
                applyMatrix()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When a finger lifts, the drag anchor moves to a finger still down (index 1 if
                // the first lifted, else 0), so the next move does not jump.
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
        }
        // Every event is consumed so the detector sees the whole gesture.
        return true
    }
}
