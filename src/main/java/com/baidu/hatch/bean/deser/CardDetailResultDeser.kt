/*
 * Gson deserializer for a card-detail response. It hands the top-level object to parseErrorData,
 * then parses the "data" object with ModelUtil.parseCard and wraps the card in a fresh Data.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CardDetailResult
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * CardDetailResult自定义反序列化器
 */
class CardDetailResultDeser : JsonDeserializer<CardDetailResult> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CardDetailResult {
        val result = CardDetailResult()
        var jsonObject = jsonElement?.asJsonObject
        if (jsonObject != null) {
            result.parseErrorData(jsonObject)
            val data = CardDetailResult.Data()
            // Gson's getAsJsonObject returns null when "data" is absent and throws when "data" is
            // not an object.
            data.entity = ModelUtil.parseCard(jsonObject.getAsJsonObject("data"))
            result.detailData = data
        }
        return result
    }
}
