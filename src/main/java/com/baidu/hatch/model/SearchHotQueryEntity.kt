/*
 * Hot search query text parsed from the hot_query key; isValid rejects a null or empty query so
 * unusable entries can be filtered.
 */
package com.baidu.hatch.model

import android.text.TextUtils
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class SearchHotQueryEntity : HAObjectEntity {

    @SerializedName("hot_query")
    var hotQuery: String? = null

    constructor() : super()

    override fun isValid(): Boolean {
        return !TextUtils.isEmpty(hotQuery)
    }

    constructor(data: JsonObject) : super(data) {
        hotQuery = JsonUtil.getString(data, "hot_query")
    }
}
