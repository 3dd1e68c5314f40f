// Stand-in for the maker's passport SDK login web view (com.baidu.sapi2, not served by any registry): only its
// option names, since the stand-in shows no pages.
package com.baidu.sapi2

object SapiWebView {
    const val EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN = "extra_sms_login_show_social_login"
}
