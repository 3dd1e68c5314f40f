/*
 * Stores follow notifications in msg_follow using only MsgEntity's columns, one row per msgID.
 */
package com.baidu.hatch.model

import androidx.room.Entity
import androidx.room.Index

/**
 * 关注通知内容实体
 */
@Entity(
    tableName = "msg_follow",
    indices = [Index(value = ["msgID"], unique = true)]
)
class FollowMsgEntity : MsgEntity()
