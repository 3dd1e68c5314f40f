/*
 * Wraps a single Int step value as a data class event.
 */
package com.baidu.hatch.eventbean

data class FillUserInfoEvent(val step:Int)
