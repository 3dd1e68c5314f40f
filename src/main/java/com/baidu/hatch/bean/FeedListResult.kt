/*
 * Feed response holding ext text and a mutable list of FeedTable entries.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.db.table.FeedTable

class FeedListResult : BaseBean() {
    var ext: String? = null
    val data: Data = Data()

    class Data {
        val list: MutableList<FeedTable> = ArrayList()
    }
}
