/*
 * Caches feed items in feed_table, keyed by tab_id plus main_tab for lists and by card_id for
 * single items. updateById serializes a MixedDataEntity into the data column through
 * MixedDataConverter, so that column holds the layout-plus-data JSON.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import androidx.room.Update
import com.baidu.hatch.db.conver.MixedDataConverter
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.MixedDataEntity

/**
 * 功能描述:Feed cache 缓存
 */
@Dao
interface FeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllData(list: List<FeedTable>)

    @Update(entity = FeedTable::class)
    fun updateByFeedTable(feedTable: FeedTable)

    /**
     * Returns at most maxCount rows, 50 by default, with the lowest _id first.
     */
    @Query("select * from feed_table where tab_id = :tabId and main_tab = :mainTab order by _id asc limit :maxCount")
    fun queryByTab(tabId: String, mainTab: String, maxCount: Int = 50): List<FeedTable>

    @Query("select * from feed_table where card_id = :nid")
    fun queryByNid(nid: String): List<FeedTable>

    @Query("delete from feed_table where tab_id = :tabId and main_tab = :mainTab")
    fun deleteByTab(tabId: String, mainTab: String)

    /**
     * Unlike queryByNid, this delete is limited to one main_tab.
     */
    @Query("delete from feed_table where card_id = :nid and main_tab = :mainTab")
    fun deleteByNid(nid: String, mainTab: String)

    @Query("update feed_table set data = :newCard where card_id = :cardId")
    @TypeConverters(MixedDataConverter::class)
    fun updateById(cardId: String?, newCard: MixedDataEntity?)

    @Query("delete from feed_table")
    fun clearAllData()
}
