/*
 * Holds an ErrorInfo handler that does nothing with the error it receives.
 */
package com.baidu.upup.ui.me

import com.baidu.upup.core.base.ErrorInfo

internal val ErrorInfoIgnoringHandler: (ErrorInfo) -> Unit = {}
