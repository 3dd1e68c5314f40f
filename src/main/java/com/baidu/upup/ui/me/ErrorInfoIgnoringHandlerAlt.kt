/*
 * Holds a second ErrorInfo handler that drops errors, used by the alternate follow listener.
 */
package com.baidu.upup.ui.me

import com.baidu.upup.core.base.ErrorInfo

internal val ErrorInfoIgnoringHandlerAlt: (ErrorInfo) -> Unit = {}
