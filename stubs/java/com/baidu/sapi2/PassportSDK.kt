// Stand-in for the maker's passport SDK page calls (com.baidu.sapi2, not served by any registry). It has no login
// pages and no server: a login, third-party login or register call completes at once, without UI, by signing in a
// local account and calling the listener's onSuccess. The account's uid comes from the Java system property
// "sapi.local.uid" (default "10001") and its display name from "sapi.local.name" (default "本地用户"), read at each
// login; its BDUSS is "bduss-" + uid (SapiAccountManager.bdussOf). One-key login, phone binding, face checks and
// the portrait upload are not available and say so through their callbacks; the account center finds the account
// neither destroyed nor frozen; the real-name check answers that it is not available.
package com.baidu.sapi2

import android.app.Activity
import android.content.Context
import com.baidu.sapi2.callback.AccountCenterCallback
import com.baidu.sapi2.callback.AccountRealNameCallback
import com.baidu.sapi2.callback.OneKeyLoginCallback
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback
import com.baidu.sapi2.callback.WebBindWidgetCallback
import com.baidu.sapi2.dto.AccountCenterDTO
import com.baidu.sapi2.dto.FaceIDVerifyDTO
import com.baidu.sapi2.dto.RealNameDTO
import com.baidu.sapi2.dto.WebBindWidgetDTO
import com.baidu.sapi2.dto.WebLoginDTO
import com.baidu.sapi2.dto.WebRegDTO
import com.baidu.sapi2.dto.WebSocialLoginDTO
import com.baidu.sapi2.result.AccountCenterResult
import com.baidu.sapi2.result.AccountRealNameResult
import com.baidu.sapi2.result.OneKeyLoginResult
import com.baidu.sapi2.result.SapiResult
import com.baidu.sapi2.result.SapiResult.Companion.ERROR_CODE_NOT_AVAILABLE
import com.baidu.sapi2.result.WebBindWidgetResult
import com.baidu.sapi2.shell.listener.WebAuthListener
import com.baidu.sapi2.shell.result.WebAuthResult

class PassportSDK private constructor() {

    fun startLogin(context: Context, listener: WebAuthListener, dto: WebLoginDTO) = signInLocal(listener)

    fun loadThirdPartyLogin(listener: WebAuthListener, dto: WebSocialLoginDTO) = signInLocal(listener)

    fun startRegister(listener: WebAuthListener, dto: WebRegDTO) = signInLocal(listener)

    private fun signInLocal(listener: WebAuthListener) {
        SapiAccountManager.getInstance().validate(
                System.getProperty(PROPERTY_UID, DEFAULT_UID), System.getProperty(PROPERTY_NAME, DEFAULT_NAME))
        listener.onSuccess(WebAuthResult())
    }

    fun loadOneKeyLogin(context: Context, sign: String?, callback: OneKeyLoginCallback) =
            callback.onFail(OneKeyLoginResult(ERROR_CODE_NOT_AVAILABLE, "一键登录不可用"))

    fun loadBindWidget(callback: WebBindWidgetCallback, dto: WebBindWidgetDTO) =
            callback.onFinish(WebBindWidgetResult(ERROR_CODE_NOT_AVAILABLE, "绑定手机不可用"))

    fun loadAccountCenter(callback: AccountCenterCallback, dto: AccountCenterDTO) =
            callback.onFinish(AccountCenterResult())

    fun verifyUserFaceId(activity: Activity, callback: VerifyUserFaceIDCallback<SapiResult>, dto: FaceIDVerifyDTO) =
            callback.onFailure(SapiResult(ERROR_CODE_NOT_AVAILABLE, "人脸验证不可用"))

    fun loadAccountRealName(context: Context, callback: AccountRealNameCallback, dto: RealNameDTO) =
            callback.onFinish(AccountRealNameResult(ERROR_CODE_NOT_AVAILABLE, "实名认证不可用"))

    companion object {
        const val PROPERTY_UID = "sapi.local.uid"
        const val PROPERTY_NAME = "sapi.local.name"
        const val DEFAULT_UID = "10001"
        const val DEFAULT_NAME = "本地用户"

        private val instance = PassportSDK()

        @JvmStatic
        fun getInstance() = instance
    }
}
