/*
 * Stores string values by string key in key_value_table. saveValueByKey builds a KvTable from a
 * pair and inserts it with REPLACE, and getValueByKey returns the stored value or null.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.baidu.hatch.db.table.KvTable

/**
 * 功能描述:Key-Value 存储表
 */
@Dao
interface KvDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: KvTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(list: List<KvTable>)

    @Query("select * from key_value_table where `key` = :pKey")
    fun queryByKey(pKey: String?): KvTable?

    @Query("select * from key_value_table")
    fun queryAll(): List<KvTable>?

    @Transaction
    fun saveValueByKey(pair: Pair<String, String>) {
        // REPLACE overwrites the existing row when the insert conflicts with it.
        save(KvTable().apply {
            key = pair.first
            value = pair.second
        })

    }

    @Transaction
    fun getValueByKey(key: String?): String? {
        // A null key returns null without querying, and a key with no row also gives null.
        return key?.let {
            queryByKey(it)?.value
        }
    }

    @Query("delete from key_value_table where `key` = :pKey")
    fun deleteByKey(pKey: String?)
}
