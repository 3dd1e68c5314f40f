/*
 * Context extensions that open a card's share sheet and a delete confirmation. showShareDialog
 * needs a non-null card and an Activity. It checks whether the signed-in uid owns the card and
 * attaches delete-dialog parameters for own cards. It then fills a ShareContentFactory builder
 * from the card's share data and hands it to ShareManager with menu and report callbacks.
 * showDeleteDialog builds an AppDialog whose left button runs cancelClick and whose right button
 * runs confirmClick with the stored card.
 */
package com.baidu.hatch.share

import android.app.Activity
import android.content.Context

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ufo.UfoUtils
import com.baidu.hatch.utils.dialog.AppDialog

fun Context.showDeleteDialog(deleteParams: DeleteDialogParams?) {
    if (null == deleteParams)
        return
    val params = AppDialog.AppDialogParams()
    params.setBtnCount(2)
    params.setLeftText(getString(R.string.dialog_operate_cancel))
    params.setRightText(getString(R.string.dialog_operate_ok))
    params.setTitle(deleteParams.title)
    params.setContent(deleteParams.content)
    params.setLeftListener {
        deleteParams.cancelClick?.invoke()
    }
    params.setRightListener {
        deleteParams.confirmClick?.invoke(deleteParams.cardEntity)
    }
    val dialog = AppDialog.Builder(this).create(params)
    // Outside taps do not dismiss the dialog, so the user has to choose one of the two buttons.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

fun Context.showShareDialog(
    cardEntity: CardEntity?,
    deleteConfirmClick: ((CardEntity?) -> Unit)? = null,
    onMenuClick: ((String) -> Unit)? = null,
    onReportClick: (() -> Unit)? = null
) {
    if (cardEntity == null)
        return
    // A context that is not an Activity returns silently, because ShareManager.share is given the
    // Activity.
    val context = this as? Activity ?: return
    val factoryBuilder = ShareContentFactory.Builder(context)
    val uid = PassportManager.getUid()
    // The card counts as the user's own when a non-null uid equals the author's userID.
    // Own cards get the delete dialog and no report entry.
    val isMyCard = uid != null && uid == cardEntity.author?.userID
    if (isMyCard) {
        val title = "确认删除此" + (if (cardEntity.isChallenge) "挑战" else "动态") + "?"
        factoryBuilder.deleteDialogParams(DeleteDialogParams(cardEntity, title, confirmClick = deleteConfirmClick))
    }
    var coverImg: String? = cardEntity.shareData?.image//如果用美工切图失败后使用封面图
    if (coverImg.isNullOrEmpty()) coverImg = cardEntity.getCoverImageURL()
    // A missing share url, title or content becomes an empty string. Report and delete entries are
    // mutually exclusive by ownership. Reporting sends the card id (empty when null), the
    // contentType as text and "0" to UfoUtils before onReportClick runs.
    ShareManager.get()
        .share(
            context,
            factoryBuilder.shareUrl(cardEntity.shareData?.url ?: "").picUrl(coverImg)
                .title(cardEntity.shareData?.title ?: "")
                .content(cardEntity.shareData?.content ?: "").build(),
            showReport = !isMyCard,
            showDelete = isMyCard, menuClick = {
                val title = when (it) {
                    // The clicked id is mapped to its action title, e.g. the timeline id yields
                    // ActionType.WECHAT_TIMELINE.title. Any other id passes an empty string to
                    // onMenuClick.
                    R.id.id_share_wechat_session -> {
                        ActionType.WECHAT_SESSION.title
                    }
                    R.id.id_share_wechat_timeline -> {
                        ActionType.WECHAT_TIMELINE.title
                    }
                    else -> ""
                }
                onMenuClick?.invoke(title)
            }, reportClickCallback = {
                UfoUtils.reportCard(context, cardEntity.cardID ?: "", "${cardEntity.contentType}", "0")
                onReportClick?.invoke()
            })
}
