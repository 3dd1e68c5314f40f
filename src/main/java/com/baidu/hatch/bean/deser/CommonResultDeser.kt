/*
 * Turns a Gson tree into a CommonResult filled only by what parseErrorData reads from the root
 * object; a null element yields a fresh, unfilled result.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CommonResult
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CommonResultDeser : JsonDeserializer<CommonResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CommonResult {
        val commonResult = CommonResult()
        json?.asJsonObject?.let {
            commonResult.parseErrorData(it)
        }
        return commonResult
    }
}
