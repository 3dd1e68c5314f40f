/*
 * Carries a new comment count for the card identified by cardId.
 */
package com.baidu.upup.ui.comment.event

class UpdateCommentCountEvent(var commentCount: Int = 0, var cardId: String)
