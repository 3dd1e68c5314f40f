// Stand-in for the maker's one-key (carrier) login SDK bridge (com.baidu.sapi2.outsdk, not served by any
// registry): there is no carrier service, so the phone-number prefetch always reports one-key login not available.
package com.baidu.sapi2.outsdk

import com.baidu.sapi2.SapiConfiguration
import com.baidu.sapi2.callback.inner.OneKeyLoginOptCallback
import com.baidu.sapi2.result.OneKeyLoginOptResult
import com.baidu.sapi2.result.SapiResult.Companion.ERROR_CODE_NOT_AVAILABLE

class OneKeyLoginSdkCall private constructor() {

    fun initOneKeyLoginSdk(configuration: SapiConfiguration) {
    }

    fun preGetPhoneInfo(configuration: SapiConfiguration, from: String, timeoutMillis: Int,
                        callback: OneKeyLoginOptCallback) =
            callback.onFinish(OneKeyLoginOptResult(ERROR_CODE_NOT_AVAILABLE, "一键登录不可用"))

    companion object {
        private val instance = OneKeyLoginSdkCall()

        @JvmStatic
        fun getInstance() = instance
    }
}
