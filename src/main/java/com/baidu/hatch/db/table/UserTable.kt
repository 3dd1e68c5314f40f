/*
 * Room entity that stores one UserEntity per row along with the page and buid it was saved under.
 * The unique index forbids two rows with the same page, buid and userId. The whole user object
 * goes into a single column through UserConverter, and the init block copies the constructor
 * arguments into the mutable column fields.
 */
package com.baidu.hatch.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.baidu.hatch.db.conver.UserConverter
import com.baidu.hatch.model.HAObjectEntity
import com.baidu.hatch.model.UserEntity

@Entity(
    tableName = "user_table",
    indices = [Index(
        value = ["page", "buid", "userId"],
        unique = true
    )]
)
class UserTable(page: Int, buid: String, user: UserEntity): HAObjectEntity() {

    @PrimaryKey(autoGenerate = true)
    var _id : Long? = null

    @ColumnInfo(name = "page")
    var page: Int = -1

    @ColumnInfo(name = "buid")
    var buid: String? = null

    @ColumnInfo(name = "userId")
    var userId: String? = null

    @ColumnInfo(name = "user")
    @TypeConverters(UserConverter::class)
    var user: UserEntity? = null

    init {
        this.page = page
        this.buid = buid
        // The ID is copied out of the user object so that the unique index can use it, because the
        // converted user column holds the whole object.
        this.userId = user.userID
        this.user = user
    }
}
