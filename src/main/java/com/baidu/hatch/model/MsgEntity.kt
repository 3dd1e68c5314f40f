/*
 * Shared message columns with no table of their own; Room copies these fields into the table of
 * each @Entity subclass.
 */
package com.baidu.hatch.model

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

open class MsgEntity : HAObjectEntity() {
    /**
     * A null _id lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Long? = null
    @ColumnInfo(name = "userID")
    var userID: String? = null

    @ColumnInfo(name = "type")
    var type: Int = 0

    @ColumnInfo(name = "msgDate")
    var msgDate: Long = 0
    @ColumnInfo(name = "msgID")
    var msgID: String? = null

    @ColumnInfo(name = "contacterId")
    var contacterId: Long? = null

    @ColumnInfo(name = "userName")
    var userName: String? = null

    @ColumnInfo(name = "userPortrait")
    var userPortrait: String? = null
    /**
     * New objects start with userType 1 and readStatus 1 until these are set.
     */
    @ColumnInfo(name = "userType")
    var userType: Int? = 1
    @ColumnInfo(name = "followState")
    var followState: Int = 0
    @ColumnInfo(name = "readStatus")
    var readStatus: Int = 1
}
