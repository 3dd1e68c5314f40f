/*
 * Room access to msg_follow. Rows are bulk-inserted with REPLACE on conflict, listed newest first,
 * filtered by readStatus 0 for unread, and flipped to readStatus 1 individually or in bulk.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.baidu.hatch.model.FollowMsgEntity

@Dao
interface MsgFollowDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertAllData(dataList : MutableList<FollowMsgEntity>) : MutableList<Long>
    @Query("select * from msg_follow order by msgDate desc") abstract fun getAllData() : MutableList<FollowMsgEntity>
    /**
     * Removes every follow row and returns how many were deleted.
     */
    @Query("delete from msg_follow") abstract fun clearData() : Int
    @Query("select * from msg_follow where readStatus = 0 order by msgDate desc ") abstract fun getUnreadData() : MutableList<FollowMsgEntity>
    @Query("update msg_follow set readStatus = 1") abstract fun updateAllRead() : Int
    @Query("update msg_follow set readStatus = 1 where msgID = :msgID") abstract fun updateRead(msgID : String) : Int

}
