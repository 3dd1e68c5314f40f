/*
 * Room DAO for msg_praised. Lists come back newest first, and getUnreadData selects only rows
 * whose readStatus is still 0.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.baidu.hatch.model.PraisedMsgEntity

@Dao
interface MsgPraisedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertAllData(dataList : MutableList<PraisedMsgEntity>) : MutableList<Long>
    @Query("select * from msg_praised order by msgDate desc") abstract fun getAllData() : MutableList<PraisedMsgEntity>
    /**
     * With limit as the offset and range as the count, (5, 5) returns rows 6 to 10 by descending
     * msgDate.
     */
    @Query("select * from msg_praised order by msgDate desc limit :limit,:range") abstract fun getDataByPage(limit : Int, range : Int) : MutableList<PraisedMsgEntity>
    @Query("delete from msg_praised") abstract fun clearData() : Int
    @Query("select * from msg_praised where readStatus = 0 order by msgDate desc ") abstract fun getUnreadData() : MutableList<PraisedMsgEntity>
    @Query("update msg_praised set readStatus = 1") abstract fun updateAllRead() : Int
    /**
     * Only the row whose msgID matches is changed; the return value is the count of updated rows.
     */
    @Query("update msg_praised set readStatus = 1 where msgID = :msgID") abstract fun updateRead(msgID : String) : Int
}
