/*
 * Generic deserializer that reads the top-level object through parseErrorData, then parses the
 * "data" member into one object of targetType with ModelUtil.parseModel.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CommonDetailResult
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * CommonDetailResult自定义反序列化器
 */
class CommonDetailResultDeser<T>(private val targetType: Class<T>? = null) : JsonDeserializer<CommonDetailResult<T>> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommonDetailResult<T> {
        val result = CommonDetailResult<T>()
        val jsonObject = jsonElement?.asJsonObject
        if (jsonObject != null) {
            result.parseErrorData(jsonObject)
            val data = CommonDetailResult.Data<T>()
            // Without a targetType, resultData is still set, but it holds a Data whose entity was
            // never assigned.
            targetType?.let {
                data.entity = ModelUtil.parseModel(jsonObject, "data", targetType)
            }
            result.resultData = data
        }
        return result
    }
}
