/*
 * Generic list deserializer that passes the top-level object to parseErrorData and parsePagerData,
 * then parses the "data" member into a list of targetType. It is open, and CommentListResultDeser
 * builds on it.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CommonListResult
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * CommonListResult自定义反序列化器
 */
open class CommonListResultDeser<T>(private val targetType: Class<T>? = null) : JsonDeserializer<CommonListResult<T>> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommonListResult<T> {
        val result = CommonListResult<T>()
        val jsonObject = jsonElement?.asJsonObject
        if (jsonObject != null) {
            result.parseErrorData(jsonObject)
            result.resultData.parsePagerData(jsonObject)
            // Without a targetType, the list stays as created.
            targetType?.let {
                result.resultData.list = ModelUtil.parseModelList(jsonObject, "data", targetType)
            }
        }
        return result
    }
}
