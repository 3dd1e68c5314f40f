/*
 * Wraps the passport SDK in one singleton. It starts the SDK, opens the login, register,
 * bind-phone, account-center, face and real-name flows, and caches profile fields in KvStorge.
 * initPassport must run first: it registers the SDK global listener, initializes the SDK and
 * stores the app-wide state callback. login() keeps one-shot callbacks in fields. The SDK login
 * results handled here go through loginStateCallback, which fires and clears those callbacks and
 * then tells the global callback whether the state changed. The login screen itself is opened by
 * the host through HostBaseRuntime.
 */
package com.baidu.hatch.passport

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.baidu.android.common.security.MD5Util
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.passport.runtime.HostBaseRuntime
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.dialog.AppLoadingDialog
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.PassportViewManager
import com.baidu.sapi2.SapiAccount
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.SapiConfiguration
import com.baidu.sapi2.SapiWebView
import com.baidu.sapi2.callback.AccountCenterCallback
import com.baidu.sapi2.callback.AccountRealNameCallback
import com.baidu.sapi2.callback.GlobalCallback
import com.baidu.sapi2.callback.OneKeyLoginCallback
import com.baidu.sapi2.callback.SetPortraitCallback
import com.baidu.sapi2.callback.TitleBtnCallback
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback
import com.baidu.sapi2.callback.WebBindWidgetCallback
import com.baidu.sapi2.callback.inner.OneKeyLoginOptCallback
import com.baidu.sapi2.dto.AccountCenterDTO
import com.baidu.sapi2.dto.FaceIDVerifyDTO
import com.baidu.sapi2.dto.RealNameDTO
import com.baidu.sapi2.dto.WebBindWidgetDTO
import com.baidu.sapi2.dto.WebLoginDTO
import com.baidu.sapi2.dto.WebRegDTO
import com.baidu.sapi2.dto.WebSocialLoginDTO
import com.baidu.sapi2.outsdk.OneKeyLoginSdkCall
import com.baidu.sapi2.result.AccountCenterResult
import com.baidu.sapi2.result.AccountRealNameResult
import com.baidu.sapi2.result.OneKeyLoginOptResult
import com.baidu.sapi2.result.OneKeyLoginResult
import com.baidu.sapi2.result.SapiResult
import com.baidu.sapi2.result.WebBindWidgetResult
import com.baidu.sapi2.shell.listener.WebAuthListener
import com.baidu.sapi2.shell.result.WebAuthResult
import com.baidu.sapi2.utils.SapiUtils
import com.baidu.sapi2.utils.enums.BindWidgetAction
import com.baidu.sapi2.utils.enums.Domain
import com.baidu.sapi2.utils.enums.LoginShareStrategy
import com.baidu.sapi2.utils.enums.SocialType
import com.baidu.searchbox.common.runtime.AppRuntime
import java.util.Locale
import org.greenrobot.eventbus.EventBus

private val TAG = "PassportManager"

/**
 * 百度登录的封装 manager
 */
object PassportManager {

    /**
     * Keys for the profile fields that the save functions below write to KvStorge.
     */
    private const val KEY_INFO_BIRTHDAY = "key_user_birthday"
    private const val KEY_INFO_CAN_EDIT = "key_user_can_edit"
    private const val KEY_INFO_CITY_ID = "key_user_city"
    private const val KEY_INFO_HEADER_URL = "key_header_url"
    private const val KEY_INFO_LIVE_AUTH = "key_user_live_auth"
    private const val KEY_INFO_LIVE_HOST = "key_user_is_live_host"
    private const val KEY_INFO_NICK_NAME = "key_nick_name"
    private const val KEY_INFO_PHONE = "key_user_phone"
    private const val KEY_INFO_PROVINCE_ID = "key_user_province"
    private const val KEY_INFO_SEX = "key_user_sex"
    private const val KEY_INFO_SIGN = "key_user_sign"
    private const val KEY_INFO_TYPE = "key_user_type"
    private const val KEY_INFO_UID = "key_uid"
    private const val KEY_INFO_YOOPU_UID = "key_yoopu_uid"

