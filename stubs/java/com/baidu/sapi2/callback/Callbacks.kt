// Stand-in for the maker's passport SDK callbacks (com.baidu.sapi2.callback, not served by any registry): what the
// SDK calls back when an account call ends. PassportSDK, SapiAccountService and SapiAccountManager call them.
package com.baidu.sapi2.callback

import com.baidu.sapi2.result.AccountCenterResult
import com.baidu.sapi2.result.AccountRealNameResult
import com.baidu.sapi2.result.GetUserInfoResult
import com.baidu.sapi2.result.OneKeyLoginResult
import com.baidu.sapi2.result.SapiResult
import com.baidu.sapi2.result.Web2NativeLoginResult
import com.baidu.sapi2.result.WebBindWidgetResult

abstract class AccountCenterCallback {
    abstract fun onFinish(accountCenterResult: AccountCenterResult)

    abstract fun onSocialBind(socialType: String)
}

abstract class AccountRealNameCallback {
    open fun onFinish(result: AccountRealNameResult?) {}
}

abstract class GetUserInfoCallback {
    abstract fun onStart()

    abstract fun onFinish()

    abstract fun onSuccess(result: GetUserInfoResult)

    abstract fun onFailure(result: GetUserInfoResult)

    abstract fun onBdussExpired(result: GetUserInfoResult)
}

/** Set with SapiAccountManager.setGlobalCallback. */
abstract class GlobalCallback {
    open fun onLoginStatusChange() {}

    /** The SDK was used before SapiAccountManager.init. */
    open fun onNeedInitPassSdk() {}
}

abstract class OneKeyLoginCallback {
    abstract fun onSuccess(result: OneKeyLoginResult?)

    abstract fun onFail(result: OneKeyLoginResult)

    abstract fun onGuideProcess(result: OneKeyLoginResult?)
}

abstract class SetPortraitCallback {
    abstract fun onSuccess(result: SapiResult)

    abstract fun onFailure(result: SapiResult)
}

interface TitleBtnCallback {
    fun onLeftBtnClick(): Boolean

    fun onRightClick(): Boolean
}

abstract class VerifyUserFaceIDCallback<T : SapiResult> {
    abstract fun onSuccess(result: T?)

    abstract fun onFailure(result: T?)
}

abstract class Web2NativeLoginCallback {
    abstract fun onStart()

    abstract fun onFinish()

    abstract fun onSuccess(result: Web2NativeLoginResult)

    abstract fun onFailure(result: Web2NativeLoginResult)

    abstract fun onBdussExpired(result: Web2NativeLoginResult)

    abstract fun onBdussEmpty(result: Web2NativeLoginResult)
}

abstract class WebBindWidgetCallback {
    abstract fun onFinish(result: WebBindWidgetResult?)
}
