/*
 * Holds the feed lists for one assignId and a duplicate processor for that id, built on first use.
 * displayCache grows through saveData, is read by checked index and is emptied by clearData.
 */
package com.baidu.upup.ui.feed.reportcmd

import com.baidu.hatch.db.table.FeedTable

class DuplicateProcessorManager(private val assignId: String = "home_1") {

    val feedDataDuplicateProcessor: UPDataDuplicateProcessor by lazy {
        UPDataDuplicateProcessor(assignId)
    }

    val displayCache = ArrayList<FeedTable>(INIT_SIZE)
    val mEntireCache = ArrayList<FeedTable>(INIT_SIZE)

    fun clearData() {
        displayCache.clear()
    }

    fun getDataFromDisplayCache(index: Int): FeedTable? {
        // A negative or too-large index yields null instead of throwing.
        return if (index >= 0 && index < displayCache.size) {
            displayCache[index]
        } else {
            null
        }
    }

    fun saveData(list: List<FeedTable>){
        displayCache.addAll(list)
    }


}
