/*
 * Shorthands for layout sizes and write-only margin properties that set several MarginLayoutParams
 * sides from one value.
 */
package com.baidu.hatch.utils.extensions

import android.view.ViewGroup
import kotlin.DeprecationLevel

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Reading any of these properties is a compile error at DeprecationLevel.ERROR. Setting margin = 8
 * writes 8 to all four sides.
 */
var ViewGroup.MarginLayoutParams.margin: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) {
        leftMargin = v
        rightMargin = v
        topMargin = v
        bottomMargin = v
    }

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) {
        leftMargin = v
        rightMargin = v
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter") get() = noGetter()
    set(v) {
        topMargin = v
        bottomMargin = v
    }
