/*
 * Room DAO over msg_notice that stores, pages, clears and marks notices read. All reads sort by
 * msgDate descending, so page offsets count from the newest notice.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.baidu.hatch.model.NoticeMsgEntity

@Dao
interface MsgNoticeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertAllData(dataList : MutableList<NoticeMsgEntity>) : MutableList<Long>
    @Query("select * from msg_notice order by msgDate desc") abstract fun getAllData() : MutableList<NoticeMsgEntity>
    /**
     * The first argument is an offset and the second a count: getDataByPage(10, 10) skips the ten
     * newest rows.
     */
    @Query("select * from msg_notice order by msgDate desc limit :limit,:range") abstract fun getDataByPage(limit : Int, range : Int) : MutableList<NoticeMsgEntity>
    @Query("delete from msg_notice") abstract fun clearData() : Int
    @Query("select * from msg_notice where readStatus = 0 order by msgDate desc ") abstract fun getUnreadData() : MutableList<NoticeMsgEntity>
    /**
     * Sets readStatus to 1 on every row, after which getUnreadData returns an empty list.
     */
    @Query("update msg_notice set readStatus = 1") abstract fun updateAllRead() : Int
    @Query("update msg_notice set readStatus = 1 where msgID = :msgID") abstract fun updateRead(msgID : String) : Int
}
