/*
 * Room DAO for chat sessions in msg_session. Sessions are stored one at a time or as a list with
 * REPLACE semantics and can be removed per contact or all at once. They are listed newest first
 * and marked read by msgID or globally.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.baidu.hatch.model.SessionMsgEntity

@Dao
interface MsgSessionDao {

    /**
     * Returns the row id of the stored session; a conflicting existing session is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatSession(session : SessionMsgEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatSession(sessions : ArrayList<SessionMsgEntity>) : List<Long>

    /**
     * Deletes all sessions whose contacterId equals the argument and returns how many went.
     */
    @Query("delete from msg_session where contacterId = :contacter")
    fun deleteChatSessionByContacter(contacter : Long) : Int

    @Query("select * from msg_session order by msgDate desc")
    fun getAllData() : MutableList<SessionMsgEntity>

    @Query("delete from msg_session") fun clearChatSession() : Int

    /**
     * Runs the same query as getAllData, so both return identical lists.
     */
    @Query("select * from msg_session order by msgDate desc")
    fun queryChatSession() : MutableList<SessionMsgEntity>

    @Query("update msg_session set readStatus = 1") abstract fun updateAllRead() : Int
    @Query("update msg_session set readStatus = 1 where msgID = :msgID") abstract fun updateRead(msgID : String) : Int

}
