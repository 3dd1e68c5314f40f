/*
 * Represents one comment or reply together with its nested replies, built from a JsonObject by the
 * first constructor. The constructor maps flat user fields into a fresh UserEntity, parses the
 * replied-to author and the sub_list replies, then points every parsed reply's parent id at this
 * comment. As a result isTopLevel is false for each reply whenever this comment has a non-empty id
 * other than "0".
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonObject

class CommentEntity : HAObjectEntity {
    var subBase = ""

    var cardId: String? = null
    var commentId: String? = null //评论id
    var commentParentId: String? = null //回复的评论id
    var content: String? = null //评论内容
    var user: UserEntity? = null
    var replyToUser: UserEntity? = null //回复用户
    var publishDate: Long = 0 //发布时间
    var likeNum: Int = 0 //喜欢次数
    var isLike: Boolean = false //是否喜欢
    var isSelf: Boolean = false //是否本人
    var isAuthor: Boolean = false //作者
    var subCommentsTips: String? = null // 二级回复弹窗中的提示.

    var isThirdReply = false
    var isDoingLikeRequest = false // 是否正在进行点赞请求

    var subCommentsNum: Int = 0 //子评论个数
    var subComments: java.util.ArrayList<CommentEntity>? = null

    /**
     * True when parent_id is null, empty or "0"; for example, parent "0" gives a top-level comment
     * and parent "57" gives a reply.
     */
    val isTopLevel: Boolean
        get() = commentParentId.isNullOrEmpty() || commentParentId == "0" //parent_id = 0时一级评论，大于0是回复评论

    constructor(data: JsonObject) : super() {
        cardId = JsonUtil.getString(data, "topic_id")

        commentId = JsonUtil.getString(data, "reply_id")
        commentParentId = JsonUtil.getString(data, "parent_id")

        content = JsonUtil.getString(data, "content")
        // The author comes from the flat keys uid, user_name, user_icon and certification, not
        // from a nested object.
        user = UserEntity().apply {
            userID = JsonUtil.getString(data, "uid")
            name = JsonUtil.getString(data, "user_name")
            iconUrl = JsonUtil.getString(data, "user_icon")
            certificationList = ModelUtil.parseModelList(data, "certification", CertificationEntity::class.java)

        }
        replyToUser = ModelUtil.parseModel(data, "replied_author", UserEntity::class.java, true)

        publishDate = JsonUtil.getLong(data, "create_time")
        likeNum = JsonUtil.getInt(data, "like_num")
        isLike = JsonUtil.getBoolean(data, "is_like")
        isSelf = JsonUtil.getBoolean(data, "is_self")
        isAuthor = JsonUtil.getBoolean(data, "is_author")
        subCommentsNum = JsonUtil.getInt(data, "reply_count")


        subComments = ModelUtil.parseModelList(data, "sub_list", CommentEntity::class.java)
        // Overrides any parent_id the reply carried in its own JSON.
        subComments?.forEach {
            //子评论的父评论指向当前评论
            it.commentParentId = commentId
        }
    }

    constructor() : super()
}
