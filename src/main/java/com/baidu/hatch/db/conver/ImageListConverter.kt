/*
 * Lets Room store a list of ImageEntity as a Gson JSON array and read it back.
 */
package com.baidu.hatch.db.conver

import androidx.room.TypeConverter
import com.baidu.hatch.model.ImageEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 功能描述:自定义ImageEntity List类型转换
 */
class ImageListConverter {

    @TypeConverter
    fun toData(value: String?): List<ImageEntity>? {
        // The anonymous TypeToken keeps the element type, so each array item becomes an
        // ImageEntity.
        val type = object : TypeToken<List<ImageEntity>>() {}.type
        return Gson().fromJson<MutableList<ImageEntity>>(value, type)
    }

    @TypeConverter
    fun toString(list: List<ImageEntity>?): String? {
        return Gson().toJson(list)
    }
}
