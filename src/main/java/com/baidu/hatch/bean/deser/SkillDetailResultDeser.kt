/*
 * Fills a SkillDetailResult from a skill's card listing: feed error data and paging go on the root
 * result and on listData, cards come from the data array, and skillinfo becomes the SkillEntity.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.SkillDetailResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.SkillEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SkillDetailResultDeser : JsonDeserializer<SkillDetailResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SkillDetailResult {
        val skillCardListResult = SkillDetailResult()
        json?.asJsonObject?.let {
            skillCardListResult.parseFeedErrorData(it)
            skillCardListResult.listData.parsePagerData(it)

            // Here data is an array, not an object, and its cards replace listData.list outright;
            // with no data array, the list keeps its initial value.
            JsonUtil.getJsonArray(it, "data")
                ?.also { skillCardListResult.listData.list = ModelUtil.parseCardList(it) }
            skillCardListResult.skillInfo = ModelUtil.parseModel(it, "skillinfo", SkillEntity::class.java)
        }
        return skillCardListResult
    }
}
