/*
 * Holds one lazily created CoroutineScope on Dispatchers.IO for module-internal use.
 */
package com.baidu.upup.core.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object UPHttpSessionMgr {
    internal val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }
}
