// Stand-in for the maker's passport SDK one-key prefetch callback (not served by any registry).
package com.baidu.sapi2.callback.inner

import com.baidu.sapi2.result.OneKeyLoginOptResult

interface OneKeyLoginOptCallback {
    fun onFinish(dto: OneKeyLoginOptResult?)
}
