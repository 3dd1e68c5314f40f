/*
 * Room row in msg_notice for one notification message. It adds the notice title, content, icon,
 * link and image fields to the inherited MsgEntity columns. The unique index on msgID means no two
 * rows in this table can share a msgID.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.TypeConverters
import com.baidu.hatch.db.conver.CardConverter

@TypeConverters(CardConverter::class)
@Entity(tableName = "msg_notice", indices = [Index(value = ["msgID"], unique = true)])
class NoticeMsgEntity : MsgEntity() {
    @ColumnInfo(name = "messageType")
    var messageType: String? = null

    @ColumnInfo(name = "notificationType")
    var notificationType: String? = null

    /**
     * Room has no column type for CardEntity, so it stores this field through CardConverter.
     */
    @ColumnInfo(name = "relatedCard")
    var relatedCard: CardEntity? = null

    @ColumnInfo(name = "title")
    var title: String? = null

    @ColumnInfo(name = "content")
    var content: String? = null

    @ColumnInfo(name = "iconUrl")
    var iconUrl: String? = null

    @ColumnInfo(name = "h5Url")
    var h5Url: String? = null

    @ColumnInfo(name = "contentImageUrl")
    var contentImageUrl: String? = null

    @ColumnInfo(name = "notificationTitle")
    var notificationTitle: String? = null
}
