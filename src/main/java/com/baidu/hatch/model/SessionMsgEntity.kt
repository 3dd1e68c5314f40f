/*
 * Room row in msg_session summarizing one conversation. The unique index on userID allows only one
 * session row per user, with pin state kept in markTop and markTopTime.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "msg_session", indices = [Index(value = ["userID"], unique = true)])
class SessionMsgEntity : MsgEntity() {
    @ColumnInfo(name = "msgType")
    var msgType: Int? = null
    @ColumnInfo(name = "lastMsg")
    var lastMsg: String? = null
    @ColumnInfo(name = "unreadCount")
    var unreadCount: Long? = null

    @ColumnInfo(name = "category")
    var category: Int? = null

    @ColumnInfo(name = "publishStatus")
    var publishStatus: Int? = null

    @ColumnInfo(name = "markTop")
    var markTop: Int? = 0

    @ColumnInfo(name = "markTopTime")
    var markTopTime: Long? = 0

    /**
     * Copies only the date, last message, unread count and publish status from the other entity.
     * This row's _id, user fields, category and pin state stay as they are.
     */
    fun updateInfo(entity: SessionMsgEntity) {
        msgDate = entity.msgDate
        lastMsg = entity.lastMsg
        unreadCount = entity.unreadCount
        publishStatus = entity.publishStatus
    }
}
