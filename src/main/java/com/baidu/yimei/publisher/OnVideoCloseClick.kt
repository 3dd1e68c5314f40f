/*
 * Immutable holder for a single integer type value, compared by value as a data class.
 */
package com.baidu.yimei.publisher

data class OnVideoCloseClick(val type: Int)
