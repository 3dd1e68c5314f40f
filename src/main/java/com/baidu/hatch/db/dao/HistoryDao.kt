/*
 * Records per-buid viewing history of cards in history_table. saveHistory stamps each valid card
 * with the current time. getHistoryList returns the user's entries newer than a 90-day cutoff,
 * newest first, then deletes the older ones in the same transaction.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.baidu.hatch.db.table.HistoryEntity
import com.baidu.hatch.model.CardEntity

/**
 * 功能描述:历史记录
 */
@Dao
interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(history: HistoryEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllData(list: List<HistoryEntity>)

    @Transaction
    fun saveHistory(buid: String, card: CardEntity): Boolean {
        // An empty buid, or a card whose isValid() is false, is not stored and returns false.
        if (buid.isEmpty() || !card.isValid()) {
            return false
        }
        val ts = System.currentTimeMillis()
        // insertData returns the new rowId, and a positive value counts as success.
        return insertData(HistoryEntity(buid, ts, card)) > 0
    }

    @Transaction
    fun getHistoryList(buid: String): ArrayList<HistoryEntity> {
        val result: ArrayList<HistoryEntity> = arrayListOf()
        if (buid.isEmpty()) {
            return result
        }
        // 只保留 90 天内的记录
        val date = System.currentTimeMillis() - 7776000000L
        queryData(buid, date)?.let {
            it.forEach { card ->
                result.add(card)
            }
        }
        // Pruning runs after reading, so expired rows are removed on each list fetch.
        clearDataByDate(buid, date)
        return result
    }

    @Query("select * from history_table where buid = :buid and date > :date order by date desc")
    fun queryData(buid: String, date: Long): List<HistoryEntity>

    @Query("delete from history_table where buid = :buid and date < :date")
    fun clearDataByDate(buid: String, date: Long)

    @Query("delete from history_table where buid = :buid and cardId = :cardId")
    fun deleteDataById(buid: String, cardId: String): Int

    @Query("delete from history_table where buid = :buid")
    fun clearDataByUser(buid: String)

    @Query("delete from history_table where buid != :buid")
    fun clearDataNotUser(buid: String)

    @Query("delete from history_table")
    fun clearAllData()
}
