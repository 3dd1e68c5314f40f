package com.baidu.upup.ui.me

import com.baidu.upup.core.base.ErrorInfo

/**
 * A failed user info request keeps what the page already shows.
 */
internal val RequestDataErrorCallback: (ErrorInfo) -> Unit = {}