    private const val PASS_APPID = "YOUR_PASS_APPID"
    private const val PASS_TPL = "yoopu"
    private const val PASS_APPSIGNKEY = "YOUR_PASS_APPSIGNKEY"

    /**
     * Set to true when one-key login reports its guide step. It is reset to false on success or
     * failure.
     */
    private var isInOneKeyLoginGuideProcess = false
    /**
     * Last state passed to the global callback. It is seeded by initPassport and updated after
     * each loginStateCallback. A differing new state makes isCurCall true.
     */
    private var curLoginState = false
    /**
     * Kept in a field so the asynchronous one-key callbacks can dismiss it. Each doOneKeyLogin
     * call replaces the reference.
     */
    private var loadingDialog: AppLoadingDialog? = null

    /**
     * One-shot callback stored by login(). loginStateCallback invokes it once and then sets it to
     * null.
     */
    private var localStateCallback: ((success: Boolean) -> Unit)? = null
    /**
     * App-wide listener set by initPassport and only replaced by another initPassport call. It
     * receives the state, whether that state differs from curLoginState, and an optional failure
     * message.
     */
    private var globalStateCallback: ((success: Boolean, isCurCall: Boolean, failMessage: String?) -> Unit)? = null
    /**
     * Fired and cleared only when a failure is reported. After a success it stays set until the
     * next login() overwrites it.
     */
    private var loginFailOrCancelCallback: (() -> Unit)? = null


    /**
     * Unsynchronized lazy: the SapiAccountManager instance is fetched on first access and reused
     * afterwards.
     */
    private val accountManager: SapiAccountManager by lazy(LazyThreadSafetyMode.NONE) {
        SapiAccountManager.getInstance()
    }
    /**
     * Built once on first use, under the default synchronized lazy, from the application context.
     * The same instance feeds the one-key SDK, the account manager and preGetPhoneInfo.
     */
    val passportConfig: SapiConfiguration by lazy {
        SapiConfiguration.Builder(AppRuntime.getAppContext())
                .initialShareStrategy(LoginShareStrategy.CHOICE)
                .setProductLineInfo(PASS_TPL, PASS_APPID, PASS_APPSIGNKEY)
                .setRuntimeEnvironment(Domain.DOMAIN_ONLINE)
                .skin("file:///android_asset/sapi-custom-style.css")
                .customActionBar(true)
                .build()
    }

    /**
     * Null arguments are stored as an empty string or 0, so these keys stay present with blank
     * values. The SDK session is ended separately by logout.
     */
    private fun clearUserData() {
        saveUid(null)
        saveYoopuUid(null)
        saveNickName(null)
        savePortraitUrl(null)
        saveSex(null)
        saveBirthday(null)
        saveSign(null)
    }

    private fun getOpenBdussFromPass() {
    }

    //region 监听百度的事件
    private fun registerPassGlobalListeners() {
        // onLoginStatusChange re-reads the SDK login flag and routes it through
        // notifyLoginStateChanged. SDK-side changes therefore post PassportAuthEvent and reach the
        // callbacks.
        val globalCallback = object : GlobalCallback() {

            override fun onLoginStatusChange() {
                SapiAccountManager.getInstance().apply {
                    notifyLoginStateChanged(this.isLogin)
                }
            }

            // When the SDK asks for initialization, the same setup that initPassport performs runs
            // again.
            override fun onNeedInitPassSdk() {
                initSapiAccountManager()
            }
        }
        SapiAccountManager.setGlobalCallback(globalCallback)
    }
    //endregion

    //region Config
    private fun configTitle() {
        // Styles the shared SDK title bar: white background, black title, back icon shown.
        // baiduLogin calls this right after startLogin.
        do {
            val viewManager = PassportViewManager.getInstance()
            val titleModule = PassportViewManager.TitleViewModule()
            titleModule.bgColor = Color.WHITE
            titleModule.titleTextColor = Color.BLACK
            titleModule.leftBtnImgVisible = View.VISIBLE
            titleModule.leftBtnImgResId = R.drawable.ic_black_back
            viewManager.configTitle(titleModule)
            viewManager.setTitleBtnCallback(object : TitleBtnCallback {
                override fun onLeftBtnClick(): Boolean {
                    return false
                }

                override fun onRightClick(): Boolean {
                    return false
                }
            })
        } while (false)
    }
    //endregion

