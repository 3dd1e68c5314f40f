/*
 * Produces a RandomNameResult holding error data and the name string read straight from the root
 * object.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.RandomNameResult
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RandomNameResultDeser : JsonDeserializer<RandomNameResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RandomNameResult {
        val randomNameResult = RandomNameResult()
        // The name key is looked up at the top level beside the error fields; a null element gives
        // an unfilled result.
        json?.asJsonObject?.let {
            randomNameResult.parseErrorData(it)
            randomNameResult.randomName = JsonUtil.getString(it, "name")
        }
        return randomNameResult
    }
}
