/*
 * Converts a CardEntity to and from the JSON text that Room stores. It reads the cardType field
 * first, so Gson deserializes into the concrete model type that getCardModelType returns.
 */
package com.baidu.hatch.db.conver

import androidx.room.TypeConverter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.getCardModelType
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 功能描述:CardEntity 与 JSON 字符串互转
 */
class CardConverter {

    @TypeConverter
    fun toData(value: String?): CardEntity? {
        // Stays null when the text is null, unparseable or lacks cardType, and getCardModelType
        // then receives null.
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
    fun toString(list: CardEntity?): String? {
        return Gson().toJson(list, getCardModelType(list?.cardType))
    }
}
