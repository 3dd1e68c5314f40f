/*
 * setCommentData resets the line limit and the end ellipsis on each call, then builds the text and
 * passes it to setEmotionText.
 */
package com.baidu.upup.ui.comment.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.utils.extensions.setEmotionText
import com.baidu.upup.R

/**
 * 评论内容：回复别人的评论前面加上“回复 昵称：”，超过 maxLine 行时结尾显示省略号（0 表示不限行数）
 */
class EllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setCommentData(comment: CommentEntity, maxLine: Int) {
        // Zero or a negative maxLine gives Int.MAX_VALUE, in effect no limit; 3 shows three lines.
        maxLines = if (maxLine > 0) maxLine else Int.MAX_VALUE
        ellipsize = TextUtils.TruncateAt.END
        val replyName = comment.replyToUser?.name
        // A reply missing its content still shows the prefix and the name; in every other case
        // content passes as is, even when null.
        val content = if (!comment.isTopLevel && !replyName.isNullOrEmpty()) {
            resources.getString(R.string.comment_reply) + replyName + "：" + (comment.content ?: "")
        } else {
            comment.content
        }
        setEmotionText(content)
    }
}
