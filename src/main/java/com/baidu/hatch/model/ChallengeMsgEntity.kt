/*
 * Room row for the msg_challenge table, extending MsgEntity with challenge notification columns;
 * the unique index on msgID keeps at most one row per msgID value.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * 分享任务相关消息通知内容实体
 */

@Entity(
    tableName = "msg_challenge",
    indices = [Index(value = ["msgID"], unique = true)]
)
class ChallengeMsgEntity : MsgEntity() {

    @ColumnInfo(name = "challengeID")
    var challengeID: String? = null
    @ColumnInfo(name = "challengeType")
    var challengeType: String? = null

    @ColumnInfo(name = "actionType")
    var actionType: Int? = null

    @ColumnInfo(name = "notificationDetail")
    var notificationDetail: String? = null
    @ColumnInfo(name = "praisedType")
    var praisedType: String? = null
    @ColumnInfo(name = "notificationTitle")
    var notificationTitle: String? = null

    @ColumnInfo(name = "shareId")
    var shareId: String? = null

    @ColumnInfo(name = "resourceCoverUrl")
    var resourceCoverUrl: String? = null

    /**
     * Unlike the other columns this defaults to 1 rather than null, and challengeActionType below
     * defaults to 2; an explicit null still stores NULL.
     */
    @ColumnInfo(name = "challengeMediaType")
    var challengeMediaType: Int? = 1

    @ColumnInfo(name = "challengeActionType")
    var challengeActionType: Int? = 2


}
