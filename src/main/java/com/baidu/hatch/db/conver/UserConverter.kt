/*
 * Lets Room store a UserEntity column as Gson JSON text and rebuild it from that text.
 */
package com.baidu.hatch.db.conver

import androidx.room.TypeConverter
import com.baidu.hatch.model.UserEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 功能描述:自定义UserEntity类型转换
 */
class UserConverter {

    @TypeConverter
    fun toData(value: String?): UserEntity? {
        val type = object : TypeToken<UserEntity>() {}.type
        return Gson().fromJson<UserEntity>(value, type)
    }

    @TypeConverter
    fun toString(entity: UserEntity?): String? {
        val type = object : TypeToken<UserEntity>() {}.type
        // Passing the token's type makes Gson serialize by the declared UserEntity type.
        return Gson().toJson(entity, type)
    }
}
