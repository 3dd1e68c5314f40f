/*
 * Fills a CardEntity from one card JSON object, and picks the reflection Type used to deserialize
 * a card from its numeric type. commonDataParse copies scalar fields through JsonUtil and nested
 * lists and objects through ModelUtil. It then reads the optional challenge cards under
 * share_proxy, and builds challengeInfo last. getCardModelType does not depend on it.
 */
package com.baidu.hatch.utils

import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.ShareEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.extensions.urlDecode
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Writes into the given entity in place instead of returning a new one. JSON keys differ from the
 * field names: for example, gem_id feeds cardID and view_num feeds readNum.
 */
fun commonDataParse(cardEntity:CardEntity,data:JsonObject){
    cardEntity.nid = JsonUtil.getString(data,"nid")
    cardEntity.cardID = JsonUtil.getString(data,"gem_id")
    cardEntity.contentType = JsonUtil.getInt(data,"gem_type")
    cardEntity.authorId = JsonUtil.getString(data,"author_id")
    cardEntity.threadId = JsonUtil.getString(data,"thread_id")
    cardEntity.title = JsonUtil.getString(data,"title")
    val descStr = JsonUtil.getString(data, "des")
    cardEntity.des = descStr.urlDecode()
    cardEntity.commentNum = JsonUtil.getInt(data,"comment_count")
    cardEntity.relatedComment =
        ModelUtil.parseModelList(data, "comment_list", CommentEntity::class.java)
    cardEntity.authorThumb = JsonUtil.getInt(data,"author_thumb")
    cardEntity.exposureComment =
        ModelUtil.parseModelList(data, "exposure_comment", CommentEntity::class.java)
    cardEntity.likeNum = JsonUtil.getInt(data,"like_num")
    cardEntity.readNum = JsonUtil.getInt(data,"view_num")
    cardEntity.author = ModelUtil.parseModel<UserEntity>(data, "author", UserEntity::class.java)
    cardEntity.detailUrl = JsonUtil.getString(data,"article_page")
    cardEntity.isLike = JsonUtil.getBoolean(data,"is_like")
    cardEntity.createDate = JsonUtil.getLong(data,"publish_time")
    cardEntity.shareOrder = JsonUtil.getInt(data,"share_order")
    cardEntity.shareData =
        ModelUtil.parseModel<ShareEntity>(data, "dynamic_proxy", ShareEntity::class.java)
    cardEntity.cover = ModelUtil.parseModel(data,"cover",ImageEntity::class.java)
    cardEntity.contentFlag = JsonUtil.getInt(data,"content_flag")
    // Both related cards are set only when share_proxy exists and JsonUtil yields an object for
    // it. Otherwise they keep whatever the entity already held.
    if (data.has("share_proxy")) {
        val shareProxy = JsonUtil.getJsonObject(data,"share_proxy")
        shareProxy?.let { json ->
            cardEntity.relatedChallengeCard = ModelUtil.parseCard(JsonUtil.getJsonObject(json, "challenge"))
            cardEntity.relatedSubChallengeCard = ModelUtil.parseCard(JsonUtil.getJsonObject(json, "subchallenge"))
        }
    }
    // This is checked after every other field is assigned. ChallengeEntity is built from the whole
    // card object, not from a nested key.
    if (cardEntity.isChallenge()) {
        cardEntity.challengeInfo = ChallengeEntity(data)
    }
}

/**
 * Anonymous TypeToken subclasses capture the generic type at runtime. For example, 1 gives
 * ForumCardEntity, 2 gives VideoCardEntity, and null or any other value such as 3 falls back to
 * CardEntity.
 */
fun getCardModelType(cardType: Int?): Type {
    var cardModelType: Type
    cardModelType = when (cardType) {
        1 -> {
            object : TypeToken<ForumCardEntity?>() {}.type
        }
        2 -> {
            object : TypeToken<VideoCardEntity?>() {}.type
        }
        else -> {
            object : TypeToken<CardEntity?>() {}.type
        }
    }
    return cardModelType
}
