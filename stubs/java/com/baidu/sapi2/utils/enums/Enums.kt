// Stand-in for the maker's passport SDK option enums (com.baidu.sapi2.utils.enums, not served by any registry).
package com.baidu.sapi2.utils.enums

enum class BindWidgetAction { BIND_MOBILE }

enum class Domain { DOMAIN_ONLINE }

enum class FastLoginFeature { TX_WEIXIN_SSO, TX_QQ_SSO, SINA_WEIBO_SSO }

enum class LoginShareStrategy { CHOICE }

enum class SocialType { WEIXIN, QQ_SSO, SINA_WEIBO_SSO }

enum class Switch { ON, OFF }
