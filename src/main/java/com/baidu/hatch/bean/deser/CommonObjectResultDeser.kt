/*
 * Deserializer that reads the top-level object through parseErrorData and keeps the "data" member
 * as an unparsed JsonObject on CommonObjectResult, leaving it to the caller to interpret.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CommonObjectResult
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * CommonObjectResult自定义反序列化器
 */
class CommonObjectResultDeser : JsonDeserializer<CommonObjectResult> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommonObjectResult {
        val result = CommonObjectResult()
        val jsonObject = jsonElement?.asJsonObject
        // A null element skips both steps, so data keeps its initial value.
        if (jsonObject != null) {
            result.parseErrorData(jsonObject)
            result.data = JsonUtil.getJsonObject(jsonObject, "data")
        }
        return result
    }
}
