/*
 * Maps a search response to a SearchResult: error and pager data come from the root, then the user
 * limit, the merged card list and the user list come from the data object.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.SearchResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.UserEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SearchResultDeser : JsonDeserializer<SearchResult> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SearchResult {
        val searchResult = SearchResult()
        jsonElement?.asJsonObject?.let {
            searchResult.parseErrorData(it)
            searchResult.parsePagerData(it)
            JsonUtil.getJsonObject(it, "data")?.let {
                searchResult.userLimit = JsonUtil.getInt(it, "user_stream_limit")
                // Cards come from the merge_result array and users from user_result; both are
                // appended rather than assigned, so prior list contents stay.
                searchResult.cardList.addAll(ModelUtil.parseCardList(JsonUtil.getJsonArray(it, "merge_result")))
                searchResult.userList.addAll(ModelUtil.parseModelList(it,
                    "user_result", UserEntity::class.java))
            }
        }
        return searchResult
    }
}
