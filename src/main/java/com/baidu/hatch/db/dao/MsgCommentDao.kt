/*
 * Room queries over msg_comment. Batch inserts replace conflicting rows, reads are ordered by
 * msgDate descending, and readStatus 0 marks unread rows until one of the two update queries sets
 * it to 1.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.baidu.hatch.model.CommentMsgEntity

@Dao
interface MsgCommentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) abstract fun insertAllData(dataList : MutableList<CommentMsgEntity>) : MutableList<Long>
    @Query("select * from msg_comment order by msgDate desc") abstract fun getAllData() : MutableList<CommentMsgEntity>
    /**
     * The limit argument is the row offset and range is the page size, so (0, 15) gives the first
     * 15 newest comments.
     */
    @Query("select * from msg_comment order by msgDate desc limit :limit,:range") abstract fun getDataByPage(limit : Int, range : Int) : MutableList<CommentMsgEntity>
    @Query("delete from msg_comment") abstract fun clearData() : Int
    @Query("select * from msg_comment where readStatus = 0 order by msgDate desc ") abstract fun getUnreadData() : MutableList<CommentMsgEntity>
    @Query("update msg_comment set readStatus = 1") abstract fun updateAllRead() : Int
    /**
     * Returns the number of rows changed; 0 means no stored comment has that msgID.
     */
    @Query("update msg_comment set readStatus = 1 where msgID = :msgID") abstract fun updateRead(msgID : String) : Int

}
