/*
 * Wraps one video path string as an immutable event value.
 */
package com.baidu.hatch.eventbean

data class OnDeletePreviewVideoEvent(val videoPath: String)
