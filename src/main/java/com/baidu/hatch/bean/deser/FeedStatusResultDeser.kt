/*
 * Reads a FeedStatusResult: error data comes from the root object, then hasNew comes from
 * data.has_new.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.FeedStatusResult
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FeedStatusResultDeser : JsonDeserializer<FeedStatusResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeedStatusResult {
        // A null element returns a default result with no error data parsed.
        val parentObj = json?.asJsonObject ?: return FeedStatusResult()

        val feedStatusResult = FeedStatusResult()
        feedStatusResult.parseErrorData(parentObj)

        parentObj.let {
            val dataObj = JsonUtil.getJsonObject(it, "data")
            // Without a data object, hasNew keeps the value the new FeedStatusResult starts with.
            dataObj?.let {
                feedStatusResult.hasNew = JsonUtil.getBoolean(dataObj, "has_new")
            }
        }
        return feedStatusResult
    }
}
