/*
 * Opens the shared comment input fragment for a card, optionally as a reply, and publishes what
 * the user submits. showCommentInputFragment stores the card, the parent comment and the reply
 * flag in singleton fields. It asks for login when needed, then shows the input with any draft
 * kept for the same card. The listener saves cancelled text as a draft tied to the card id. On
 * submit, publishComment sends the request with whatever card and parent are stored at that
 * moment. On success it fills in the current user's avatar and name and posts comment and count
 * events on the default EventBus.
 */
package com.baidu.upup.ui.comment

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.widget.CommentInputFragment
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.R
import com.baidu.upup.USER_AVATAR_PLACEHOLDER_DRAWABLE
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqPublishComment
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.comment.event.UpdateCommentCountEvent
import com.baidu.upup.ui.comment.event.UpdateCommentEvent
import org.greenrobot.eventbus.EventBus

object CommentShowInputManager {
    private var draftContent: String? = null
    private var currentCardEntity: CardEntity? = null
    /**
     * Card id the draft belongs to; the draft is reused only when the next input opens for a card
     * with this same id.
     */
    private var draftCardId: String? = null
    private var parentCommentEntity: CommentEntity? = null
    /**
     * When true, a published comment gets its replyToUser copied from the stored parent comment's
     * user.
     */
    private var needPatchReplayToUser = false

    private val onCommentListener = object : CommentInputFragment.OnCommentListener {
        override fun onCancel(comment: String) {
            draftContent = comment
            draftCardId = currentCardEntity?.cardID
        }

        override fun toLogin(comment: String) {}

        override fun onSure(comment: String) {
            if (!TextUtils.isEmpty(comment)) {
                publishComment(comment)
                // The draft is cleared as soon as the request is sent, not when it succeeds, and
                // draftCardId is left unchanged.
                draftContent = ""
            }
        }
    }

    private fun publishComment(content: String) {
        // With no stored card, nothing is sent and no toast appears.
        currentCardEntity?.let { cardEntity ->
            UPHttpRequestUtility.reqPublishComment(cardEntity, content, parentCommentEntity,
                    callback = { data ->
                        val commentEntity = data?.commentEntity
                        if (commentEntity == null) {
                            val message = AppRuntime.getAppContext()
                                    .getString(R.string.comment_publish_failed)
                            CommentUtils.showToast(message)
                            return@reqPublishComment
                        }
                        commentEntity.user?.iconUrl = PassportManager.getPortraitUrl()
                        commentEntity.user?.name = PassportManager.getNickName()
                        if (needPatchReplayToUser) {
                            commentEntity.replyToUser = parentCommentEntity?.user
                        }
                        if (!TextUtils.isEmpty(commentEntity.commentId)) {
                            val message = AppRuntime.getAppContext().resources
                                    .getString(R.string.comment_publish_success)
                            CommentUtils.showToast(message)
                            // The count is read from the captured card. For example, commentNum 5
                            // gives 6.
                            val updateCommentCount = cardEntity.commentNum + 1
                            // A card without an id stops here after the success toast, so neither
                            // event is posted.
                            val cardID = cardEntity.cardID ?: return@reqPublishComment
                            EventBus.getDefault().post(UpdateCommentEvent(commentEntity, cardID))
                            EventBus.getDefault().post(UpdateCommentCountEvent(updateCommentCount, cardID))
                        }
                    },
                    failCallback = {
                        CommentUtils.showToast(it.errorMsg)
                    },
            )

        }
    }

    /**
     * Runs once, when the object is first used, so the avatar loader is registered before any
     * input fragment is shown.
     */
    init {
        CommentInputFragment.setImageLoader(CommentInputFragment.LoadImageInterface { url, netImgView ->
            NetImgUtils.mInstance.displayCircleImage(url, netImgView,
                    USER_AVATAR_PLACEHOLDER_DRAWABLE)
        })
    }

    /**
     * Callers pass type 0 for a comment on the card and 1 when a parent comment is given; a null
     * activity shows nothing.
     */
    private fun showInputComment(activity: FragmentActivity?, content: String, userName: String = "", type: Int = 0) {
        if (activity != null) {
            CommentInputFragment.show(activity, type, userName, content, true, onCommentListener)
        }
    }

    fun showCommentInputFragment(activity: FragmentActivity?, cardEntity: CardEntity?,
                                 parentComment: CommentEntity? = null, isThirdReplay: Boolean = false) {
        // These fields are overwritten on each call and read again at submit time, so only the
        // most recent call's card and parent are used.
        this.needPatchReplayToUser = isThirdReplay
        currentCardEntity = cardEntity
        this.parentCommentEntity = parentComment
        if (!PassportManager.isLogin()) {
            PassportManager.login({ success ->
                if (success) {
                    // After a successful login the input opens with the stored draft, after the
                    // card check, and with the reply name and type.
                    if (cardEntity?.cardID != draftCardId) {
                        draftContent = ""
                    }
                    showInputComment(activity, draftContent.orEmpty(), parentComment?.user?.name.orEmpty(),
                            if (parentComment == null) 0 else 1)
                }
            }, loginTitle = CommentUtils.getCommentTitle())
        } else {
            // Example: a draft saved on card A is dropped when the input opens for card B, and
            // kept when it reopens for A.
            if (currentCardEntity?.cardID != draftCardId) {
                draftContent = ""
            }
            showInputComment(activity, draftContent.orEmpty(), parentComment?.user?.name.orEmpty(),
                    if (parentComment == null) 0 else 1)
        }
    }

}
