/*
 * Lets Room store a CommentEntity column as Gson JSON text and rebuild it from that text.
 */
package com.baidu.hatch.db.conver

import androidx.room.TypeConverter
import com.baidu.hatch.model.CommentEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 功能描述:自定义CommentEntity类型转换
 */
class CommentConverter {

    @TypeConverter
    fun toData(value: String?): CommentEntity? {
        // The TypeToken fixes the target type, and a null value makes Gson return null.
        val type = object : TypeToken<CommentEntity>() {}.type
        return Gson().fromJson<CommentEntity>(value, type)
    }

    @TypeConverter
    fun toString(list: CommentEntity?): String? {
        val type = object : TypeToken<CommentEntity>() {}.type
        return Gson().toJson(list, type)
    }
}
