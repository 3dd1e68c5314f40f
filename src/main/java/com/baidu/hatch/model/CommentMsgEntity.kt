/*
 * Room row for the msg_comment table: a MsgEntity plus comment id, type, text and related card,
 * one row per msgID.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.TypeConverters
import com.baidu.hatch.db.conver.CardConverter

/**
 * 帖子评论通知内容实体
 */
@Entity(
    tableName = "msg_comment",
    indices = [Index(value = ["msgID"], unique = true)]
)
/**
 * CardConverter lets Room store the relatedCard object in a single column.
 */
@TypeConverters(CardConverter::class)
class CommentMsgEntity : MsgEntity() {

    @ColumnInfo(name = "commentID")
    var commentID: String? = null


    @ColumnInfo(name = "commentType")
    var commentType: String? = null

    @ColumnInfo(name = "commentContent")
    var commentContent: String? = null

    @ColumnInfo(name = "relatedCard")
    var relatedCard: CardEntity? = null

}
