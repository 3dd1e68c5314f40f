/*
 * Holds one search keyword, set directly or read with optString, which yields an empty string when
 * the key is missing.
 */
package com.baidu.hatch.model

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class SearchHistoryEntity: HAObjectEntity {

    @SerializedName("keyword")
    var keyword: String? = null

    constructor(keyword: String) {
        this.keyword = keyword
    }

    constructor(jsonObject: JSONObject) {
        keyword = jsonObject.optString("keyword")
    }
}
