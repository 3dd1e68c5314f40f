// Stand-in for the maker's passport SDK web-auth listener (not served by any registry): told how a login ended.
package com.baidu.sapi2.shell.listener

import com.baidu.sapi2.shell.result.WebAuthResult

abstract class WebAuthListener {
    abstract fun onSuccess(webAuthResult: WebAuthResult)

    abstract fun onFailure(webAuthResult: WebAuthResult)
}
