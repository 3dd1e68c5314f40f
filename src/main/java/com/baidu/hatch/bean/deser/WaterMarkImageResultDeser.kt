/*
 * Reads a WaterMarkImageResult: error data comes from the root, then a new Data object takes its
 * imgUrl from data.imgurl.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.WaterMarkImageResult
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class WaterMarkImageResultDeser : JsonDeserializer<WaterMarkImageResult> {
    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WaterMarkImageResult {
        val waterMarkImageResult = WaterMarkImageResult()
        jsonElement?.asJsonObject?.let {
            waterMarkImageResult.parseErrorData(it)
            // The Data object is built and attached whenever the root is an object, even if no
            // data key exists; in that case dataObj is null when passed to JsonUtil.getString.
            WaterMarkImageResult.Data().apply {
                val dataObj = it.getAsJsonObject("data")
                imgUrl = JsonUtil.getString(dataObj, "imgurl")
            }.also {
                waterMarkImageResult.data = it
            }
        }
        return waterMarkImageResult
    }
}
