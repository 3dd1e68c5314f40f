/*
 * A runtime exception with an optional message; JvmOverloads also gives Java a no-argument
 * constructor.
 */
package com.baidu.hatch.utils.extensions

open class AnkoException @JvmOverloads constructor(message: String = "") : RuntimeException(message)
