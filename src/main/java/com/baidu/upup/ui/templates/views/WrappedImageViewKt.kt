/*
 * A private default size, computed once by calling dp2px on 200.
 */
package com.baidu.upup.ui.templates.views

import com.baidu.hatch.utils.extensions.dp2px

private val DEFAULT_SIZE = 200.dp2px()
