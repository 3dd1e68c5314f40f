/*
 * Enum tying each share or menu action to a view id, an icon drawable and a mutable display title.
 */
package com.baidu.hatch.share

enum class ActionType(val id: Int, val dreableRes: Int, var title: String) {
    WECHAT_SESSION(R.id.id_share_wechat_session, R.drawable.share_wx, "微信好友"),
    WECHAT_TIMELINE(R.id.id_share_wechat_timeline, R.drawable.share_wx_timeline, "朋友圈"),
    DELETE(R.id.id_menu_delete, R.drawable.share_del, "删除"),
    REPORT(R.id.id_menu_report, R.drawable.share_report, "举报"),
}
