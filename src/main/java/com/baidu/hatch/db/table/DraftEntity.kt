/*
 * Room entity for saved drafts, one row per buid and createTs pair as enforced by the unique
 * index. The columns hold the draft's cover, tags, title, text content, type and video upload
 * data.
 */
package com.baidu.hatch.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.HAObjectEntity

@Entity(tableName = "draft", indices = [Index(unique = true, value = ["buid", "createTs"])])
class DraftEntity : HAObjectEntity() {
    @PrimaryKey(autoGenerate = true)
    var _id : Long? = null

    companion object {
        /**
         * These are plain vals in a companion object, not compile-time constants. The type column
         * defaults to 0, which matches neither value.
         */
        val DRAFT_TYPE_PHOTO : Int = 1
        val DRAFT_TYPE_VIDEO : Int = 2
    }

    @ColumnInfo(name = "createTs") var createTs : Long? = null

    @ColumnInfo(name = "buid") var buid : String? = null

    @Ignore var card : CardEntity? = null

    @ColumnInfo(name = "cover") var cover : String? = null

    @ColumnInfo(name = "level") var level : Int = 0

    @ColumnInfo(name = "tags") var tags : String? = null

    @ColumnInfo(name = "title") var title : String? = null

    @ColumnInfo(name = "type") var type : Int = 0

    /**
     * The only non-null text column; a new draft starts with an empty string rather than null.
     */
    @ColumnInfo(name = "content") var content : String = ""

    @ColumnInfo(name = "videoCoverData") var videoCoverData : String? = null

    @ColumnInfo(name = "updateTs") var updateTs : Long? = null

    @ColumnInfo(name = "album") var album : String? = null

    @ColumnInfo(name = "videoUploadUrl") var videoUploadUrl : String? = null
}
