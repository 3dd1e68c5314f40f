/*
 * Specializes the generic list deserializer for comments. The parent parses the CommentEntity list
 * and paging, the result is wrapped in a CommentListResult, and the total comment count is then
 * read from "data_ext".
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CommentListResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.model.CommentEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * CommentListResult自定义反序列化器
 */
class CommentListResultDeser : CommonListResultDeser<CommentEntity>(CommentEntity::class.java) {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommentListResult {
        // The parent output is passed to the CommentListResult constructor, which carries the
        // common list fields over.
        val result = CommentListResult(super.deserialize(jsonElement, typeOfT, context))
        result.let {
            val jsonObject = jsonElement?.asJsonObject
            if (jsonObject != null) {
                val dataExt = JsonUtil.getJsonObject(jsonObject, "data_ext")
                if (null != dataExt) {
                    // commentCount keeps its default when "data_ext" is missing.
                    result.commentCount = JsonUtil.getLong(dataExt, "comment_count")
                }
            }
        }
        return result
    }
}
