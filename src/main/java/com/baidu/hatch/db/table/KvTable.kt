/*
 * Room entity for a string key-value store; the unique index on key allows at most one row per
 * key.
 */
package com.baidu.hatch.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "key_value_table", indices = [Index(unique = true, value = ["key"])])
class KvTable {
    @PrimaryKey(autoGenerate = true)
    var _id: Long? = null

    /**
     * Nullable in Kotlin, though the unique index still applies to non-null keys.
     */
    @ColumnInfo(name = "key")
    var key : String? = null

    @ColumnInfo(name = "value")
    var value : String? = null
}
