// Stand-in for the maker's passport SDK configuration (com.baidu.sapi2, not served by any registry): keeps the
// application context (where the account is kept); the server, page and share options have nothing to act on here.
package com.baidu.sapi2

import android.content.Context
import com.baidu.sapi2.utils.enums.Domain
import com.baidu.sapi2.utils.enums.FastLoginFeature
import com.baidu.sapi2.utils.enums.LoginShareStrategy
import com.baidu.sapi2.utils.enums.Switch

class SapiConfiguration private constructor(builder: Builder) {
    @JvmField val context: Context = builder.context.applicationContext

    class SmsLoginConfig(vararg switches: Switch)

    class Builder(internal val context: Context) {
        fun setProductLineInfo(tpl: String, appId: String, signKey: String) = this

        fun setRuntimeEnvironment(domain: Domain) = this

        fun initialShareStrategy(strategy: LoginShareStrategy) = this

        fun skin(url: String) = this

        fun customActionBar(custom: Boolean) = this

        fun sofireSdkConfig(appKey: String, secretKey: String, hostId: Int) = this

        fun fastLoginSupport(vararg features: FastLoginFeature) = this

        fun wxAppID(id: String) = this

        fun qqAppID(id: String) = this

        fun sinaAppID(id: String) = this

        fun showRegLink(show: Boolean) = this

        fun smsLoginConfig(config: SmsLoginConfig) = this

        fun chinaMobileOauthConfig(appId: String, appKey: String) = this

        fun debug(debug: Boolean) = this

        fun build() = SapiConfiguration(this)
    }
}
