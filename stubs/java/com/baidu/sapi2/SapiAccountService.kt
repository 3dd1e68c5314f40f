// Stand-in for the maker's passport SDK account service (com.baidu.sapi2, not served by any registry): answers
// from the local account that SapiAccountManager keeps. A BDUSS other than the session's counts as expired; the
// local account has no portrait, mobile or e-mail, and there is no portrait upload.
package com.baidu.sapi2

import com.baidu.sapi2.callback.GetUserInfoCallback
import com.baidu.sapi2.callback.SetPortraitCallback
import com.baidu.sapi2.callback.Web2NativeLoginCallback
import com.baidu.sapi2.result.GetUserInfoResult
import com.baidu.sapi2.result.SapiResult
import com.baidu.sapi2.result.SapiResult.Companion.ERROR_CODE_NOT_AVAILABLE
import com.baidu.sapi2.result.Web2NativeLoginResult

class SapiAccountService {

    fun getUserInfo(callback: GetUserInfoCallback, bduss: String?) {
        callback.onStart()
        val session = SapiAccountManager.getInstance().session
        if (session != null && session.bduss == bduss) {
            callback.onSuccess(GetUserInfoResult(0, null))
        } else {
            callback.onBdussExpired(GetUserInfoResult(-1, "登录已失效"))
        }
        callback.onFinish()
    }

    /** The web pages share no cookies with the stand-in, so there is never a web session to take over. */
    fun web2NativeLogin(callback: Web2NativeLoginCallback) {
        callback.onStart()
        callback.onBdussEmpty(Web2NativeLoginResult(-1, "无网页登录"))
        callback.onFinish()
    }

    fun setPortrait(callback: SetPortraitCallback, bduss: String?, bytes: ByteArray, contentType: String?) =
            callback.onFailure(SapiResult(ERROR_CODE_NOT_AVAILABLE, "头像上传不可用"))
}
