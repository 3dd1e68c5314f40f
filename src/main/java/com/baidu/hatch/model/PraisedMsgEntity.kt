/*
 * Room row in msg_praised for one praise message. CardConverter and CommentConverter store the
 * related card and comment as columns, and msgID is unique across the table.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.TypeConverters
import com.baidu.hatch.db.conver.CardConverter
import com.baidu.hatch.db.conver.CommentConverter

@TypeConverters(CardConverter::class, CommentConverter::class)
@Entity(tableName = "msg_praised", indices = [Index(value = ["msgID"], unique = true)])
class PraisedMsgEntity : MsgEntity() {
    @ColumnInfo(name = "praisedType")
    var praisedType: String? = null

    @ColumnInfo(name = "relatedCard")
    var relatedCard: CardEntity? = null

    @ColumnInfo(name = "relatedComment")
    var relatedComment: CommentEntity? = null
}
