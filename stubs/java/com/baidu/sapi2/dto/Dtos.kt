// Stand-in for the maker's passport SDK request objects (com.baidu.sapi2.dto, not served by any registry): what a
// page call is given. The stand-in has no pages, so the animation ids are kept but not played.
package com.baidu.sapi2.dto

import android.content.Context
import com.baidu.sapi2.utils.enums.BindWidgetAction
import com.baidu.sapi2.utils.enums.SocialType

open class SapiWebDTO {
    var openEnterAnimId = 0
    var openExitAnimId = 0
    var closeEnterAnimId = 0
    var closeExitAnimId = 0
}

class AccountCenterDTO : SapiWebDTO() {
    var bduss: String? = null
    val paramsList = mutableListOf<String>()

    companion object {
        const val HIDE_PERSONAL_DATA = "hide_personal_data"
    }
}

class FaceIDVerifyDTO {
    var businessSence: String? = null
    var bduss: String? = null
}

class RealNameDTO {
    var bduss: String? = null
    var scene: String? = null
    var needCbKey = false
}

class WebBindWidgetDTO : SapiWebDTO() {
    var bindWidgetAction: BindWidgetAction? = null
    var bduss: String? = null
    var handleLogin = false
}

class WebLoginDTO : SapiWebDTO() {
    var loginType: String? = null
    val extraParams = mutableListOf<String>()
}

class WebRegDTO : SapiWebDTO()

class WebSocialLoginDTO : SapiWebDTO() {
    var context: Context? = null
    var socialType: SocialType? = null
}
