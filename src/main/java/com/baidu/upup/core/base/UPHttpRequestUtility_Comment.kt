/*
 * Comment operations (publish, delete, list, detail) as extension functions on
 * UPHttpRequestUtility's companion. Each one builds its arguments, hands a service call to
 * UPRequest, and wraps both success and failure handling in dispatchMainLoopWork before invoking
 * the caller's callbacks. Failure callbacks are optional, and success callbacks may receive null
 * data.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.CommentListResult
import com.baidu.hatch.bean.CommentReplyResult
import com.baidu.hatch.bean.CommonListResult
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.utils.async.dispatchMainLoopWork

/**
 * 评论相关的接口都在这
 */

fun UPHttpRequestUtility.Companion.reqPublishComment(cardEntity: CardEntity, content: String, parentComment: CommentEntity? = null, callback: (CommentReplyResult.Data?) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    // Without a card ID the function returns early, and neither callback is ever invoked.
    val cardID = cardEntity.cardID ?:return
    val threadID = cardEntity.threadId
    val requestBody = hashMapOf("thread_id" to threadID,
            "gem_id" to cardID,
            "gem_type" to "${cardEntity.contentType}",
            "content" to content)
    // For a reply, the parent comment's ID and its author's user ID are added; to_uid is stored as
    // null when the parent has no user.
    parentComment?.apply {
        requestBody.put("parent_id", commentId)
        requestBody.put("to_uid", user?.userID)
    }

    UPRequest({ service.reqPubComment(requestBody) },
            { result -> dispatchMainLoopWork { callback(result?.data) } },
            { lr -> dispatchMainLoopWork { failCallback?.invoke(lr) } })
}

fun UPHttpRequestUtility.Companion.reqDelComment(cardEntity: CardEntity, commentEntity: CommentEntity, callback: (CommentReplyResult.Data?) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    val threadID = cardEntity.threadId
    val commentID = commentEntity.commentId
    // Deletion goes through the same reqPubComment call as publishing, marked by is_del "1" and
    // keyed by reply_id instead of gem_id.
    val requestBody = hashMapOf("thread_id" to threadID, "reply_id" to commentID, "is_del" to "1")

    UPRequest({ service.reqPubComment(requestBody) },
            { result -> dispatchMainLoopWork { callback(result?.data) } },
            { lr -> dispatchMainLoopWork { failCallback?.invoke(lr) } })
}


fun UPHttpRequestUtility.Companion.reqCommentList(threadId: String, base: String = "", callback: (CommentListResult?) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    UPRequest({ service.reqCommentList(threadId, base) },
            { result -> dispatchMainLoopWork { callback(result) } },
            { lr -> dispatchMainLoopWork { failCallback?.invoke(lr) } })
}

fun UPHttpRequestUtility.Companion.reqCommentDetail(threadId: String, replyId: String, base: String = "", callback: (CommonListResult.Data<CommentEntity>?) -> Unit, failCallback: ((ErrorInfo) -> Unit)? = null) {
    UPRequest({ service.reqCommentDetail(threadId, replyId, base) },
            { result ->
                dispatchMainLoopWork {
                    // Items with a null or empty commentParentId are assigned the requested
                    // replyId, so every returned item refers to a parent. This mutation happens
                    // inside the dispatched block, just before the callback sees the data.
                    result?.resultData?.list?.forEach { if(it.commentParentId.isNullOrEmpty()){ it.commentParentId = replyId } }
                    callback(result?.resultData)
                }
            },
            { lr -> dispatchMainLoopWork { failCallback?.invoke(lr) } })
}
