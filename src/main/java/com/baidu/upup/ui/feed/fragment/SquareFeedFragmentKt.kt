/*
 * Declares the layout keys the square feed treats as header rows.
 */
package com.baidu.upup.ui.feed.fragment

internal val HEADER_LAYOUT = arrayOf("square_find_banner")
