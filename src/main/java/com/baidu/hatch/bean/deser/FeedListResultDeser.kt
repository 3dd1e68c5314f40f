/*
 * Builds a FeedListResult from a feed response. Error fields come from the root, then each element
 * of data.itemlist.items becomes a FeedTable appended to the result's list. The item's layout
 * picks a template from feedTemplateMap, and that template's dataClass decides how the item's data
 * object is parsed into the MixedDataEntity stored on the row.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.MixedDataEntity
import com.baidu.hatch.model.feedTemplateMap
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FeedListResultDeser : JsonDeserializer<FeedListResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeedListResult {
        // A null element returns an empty result before any error data is parsed.
        val parentObj = json?.asJsonObject ?: return FeedListResult()

        val feedListResult = FeedListResult()
        feedListResult.parseFeedErrorData(parentObj)

        parentObj.getAsJsonObject("data")?.getAsJsonObject("itemlist")
            ?.also { listObj ->
                feedListResult.ext = listObj.getAsJsonObject("policies")?.get("business_ext")?.asString
                listObj.getAsJsonArray("items")?.forEach {
                    val childObj = it?.asJsonObject ?: return@forEach
                    val feedList = feedListResult.data.list
                    val feedTable = FeedTable()
                    feedTable.nid = JsonUtil.getString(childObj, "id")
                    // 获取解析model的关键信息
                    feedTable.layout = JsonUtil.getString(childObj, "layout")

                    // 获取策略信息，客户端上报
                    JsonUtil.getJsonObject(childObj, "feedback")?.apply {
                        try {
                            // A failure here is printed and swallowed, so a bad feedback block
                            // leaves feedbackExt at its default and the item is still kept.
                            feedTable.feedbackExt = JsonUtil.getString(this, "ext", "") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    MixedDataEntity().also { item ->
                        item.layout = feedTable.layout
                        // A layout with no template leaves entity unset, but the item is still
                        // stored; a CardEntity template goes through parseCard on the data object,
                        // and any other class goes through parseModel with key data.
                        feedTemplateMap[item.layout]?.dataClass?.also { dataClass ->
                            if (dataClass == CardEntity::class) {
                                item.entity = ModelUtil.parseCard(childObj.getAsJsonObject("data"))
                            } else {
                                item.entity = ModelUtil.parseModel(childObj, "data", dataClass.java)
                            }
                        }
                        feedTable.data = item
                    }
                    // Called only after nid, layout, feedbackExt and data are assigned.
                    feedTable.patchReportData()
                    feedList.add(feedTable)
                }
            }
        return feedListResult
    }
}
