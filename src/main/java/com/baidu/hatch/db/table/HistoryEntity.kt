/*
 * Room entity for viewing history, keeping a CardEntity together with the buid that saw it and a
 * date value. The unique index on buid and cardId allows only one history row per card for each
 * buid.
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
        tableName = "history_table",
        indices = [Index(unique = true, value = ["buid", "cardId"])]
)
/**
 * init copies the arguments into the columns, taking cardId from card.cardID so the unique index
 * can be checked on a plain column.
 */
class HistoryEntity(buid : String, date : Long, card : CardEntity) : HAObjectEntity() {

    @PrimaryKey(autoGenerate = true)
    var _id: Long? = null

    @ColumnInfo(name = "buid")
    var buid: String? = null

    @ColumnInfo(name = "cardId")
    var cardId: String? = null

    @ColumnInfo(name = "date")
    var date: Long? = null

    /**
     * The card is serialized into one column via CardConverter.
     */
    @ColumnInfo(name = "card")
    @TypeConverters(CardConverter::class)
    var card: CardEntity? = null

    init {
        this.buid = buid
        this.cardId = card.cardID
        this.date = date
        this.card = card
    }
}
