/*
 * Values for SquareLayout.squareType that select which measure spec is copied.
 */
package com.baidu.upup.ui.utils

const val SQUARE_TYPE_WIDTH = 0
const val SQUARE_TYPE_HEIGHT = 1
