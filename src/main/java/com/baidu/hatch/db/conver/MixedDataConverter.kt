/*
 * Stores a MixedDataEntity as a JSON object with two string fields, layout and data. toData looks
 * the layout up in feedTemplateMap to learn which class data holds, and sends card data through
 * parseCard so cardType picks the concrete card model. toString writes the same two fields.
 */
package com.baidu.hatch.db.conver

import androidx.room.TypeConverter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.HAObjectEntity
import com.baidu.hatch.model.MixedDataEntity
import com.baidu.hatch.model.feedTemplateMap
import com.baidu.hatch.utils.getCardModelType
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 功能描述:MixedDataEntity 与 JSON 字符串互转
 */
class MixedDataConverter {

    /**
     * Uses the same cardType lookup as CardConverter.toData, and a missing or unreadable cardType
     * leaves type null.
     */
    private fun parseCard(value: String?): CardEntity? {
        var type: Int? = null
        try {
            value?.let {
                val jsonObject = JSONObject(it)
                if (jsonObject.has("cardType")) {
                    type = jsonObject.getInt("cardType")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Gson().fromJson(value, getCardModelType(type))
    }

    @TypeConverter
    fun toData(value: String?): MixedDataEntity? {
        value?.let {
            // Malformed JSON is not caught here and propagates to the caller.
            val obj = JSONObject(it)
            val layout = obj.optString("layout")
            val data = obj.optString("data")
            var entity: HAObjectEntity? = null
            // 根据 layout 找到对应的数据类型再解析
            feedTemplateMap[layout]?.dataClass?.let {
                entity = if (it == CardEntity::class) {
                    parseCard(data)
                } else {
                    Gson().fromJson(data, it.java)
                }
                val mixEntity = MixedDataEntity()
                mixEntity.layout = layout
                mixEntity.entity = entity
                return mixEntity
            }
        }
        return null
    }

    @TypeConverter
    fun toString(list: MixedDataEntity?): String? {
        list?.let {
            val data = if (it.entity is CardEntity) {
                val cardEntity = it.entity as? CardEntity
                Gson().toJson(cardEntity, getCardModelType(cardEntity?.cardType))
            } else {
                Gson().toJson(it.entity)
            }
            val obj = JSONObject()
            obj.put("layout", it.layout)
            // data holds JSON as a string, which is why toData reads it back with optString.
            obj.put("data", data)
            return obj.toString()
        }
        return null
    }
}
