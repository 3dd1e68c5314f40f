/*
 * Carries one comment for a card, with an optional isDelete flag that defaults to false.
 */
package com.baidu.upup.ui.comment.event

import com.baidu.hatch.model.CommentEntity

class UpdateCommentEvent(var commentEntity: CommentEntity, var cardId: String?, val isDelete: Boolean? = false)
