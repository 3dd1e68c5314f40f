/*
 * Turns touch events on a video view into seek and side-swipe gestures, and formats playback times
 * as minutes and seconds. The listener keeps the start point and the locked gesture across events,
 * and reports each step to the callback as gesture type, value and action.
 */
package com.baidu.hatch.videoplayer

import android.view.MotionEvent
import android.view.View
import com.baidu.android.util.devices.DeviceUtils

fun addVideoControlGesture(view: View?,
		callback: ((Int, Float, Int) -> Any?)?) {
	if (view == null) {
		return
	}
	var startX = 0f
	var startY = 0f
	var currentGesture = VIDEO_GESTURE_TYPE_NONE
	val screenWidth = DeviceUtils.ScreenInfo.getDisplayWidth(view.context)
	view.setOnTouchListener(object : View.OnTouchListener {
		override fun onTouch(v: View?, event: MotionEvent?): Boolean {
			when (event?.action) {
				MotionEvent.ACTION_DOWN -> {
					startX = event.x
					startY = event.y
					callback?.invoke(-1, -1f, MotionEvent.ACTION_DOWN)
				}
				MotionEvent.ACTION_MOVE -> {
					val offsetX = event.x - startX
					val offsetY = event.y - startY
					val absOffsetX = Math.abs(offsetX)
					val absOffsetY = Math.abs(offsetY)
					// A mostly horizontal move locks a seek once it passes 20 px and reports the
					// offset as a fraction of screen width, e.g. 270 px on a 1080 px screen gives
					// 0.25; a locked side gesture keeps this branch shut.
					if (absOffsetX > absOffsetY
							&& currentGesture != VIDEO_GESTURE_TYPE_LEFT
							&& currentGesture != VIDEO_GESTURE_TYPE_RIGHT) {
						view.parent?.requestDisallowInterceptTouchEvent(true)
						if (absOffsetX > 20) {
							currentGesture = VIDEO_GESTURE_TYPE_HORIZONTAL
							callback?.invoke(VIDEO_GESTURE_TYPE_HORIZONTAL, offsetX / screenWidth, MotionEvent.ACTION_MOVE)
						}
					} else if (absOffsetY >= 5 && currentGesture != VIDEO_GESTURE_TYPE_HORIZONTAL) {
						// The side is fixed by where the touch began; dragging up gives a positive
						// value, e.g. an offsetY of -60 reports 20.
						currentGesture = if (startX < screenWidth / 2) VIDEO_GESTURE_TYPE_LEFT else VIDEO_GESTURE_TYPE_RIGHT
						callback?.invoke(currentGesture, offsetY / 3 * -1, MotionEvent.ACTION_MOVE)
					}
				}
				MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
					callback?.invoke(currentGesture, -1f, event.action)
					currentGesture = VIDEO_GESTURE_TYPE_NONE
				}
			}
			// Returning false lets the view's own touch handling see every event too.
			return false
		}
	})
}

const val VIDEO_GESTURE_TYPE_NONE = 0
const val VIDEO_GESTURE_TYPE_HORIZONTAL = 1
const val VIDEO_GESTURE_TYPE_LEFT = 2
const val VIDEO_GESTURE_TYPE_RIGHT = 3

/**
 * Minutes are not wrapped into hours, e.g. 125000 ms gives 02:05 and 6000000 ms gives 100:00.
 */
fun millisecond2TimeString(time: Long): String {
	val m = time / 1000f / 60f
	val s = time / 1000f % 60f
	return "${unitFormat(m)}:${unitFormat(s)}"
}

fun unitFormat(i: Float) = if (i >= 10) {
	"${i.toInt()}"
} else {
	"0${i.toInt()}"
}