    //region Getter or Setter
    // Kotlin callers also read these as properties (PassportManager.uid, .isLogin, and inside PassportManager.run).
    val uid: String? @JvmName("uid") get() = getUid()
    /**
     * Each getter carries a JvmName because its default JVM name, such as isLogin() here or
     * getSex() for sex, would clash with the same-named function below.
     */
    val isLogin: Boolean @JvmName("isLoginState") get() = isLogin()
    val yoopuUid: String? @JvmName("yoopuUid") get() = getYoopuUid()
    val nickName: String? @JvmName("nickName") get() = getNickName()
    val portraitUrl: String? @JvmName("portraitUrl") get() = getPortraitUrl()
    val sex: Int @JvmName("sex") get() = getSex()
    val birthday: Long @JvmName("birthday") get() = getBirthday()
    val sign: String? @JvmName("sign") get() = getSign()

    /**
     * Reads the uid from the current SDK session. It returns null when there is no session or
     * reading the session throws.
     */
    fun getPassportUid(): String? {
        return getAccount()?.uid
    }

    fun getUserName(): String? {
        return getAccount()?.username
    }

    fun getUid(): String? {
        return getAccount()?.uid
    }

    /**
     * Each saver writes null as an empty string, or as 0 for sex and birthday, so a cleared field
     * is stored rather than removed.
     */
    fun saveUid(uid: String?) {
        KvStorge.getInstance().setString(KEY_INFO_UID, uid.orEmpty())
    }

    fun getYoopuUid(): String? {
        return KvStorge.getInstance().getString(KEY_INFO_YOOPU_UID)
    }

    fun saveYoopuUid(yoopuUid: String?) {
        KvStorge.getInstance().setString(KEY_INFO_YOOPU_UID, yoopuUid.orEmpty())
    }

    fun getNickName(): String? {
        return KvStorge.getInstance().getString(KEY_INFO_NICK_NAME)
    }

    fun saveNickName(name: String?) {
        KvStorge.getInstance().setString(KEY_INFO_NICK_NAME, name.orEmpty())
    }

    fun getPortraitUrl(): String? {
        return KvStorge.getInstance().getString(KEY_INFO_HEADER_URL)
    }

    fun savePortraitUrl(url: String?) {
        KvStorge.getInstance().setString(KEY_INFO_HEADER_URL, url.orEmpty())
    }

    fun getSex(): Int {
        return KvStorge.getInstance().getInt(KEY_INFO_SEX)
    }

    fun saveSex(sex: Int?) {
        KvStorge.getInstance().setInt(KEY_INFO_SEX, sex ?: 0)
    }

    fun getBirthday(): Long {
        return KvStorge.getInstance().getLong(KEY_INFO_BIRTHDAY)
    }

    fun saveBirthday(birthday: Long?) {
        KvStorge.getInstance().setLong(KEY_INFO_BIRTHDAY, birthday ?: 0)
    }

    fun getSign(): String? {
        return KvStorge.getInstance().getString(KEY_INFO_SIGN)
    }

    fun saveSign(sign: String?) {
        KvStorge.getInstance().setString(KEY_INFO_SIGN, sign.orEmpty())
    }

    /**
     * Always false when logged out, even if both uids are null. Otherwise it is a plain equality
     * check against the session uid.
     */
    fun isOwnPassUid(passUid: String?): Boolean {
        if (!isLogin()) return false

        return getPassportUid() == passUid
    }

    fun isOwnUid(uid: String?): Boolean {
        if (!isLogin()) return false

        return getUid() == uid
    }

    /**
     * Null without a session. The bind-phone, account-center and face flows pass this value
     * straight into their DTOs.
     */
    fun getBduss(): String? {
        return getAccount()?.bduss
    }

    //endregion

    //region State
    fun isLogin(): Boolean {
        // Live flag from the SDK, independent of curLoginState.
        return accountManager.isLogin
    }

