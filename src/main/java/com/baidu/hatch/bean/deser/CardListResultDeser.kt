/*
 * Gson deserializer for card lists. It passes the top-level object to parseErrorData and
 * parsePagerData, then turns the "data" array into cards. The class is open so subclasses can
 * extend it.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CardListResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * CardListResult自定义反序列化器
 */
open class CardListResultDeser : JsonDeserializer<CardListResult> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CardListResult {
        var result = CardListResult()
        // A null element skips all parsing and returns a default CardListResult.
        var jsonObject = json?.asJsonObject
        if (jsonObject != null) {
            result.parseErrorData(jsonObject)
            result.listData.parsePagerData(jsonObject)
            var jsonArray = JsonUtil.getJsonArray(jsonObject, "data")
            // When getJsonArray returns null, listData.list stays as CardListResult created it.
            if (null != jsonArray) {
                result.listData.list = ModelUtil.parseCardList(jsonArray)
            }
        }
        return result
    }

}
