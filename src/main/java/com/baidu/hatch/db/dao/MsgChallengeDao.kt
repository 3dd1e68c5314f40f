/*
 * Room data access for the msg_challenge table. Rows are written in batches, read newest first by
 * msgDate (all, one page, or unread only), and marked read one at a time or all at once.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.baidu.hatch.model.ChallengeMsgEntity

@Dao
interface MsgChallengeDao {
    /**
     * Uses REPLACE, so an incoming row that conflicts with a stored one overwrites it; the result
     * holds one row id per inserted entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertAllData(dataList : MutableList<ChallengeMsgEntity>) : MutableList<Long>
    @Query("select * from msg_challenge order by msgDate desc") abstract fun getAllData() : MutableList<ChallengeMsgEntity>
    /**
     * SQLite reads "limit a,b" as offset a and count b, so getDataByPage(20, 10) returns the 21st
     * to 30th newest rows.
     */
    @Query("select * from msg_challenge order by msgDate desc limit :limit,:range") abstract fun getDataByPage(limit : Int, range : Int) : MutableList<ChallengeMsgEntity>
    @Query("delete from msg_challenge") abstract fun clearData() : Int
    @Query("select * from msg_challenge where readStatus = 0 order by msgDate desc ") abstract fun getUnreadData() : MutableList<ChallengeMsgEntity>
    @Query("update msg_challenge set readStatus = 1") abstract fun updateAllRead() : Int
    @Query("update msg_challenge set readStatus = 1 where msgID = :msgID") abstract fun updateRead(msgID : String) : Int
}