    /**
     * Any exception while reading the session is swallowed and reported as no account, which makes
     * the uid, username and bduss getters return null.
     */
    private fun getAccount(): SapiAccount? {
        return try {
            accountManager.session
        } catch (e: Exception) {
            null
        }
    }
    //endregion

    //region Login
    private fun openLoginActivity(loginTitle: String = "",
                                  showLoadingAfterLogin: Boolean = true,
                                  optionalContext: Context? = null,
                                  canOneClickLogin: Boolean,
                                  oneKeyLoginResult: OneKeyLoginResult? = null) {
        // The wrapper lambda reads localStateCallback when the host calls it, not now, and never
        // clears it. loginFailOrCancelCallback is passed as its current value.
        HostBaseRuntime.getHostContext()?.openLoginActivity(
                { isLogin -> localStateCallback?.invoke(isLogin) },
                loginFailOrCancelCallback,
                loginTitle,
                showLoadingAfterLogin,
                optionalContext,
                canOneClickLogin,
                oneKeyLoginResult
        )
    }

    private fun loginThirdParty(socialType: SocialType,
                                showLoadingAfterLogin: Boolean,
                                optionalContext: Context?) {
        val sdk = PassportSDK.getInstance()
        val webSocialLoginDTO = WebSocialLoginDTO()
        webSocialLoginDTO.context = optionalContext
        webSocialLoginDTO.socialType = socialType
        // Results go straight to loginStateCallback without posting PassportAuthEvent. On success
        // the host is asked for user info after the callbacks have run.
        sdk.loadThirdPartyLogin(object : WebAuthListener() {
            override fun onFailure(webAuthResult: WebAuthResult) {
                loginStateCallback(false)
            }

            override fun onSuccess(webAuthResult: WebAuthResult) {
                loginStateCallback(true)

                // 登录成功请求用户基本信息
                HostBaseRuntime.getHostContext()?.requestUserInfo(showLoadingAfterLogin)
            }

        }, webSocialLoginDTO)
    }

    fun weixinLogin(showLoadingAfterLogin: Boolean = true,
                    optionalContext: Context? = null) {
        loginThirdParty(SocialType.WEIXIN, showLoadingAfterLogin, optionalContext)
    }

    fun qqLogin(showLoadingAfterLogin: Boolean = true,
                optionalContext: Context? = null) {
        loginThirdParty(SocialType.QQ_SSO, showLoadingAfterLogin, optionalContext)
    }

    fun sinaLogin(showLoadingAfterLogin: Boolean = true,
                  optionalContext: Context? = null) {
        loginThirdParty(SocialType.SINA_WEIBO_SSO, showLoadingAfterLogin, optionalContext)
    }

    fun baiduLogin(context: Context?,
                   showLoadingAfterLogin: Boolean = true) {
        // With a null context nothing starts, so no callback fires and any stored callbacks stay
        // pending.
        if (context != null) {
            var sdk = PassportSDK.getInstance()
            val webLoginDTO = WebLoginDTO().apply {
                openEnterAnimId = R.anim.login_slide_in_from_bottom
                closeExitAnimId = R.anim.login_slide_out_from_top
                // 设置过渡动画
                closeEnterAnimId = R.anim.sapi_sdk_hold
                openExitAnimId = R.anim.sapi_sdk_hold
                // field extraParams
                loginType = "extra_login_with_sms"
                extraParams.add(SapiWebView.EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN)
            }
            sdk.startLogin(context, object : WebAuthListener() {
                override fun onFailure(webAuthResult: WebAuthResult) {
                    loginStateCallback(false)
                }

                override fun onSuccess(webAuthResult: WebAuthResult) {
                    loginStateCallback(true)

                    // 登录成功请求用户基本信息
                    HostBaseRuntime.getHostContext()?.requestUserInfo(showLoadingAfterLogin)
                }
            }, webLoginDTO)
            configTitle()
        }
    }

