/*
 * Immutable holder for one non-null path string, compared by value as a data class.
 */
package com.baidu.yimei.publisher

data class SelectSinglePhotoEvent(val path: String)
