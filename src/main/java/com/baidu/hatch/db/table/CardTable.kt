/*
 * Room entity that stores one CardEntity per page and buid. The unique index on page, buid and
 * cardId allows the same card only once within a page for a given buid.
 */
package com.baidu.hatch.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.baidu.hatch.db.conver.CardConverter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.HAObjectEntity

@Entity(
    tableName = "card_table", indices = [Index(
        unique = true, value = ["page", "buid", "cardId"]
    )]
)
/**
 * The constructor values are copied into the columns by init. For example, CardTable(2, "u1",
 * card) yields page 2, buid "u1" and cardId equal to card.cardID.
 */
class CardTable(page : Int, buid : String, card : CardEntity) : HAObjectEntity() {

    @ColumnInfo(name = "page") var page = -1

    @PrimaryKey(autoGenerate = true)
    var _id : Long? = null

    @ColumnInfo(name = "buid")
    var buid : String? = null

    @ColumnInfo(name = "cardId")
    var cardId : String? = null

    /**
     * CardConverter turns the whole card into a single column value and back.
     */
    @ColumnInfo(name = "card")
    @TypeConverters(CardConverter::class)
    var card : CardEntity? = null

    init {
        this.page = page
        this.buid = buid
        // Copying cardID into its own column lets the unique index and queries use it without
        // reading the converted card column.
        this.cardId = card.cardID
        this.card = card
    }
}
