/*
 * Builds a PublishChallengeResult from the root object: error data plus cardId, which is read from
 * data as a plain string rather than a nested object.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.PublishChallengeResult
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PublishChallengeResultDeser : JsonDeserializer<PublishChallengeResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PublishChallengeResult {
        val publishSkillResult = PublishChallengeResult()
        // A null element returns the result untouched.
        json?.asJsonObject?.let {
            publishSkillResult.parseErrorData(it)
            publishSkillResult.cardId = JsonUtil.getString(it, "data")
        }
        return publishSkillResult
    }
}
