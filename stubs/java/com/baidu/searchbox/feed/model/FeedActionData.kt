// Stand-in for the maker's feed SDK model (not served by any registry): one feedback action,
// kept as the JSON object it was read from and written back unchanged.
package com.baidu.searchbox.feed.model

import org.json.JSONObject

class FeedActionData private constructor(private val json: JSONObject) {
    companion object {
        @JvmStatic
        fun parseFromJSON(json: JSONObject): FeedActionData = FeedActionData(json)

        @JvmStatic
        fun parseToJSON(data: FeedActionData?): JSONObject? = data?.json
    }
}
