/*
 * Fills a PublishShareResult from the root object: error data, cardId taken from data as a plain
 * string, and interestInfo parsed as an InterestEntity from the sibling notice key.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.PublishShareResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.InterestEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PublishShareResultDeser : JsonDeserializer<PublishShareResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PublishShareResult {
        val publishShareResult = PublishShareResult()
        // Both keys sit at the root, not under data; a null element leaves every field at its
        // default.
        json?.asJsonObject?.let {
            publishShareResult.parseErrorData(it)
            publishShareResult.cardId = JsonUtil.getString(it, "data")
            publishShareResult.interestInfo = ModelUtil.parseModel(it, "notice", InterestEntity::class.java)
        }
        return publishShareResult
    }
}
