// Stand-in for the maker's passport SDK results (com.baidu.sapi2.result, not served by any registry): a code
// (0 = done) and a message, plus the few fields the app reads.
package com.baidu.sapi2.result

open class SapiResult @JvmOverloads constructor(
    @JvmField var resultCode: Int = 0,
    @JvmField var resultMsg: String? = null
) {
    companion object {
        /** The asked-for service has no local counterpart in the stand-in. */
        const val ERROR_CODE_NOT_AVAILABLE = -202
    }
}

class AccountCenterResult : SapiResult() {
    val isAccountDestory = false
    val isAccountFreeze = false
}

class AccountRealNameResult(code: Int, msg: String?) : SapiResult(code, msg)

class GetUserInfoResult(code: Int, msg: String?) : SapiResult(code, msg) {
    @JvmField var portrait: String? = null
    @JvmField var secureMobile: String? = null
    @JvmField var secureEmail: String? = null
}

class OneKeyLoginOptResult(code: Int, msg: String?) : SapiResult(code, msg)

class OneKeyLoginResult(code: Int, msg: String?) : SapiResult(code, msg) {
    var sign: String = ""
}

class Web2NativeLoginResult(code: Int, msg: String?) : SapiResult(code, msg)

class WebBindWidgetResult(code: Int, msg: String?) : SapiResult(code, msg)
