/*
 * Room entity for cached feed items. The mixed payload is stored through MixedDataConverter,
 * beside string columns for layout, feedback, card id, main tab and tab id. The helper methods
 * classify a row by mainTab, build a channel id from mainTab and tabId, and copy report fields
 * into an in-memory UPReportInfo.
 */
package com.baidu.hatch.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.baidu.hatch.db.conver.MixedDataConverter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.MixedDataEntity
import com.baidu.hatch.model.UPReportInfo

@Entity(tableName = "feed_table")
class FeedTable {
    @PrimaryKey(autoGenerate = true)
    var _id : Long? = null

    @ColumnInfo(name = "data")
    @TypeConverters(MixedDataConverter::class) var data : MixedDataEntity? = null

    @ColumnInfo(name = "layout") var layout : String? = null
    @ColumnInfo(name = "feedbackExt") var feedbackExt : String? = null
    /**
     * The Kotlin property is nid, but the column it maps to is named card_id.
     */
    @ColumnInfo(name = "card_id") var nid : String? = null
    @ColumnInfo(name = "main_tab") var mainTab : String? = null
    @ColumnInfo(name = "tab_id") var tabId : String? = null

    @Ignore private var channelId : String? = null

    /**
     * Not persisted, so each row loaded by Room starts with a fresh UPReportInfo until
     * patchReportData fills it.
     */
    @Ignore var reportInfo : UPReportInfo = UPReportInfo()

    /**
     * True only when mainTab is exactly "home" or "challenge".
     */
    fun checkIsFeed() = mainTab == FEED_MAIN_TAB_HOME || mainTab == FEED_MAIN_TAB_CHALLENGE

    /**
     * Returns null when either tabId or mainTab is null or empty. Otherwise it joins them with an
     * underscore: mainTab "home" and tabId "7" give "home_7".
     */
    fun getChannelId() : String? {
        if (tabId.isNullOrEmpty()) {
            return null
        }
        if (mainTab.isNullOrEmpty()) {
            return null
        }
        return "${mainTab}_${tabId}"
    }

    fun patchReportData() {
        reportInfo.layout = this.layout
        reportInfo.feedbackExt = this.feedbackExt

        (data?.entity as? CardEntity)?.nid?.let {
            reportInfo.nid = it
        }
    }
}
