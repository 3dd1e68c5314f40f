/*
 * Maps true to 1 and false to 0, so true + true equals 2.
 */
package com.baidu.hatch.utils.extensions

fun Boolean.toInt(): Int = if (this) 1 else 0

operator fun Boolean.plus(increment: Boolean) = this.toInt() + increment.toInt()
