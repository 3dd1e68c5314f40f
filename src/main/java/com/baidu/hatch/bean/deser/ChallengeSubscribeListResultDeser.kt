/*
 * Builds a ChallengeSubscribeListResult from a subscription feed response. deserialize reads feed
 * error data and paging from the top-level object. Only when "data" is an object does it fill five
 * card lists through parseChallengeList and four integer counters. Each array item must wrap its
 * card in a nested "data" object.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.ChallengeSubscribeListResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.CardEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * ChallengeSubscribeListResult自定义反序列化器
 */
class ChallengeSubscribeListResultDeser : JsonDeserializer<ChallengeSubscribeListResult> {

    /**
     * Returns an empty list when the field is absent or not an array. Items for which parseCard
     * returns null are dropped, so [{"data":{...}}, {"data":{...}}] yields at most two cards.
     */
    private fun parseChallengeList(jsonObject: JsonObject, fieldName: String): List<CardEntity> {
        var list = ArrayList<CardEntity>()
        val jsonElement = jsonObject.get(fieldName)
        if (jsonElement != null && jsonElement.isJsonArray) {
            val json = jsonElement.asJsonArray
            if (null != json) {
                for (item in json) {
                    // Gson's asJsonObject throws if an item is not a JSON object.
                    val itemObj = item.asJsonObject
                    val cardEntity = ModelUtil.parseCard(JsonUtil.getJsonObject(itemObj, "data"))
                    if (null != cardEntity) {
                        list.add(cardEntity)
                    }
                }
            }
        }
        return list
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ChallengeSubscribeListResult {
        var result = ChallengeSubscribeListResult()
        var jsonObject = json?.asJsonObject
        if (jsonObject != null) {
            result.parseFeedErrorData(jsonObject)
            result.data.parsePagerData(jsonObject)
            var dataObject = jsonObject.get("data")
            // The type check means a "data" that is null or an array leaves every list and counter
            // at its default.
            if (null != dataObject && dataObject is JsonObject) {
                result.data.unify = parseChallengeList(dataObject, "unify")
                result.data.finish = parseChallengeList(dataObject, "finish")
                result.data.recommend = parseChallengeList(dataObject, "recommend")
                result.data.inProgress = parseChallengeList(dataObject, "inprogress")
                result.data.unStart = parseChallengeList(dataObject, "unstart")
                // The counters come from separate members, such as inprogress_num, rather than
                // from the sizes of the parsed lists.
                result.data.inProgressNum = JsonUtil.getInt(dataObject, "inprogress_num")
                result.data.unStartNum = JsonUtil.getInt(dataObject, "unstart_num")
                result.data.recordDays = JsonUtil.getInt(dataObject, "record_days")
                result.data.subscribeCount = JsonUtil.getInt(dataObject, "subscribe_count")
            }
        }
        return result
    }


}
