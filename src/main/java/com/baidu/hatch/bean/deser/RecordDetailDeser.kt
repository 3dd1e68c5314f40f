/*
 * Parses a record detail response into a RecordDetailResult: error and pager data come from the
 * root, then user info, summaries and challenge records come from the data object.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.RecordDetailResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.CheckSummaryEntity
import com.baidu.hatch.model.UserEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RecordDetailDeser : JsonDeserializer<RecordDetailResult> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?,
                               context: JsonDeserializationContext?): RecordDetailResult {
        val recordDetailResult = RecordDetailResult()
        jsonElement?.asJsonObject?.let {
            recordDetailResult.parseErrorData(it)
            recordDetailResult.parsePagerData(it)
            // Inside this block, it is the data object and shadows the root; a missing data key
            // leaves userEntity and both lists as constructed.
            JsonUtil.getJsonObject(it, "data")?.let {
                recordDetailResult.userEntity = ModelUtil.parseModel(it, "user_info", UserEntity::class.java)
                // addAll appends, so these lists keep whatever the new result was created with.
                recordDetailResult.summaryList.addAll(ModelUtil.parseModelList(it, "summary", CheckSummaryEntity::class.java))

                it.getAsJsonArray("challenge_list")?.apply {
                    recordDetailResult.challengeRecordList.addAll(ModelUtil.parseCardList(this, true))
                }
            }
        }
        return recordDetailResult
    }
}
