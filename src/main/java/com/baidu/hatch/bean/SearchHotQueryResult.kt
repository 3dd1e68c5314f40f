/*
 * Response whose nested data holds a list of hot-query entries, which starts empty.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.SearchHotQueryEntity

class SearchHotQueryResult : BaseBean() {
    val data = Data()

    class Data() {
        val list: MutableList<SearchHotQueryEntity> = ArrayList()
    }

}
