/*
 * Caches card lists per page and buid in card_table. saveList wraps each CardEntity in a CardTable
 * row and inserts the batch, and queryList reads the rows back in _id order and unwraps their
 * cards. The delete queries clear one page, one card, everything, or every user except the given
 * one.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.baidu.hatch.db.table.CardTable
import com.baidu.hatch.model.CardEntity

/**
 * 功能描述:卡片缓存
 */
@Dao
interface CardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllData(list: List<CardTable>)

    @Transaction
    fun saveList(page: Int, buid: String, list: List<CardEntity>) {
        // An empty buid or an empty list writes nothing.
        if (buid.isEmpty() || list.isEmpty()) {
            return
        }
        val tables = mutableListOf<CardTable>()
        list.forEach {
            tables.add(CardTable(page, buid, it))
        }
        insertAllData(tables)
    }

    @Transaction
    fun queryList(page: Int, buid: String): ArrayList<CardEntity> {
        val result: ArrayList<CardEntity> = arrayListOf()
        if (buid.isEmpty()) {
            return result
        }
        queryCardByPage(page, buid).forEach {
            // Rows whose card is null are skipped, so the result can be shorter than the row
            // count.
            it.card?.let { card -> result.add(card) }
        }
        return result
    }

    @Query("select * from card_table where page = :page and buid = :buid order by _id asc")
    fun queryCardByPage(page: Int, buid: String): List<CardTable>

    @Query("delete from card_table where page = :page and buid = :buid")
    fun deleteCardByPage(page: Int, buid: String)

    @Query("delete from card_table where page = :page and buid = :buid and cardId = :cardId")
    fun deleteCardById(page: Int, buid: String, cardId: String)

    @Query("delete from card_table")
    fun clearAllData()

    /**
     * Removes the rows of every other buid.
     */
    @Query("delete from card_table where buid != :buid")
    fun clearDataNotUser(buid: String)
}
