/*
 * Turns a reply-post response into a CommentReplyResult. After parseErrorData, it walks data then
 * ret. It copies ret's flat fields into a new CommentEntity with a nested UserEntity, then stores
 * that entity on the result's existing data holder.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.CommentReplyResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.UserEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * CommentReplyResult自定义反序列化器
 */
class CommentReplyResultDeser : JsonDeserializer<CommentReplyResult> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommentReplyResult {
        var result = CommentReplyResult()
        var jsonObject = json?.asJsonObject
        if (jsonObject != null) {
            result.parseErrorData(jsonObject)
            var  dataObj = JsonUtil.getJsonObject(jsonObject, "data")
            if (null != dataObj) {
                // If "data" or "ret" is missing, nothing is assigned to result.data.commentEntity.
                var  retObj = JsonUtil.getJsonObject(dataObj, "ret")
                if (null != retObj) {
                    var commentEntity = result.data
                    var commentItem = CommentEntity()
                    // JSON names differ from the entity fields: reply_id becomes commentId and
                    // parent_id becomes commentParentId.
                    commentItem.commentId = JsonUtil.getString(retObj, "reply_id")
                    commentItem.commentParentId = JsonUtil.getString(retObj, "parent_id")
                    // The author fields user_id, uname and avatar sit flat inside ret and are
                    // regrouped here into a UserEntity.
                    UserEntity().let {
                        it.userID = JsonUtil.getString(retObj, "user_id")
                        it.name = JsonUtil.getString(retObj, "uname")
                        it.iconUrl = JsonUtil.getString(retObj, "avatar")
                        commentItem.user = it
                    }
                    commentItem.content = JsonUtil.getString(retObj, "content")
                    // create_time is read as a long into publishDate.
                    commentItem.publishDate = JsonUtil.getLong(retObj, "create_time")

                    commentEntity.commentEntity = commentItem
                }
            }
        }
        return result
    }

}
