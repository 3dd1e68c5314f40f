/*
 * Builds a FeedListResult from cached rows, keeping in input order only the rows whose data has a
 * non-null entity that passes isValid. An empty list gives an empty result.
 */
package com.baidu.upup.ui.feed

import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.db.table.FeedTable

fun fillFeedData(cachedData: List<FeedTable>): FeedListResult {
    val result = FeedListResult()
    if (cachedData.isNotEmpty()) {
        for (table in cachedData) {
            if (table.data?.entity != null && table.data!!.entity!!.isValid()) {
                // Runs only on the rows that are kept, before they are added.
                table.patchReportData()
                result.data.list.add(table)
            }
        }
    }
    return result
}
