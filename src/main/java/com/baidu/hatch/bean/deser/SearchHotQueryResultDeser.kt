/*
 * Builds a SearchHotQueryResult by reading error data from the root and appending every entry of
 * data.query_array, parsed as SearchHotQueryEntity, to data.list.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.SearchHotQueryResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.SearchHotQueryEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SearchHotQueryResultDeser : JsonDeserializer<SearchHotQueryResult> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?,
                             context: JsonDeserializationContext?): SearchHotQueryResult {
        val searchHotQueryResult = SearchHotQueryResult()
        // A null element or a missing data object returns the result with only what its
        // constructor set, and the hot query list gets no entries.
        jsonElement?.asJsonObject?.let {
            searchHotQueryResult.parseErrorData(it)
            JsonUtil.getJsonObject(it, "data")?.let {
                searchHotQueryResult.data.list.addAll(ModelUtil.parseModelList(it,
                    "query_array", SearchHotQueryEntity::class.java))
            }
        }
        return searchHotQueryResult
    }
}