    fun baiduRegister(showLoadingAfterLogin: Boolean) {
        var sdk = PassportSDK.getInstance()
        val webRegDTO = WebRegDTO()
        webRegDTO.apply {
            openEnterAnimId = R.anim.login_slide_in_from_bottom
            closeExitAnimId = R.anim.login_slide_out_from_top
            // 设置过渡动画
            closeEnterAnimId = R.anim.sapi_sdk_hold
            openExitAnimId = R.anim.sapi_sdk_hold
        }
        // Same result handling as baiduLogin, but without a context or title styling.
        sdk.startRegister(object : WebAuthListener() {
            override fun onFailure(webAuthResult: WebAuthResult) {
                loginStateCallback(false)
            }

            override fun onSuccess(webAuthResult: WebAuthResult) {
                loginStateCallback(true)
                // 登录成功请求用户基本信息
                HostBaseRuntime.getHostContext()?.requestUserInfo(showLoadingAfterLogin)
            }
        }, webRegDTO)
    }

    fun doOneKeyLogin(sign: String, context: Context) {
        // The dialog uses the caller's context, while the SDK call below uses the application
        // context.
        loadingDialog = AppLoadingDialog(context).setTextVisible(false)
        loadingDialog?.show()
        PassportSDK.getInstance().loadOneKeyLogin(AppRuntime.getAppContext(),
                machiningSignWithCuid(sign), object : OneKeyLoginCallback() {
            override fun onSuccess(result: OneKeyLoginResult?) {
                loadingDialog?.dismiss()
                // Goes through notifyLoginStateChanged, so this path posts PassportAuthEvent
                // before the callbacks run.
                notifyLoginStateChanged(true)
                isInOneKeyLoginGuideProcess = false
            }

            override fun onFail(result: OneKeyLoginResult) {
                loadingDialog?.dismiss()
                Toast.makeText(context, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show()
                // formatFailedMessage drops the message for one result code, so the global
                // callback may receive null.
                notifyLoginStateChanged(false, formatFailedMessage(result.resultCode, result.resultMsg))
                isInOneKeyLoginGuideProcess = false
            }

            // In the guide step the dialog closes but no state change is reported.
            override fun onGuideProcess(result: OneKeyLoginResult?) {
                loadingDialog?.dismiss()
                isInOneKeyLoginGuideProcess = true
            }
        })
    }

    /**
     * Example: (-301, "x") gives null, while any other code, such as (1, "x"), passes "x" through
     * unchanged.
     */
    fun formatFailedMessage(code: Int, message: String?): String? {
        return if (code == -301) {
            null
        } else {
            message
        }
    }

    //endregion

    //region Outside Method

    private fun loginStateCallback(isLogin: Boolean, message: String? = null) {
        // Order: the local callback fires and is cleared, then on failure the fail/cancel callback
        // fires and is cleared, then the global callback runs. Example: with curLoginState false,
        // a success gives isCurCall true and sets curLoginState to true. A repeated success then
        // gives false.
        localStateCallback?.invoke(isLogin)
        localStateCallback = null

        if (!isLogin) {
            loginFailOrCancelCallback?.invoke()
            loginFailOrCancelCallback = null
        }

        globalStateCallback?.invoke(isLogin, isLogin != curLoginState, message)
        curLoginState = isLogin
    }

    internal fun initSapiAccountManager() {
        // The one-key SDK is initialized before the account manager, both with passportConfig.
        OneKeyLoginSdkCall.getInstance().initOneKeyLoginSdk(passportConfig)
        accountManager.init(passportConfig)
    }

    fun initPassport(globalStateCallback: (success: Boolean, isCurCall: Boolean, failMessage: String?) -> Unit) {
        registerPassGlobalListeners()
        initSapiAccountManager()
        // curLoginState is read after SDK init. The global callback is assigned last, so a
        // loginStateCallback triggered during these steps does not reach it.
        curLoginState = isLogin()
        this.globalStateCallback = globalStateCallback
    }

    /**
     * 预取一键登录的手机号信息后打开登录页面
     */
    fun login(localStateCallback: ((success: Boolean) -> Unit)? = null,
              loginFailOrCancelCallback: (() -> Unit)? = null,
              loginTitle: String = "",
              showLoadingAfterLogin: Boolean = true,
              optionalContext: Context? = null) {
        // Both fields are overwritten, which drops the callbacks of any earlier unfinished login.
        // Null arguments clear them.
        PassportManager.localStateCallback = localStateCallback
        PassportManager.loginFailOrCancelCallback = loginFailOrCancelCallback
        // The login screen opens only in onFinish, after the phone-info prefetch, through a
        // main-loop dispatch. One-click is passed as false and the prefetch result is not
        // forwarded.
        OneKeyLoginSdkCall.getInstance().preGetPhoneInfo(passportConfig, "sapi", 1500, object : OneKeyLoginOptCallback {
            override fun onFinish(dto: OneKeyLoginOptResult?) {
                dispatchMainLoopWork({
                    openLoginActivity(loginTitle, showLoadingAfterLogin, optionalContext, false)
                }, 200)
            }
        })
    }

    fun isLoginAndAutoLogin(): Boolean {
        // Returns the current state at once. When logged out it also starts login, whose result
        // arrives later only through the global callback and events.
        return if (isLogin()) {
            true
        } else {
            login()
            false
        }
    }

    fun autoLoginAndDo(localStateCallback: ((Boolean) -> Unit)? = null) {
        // When already logged in the callback runs synchronously with true. Otherwise login stores
        // it as the one-shot local callback.
        if (isLogin()) {
            localStateCallback?.invoke(true)
        } else {
            login(localStateCallback)
        }
    }

    fun getLoginStateAndAutoLogin(callback: ((Boolean) -> Unit)? = null): Boolean {
        // Returns false immediately when logged out and hands the callback to login for the later
        // result.
        return if (isLogin()) {
            true
        } else {
            login(callback)
            false
        }
    }

    fun notifyLoginStateChanged(isLogin: Boolean, message: String? = null) {
        // The event is posted before the callbacks run, so subscribers see the change first.
        EventBus.getDefault().post(PassportAuthEvent(isLogin))
        loginStateCallback(isLogin, message)
    }

    fun logout() {
        // The host report runs while the session still exists. Then the SDK logs out, the cached
        // fields are blanked, and failure is broadcast, which also fires any pending fail/cancel
        // callback.
        HostBaseRuntime.getHostContext()?.logoutReport()
        accountManager.logout()
        clearUserData()
        notifyLoginStateChanged(false)
    }

    fun logoutAndLogin() {
        logout()
        // login() gets no callbacks, so it clears any stored ones.
        login()
    }

    fun isMySelfCenter(id: String?): Boolean {
        // A null or empty id counts as the user's own center regardless of login state. Otherwise
        // isOwnUid applies, which requires login.
        return TextUtils.isEmpty(id) || isOwnUid(id)
    }

    //endregion

    //region Open
    fun openBindPhonePage(bindPhoneCallback: ((Boolean, Boolean, String?) -> Unit)?) {
        val webBindWidgetDTO = WebBindWidgetDTO()
        webBindWidgetDTO.bindWidgetAction = BindWidgetAction.BIND_MOBILE
        webBindWidgetDTO.bduss = getBduss()
        webBindWidgetDTO.handleLogin = true
        webBindWidgetDTO.openEnterAnimId = R.anim.login_slide_in_from_bottom
        webBindWidgetDTO.closeExitAnimId = R.anim.login_slide_out_from_top
        // 设置过渡动画
        webBindWidgetDTO.closeEnterAnimId = R.anim.sapi_sdk_hold
        webBindWidgetDTO.openExitAnimId = R.anim.sapi_sdk_hold
        PassportSDK.getInstance().loadBindWidget(object : WebBindWidgetCallback() {
            override fun onFinish(result: WebBindWidgetResult?) {
                // Result mapping: -10001 gives (true, handleLogin, message), where handleLogin is
                // set to true above. 0 or 110000 gives (true, false, null). A null result gives
                // (false, true, null). Any other code gives (false, false, null).
                when (result?.resultCode) {
                    -10001 -> bindPhoneCallback?.invoke(true, webBindWidgetDTO.handleLogin, result?.resultMsg)
                    0, 110000 -> bindPhoneCallback?.invoke(true, false, null)
                    null -> bindPhoneCallback?.invoke(false, true, null)
                    else -> bindPhoneCallback?.invoke(false, false, null)
                }
            }
        }, webBindWidgetDTO)
    }

    fun openAccountPage() {
        val accountCenterDTO = AccountCenterDTO().apply {
            bduss = getBduss()
            paramsList.add(AccountCenterDTO.HIDE_PERSONAL_DATA)
            // 设置过场动画
            openEnterAnimId = R.anim.login_slide_in_from_bottom
            closeExitAnimId = R.anim.login_slide_out_from_top
            closeEnterAnimId = R.anim.sapi_sdk_hold
            openExitAnimId = R.anim.sapi_sdk_hold
        }
        PassportSDK.getInstance().loadAccountCenter(object : AccountCenterCallback() {
            override fun onSocialBind(socialType: String) {

            }

            override fun onFinish(accountCenterResult: AccountCenterResult) {
                // A destroyed or frozen account triggers a full logout, which reports failure to
                // the event bus and the callbacks.
                if (accountCenterResult.isAccountDestory || accountCenterResult.isAccountFreeze) {
                    logout()
                }
            }
        }, accountCenterDTO)
    }

    //endregion

    // 设置头像
    fun setPortrait(bytes: ByteArray, callback: SetPortraitCallback) {
        val account = accountManager.session
        val accountService = accountManager.accountService
        // The image bytes and the session bduss go to accountService.setPortrait, and the outcome
        // arrives on callback.
        accountService.setPortrait(callback, account.bduss, bytes, null)
    }

    /**
     * 签名加工: 保留前 8 位, 其余部分拼接 cuid 的 MD5 后再做一次 MD5
     * @param sign 原始签名
     * @return 加工后的签名, sign 为空白或不足 8 位时返回 null
     */
    private fun machiningSignWithCuid(sign: String): String? {
        return if (sign.isBlank() || sign.length <= 7) {
            null
        } else {
            // Example: a 10-character sign "abcdefghij" gives head "abcdefgh" and tail "ij". "ij"
            // is prefixed to the MD5 of the upper-cased cuid, that string is hashed again, and the
            // result is "abcdefgh" followed by that digest.
            val head = sign.substring(0, 8)
            val tail = sign.substring(8, sign.length)
            val cuid = SapiUtils.getClientId(AppRuntime.getAppContext())
            // Locale.ROOT makes the upper-casing, and thus the digest, independent of the device
            // locale.
            var md5Str = MD5Util.toMd5(cuid.toUpperCase(Locale.ROOT).toByteArray(), false)
            md5Str = tail + md5Str
            val md5Body = MD5Util.toMd5(md5Str.toByteArray(), false)
            head + md5Body
        }
    }

    fun verifyFace(activity: Activity, businessSence: String, callback: ((Boolean, SapiResult?) -> Unit)?) {
        val faceIDVerifyDTO = FaceIDVerifyDTO()
        faceIDVerifyDTO.businessSence = businessSence
        faceIDVerifyDTO.bduss = getBduss()
        val sdk = PassportSDK.getInstance()
        // Success and failure map to true and false, with the SDK result passed through. bduss is
        // null when there is no session.
        sdk.verifyUserFaceId(activity, object : VerifyUserFaceIDCallback<SapiResult>() {
            override fun onSuccess(result: SapiResult?) {
                callback?.invoke(true, result)
            }

            override fun onFailure(result: SapiResult?) {
                callback?.invoke(false, result)
            }
        }, faceIDVerifyDTO)
    }

    fun getRealNameCertify(activity: Activity, businessSence: String, callback: ((AccountRealNameResult?) -> Unit)) {
        val dto = RealNameDTO()
        dto.bduss = SapiAccountManager.getInstance().session.bduss
        dto.scene = businessSence
        dto.needCbKey = true
        PassportSDK.getInstance().loadAccountRealName(activity, object : AccountRealNameCallback() {
            override fun onFinish(result: AccountRealNameResult?) {
                // super.onFinish runs before the caller's callback, which receives the result and
                // must accept null.
                super.onFinish(result)
                callback.invoke(result)
            }
        }, dto)
    }
}
