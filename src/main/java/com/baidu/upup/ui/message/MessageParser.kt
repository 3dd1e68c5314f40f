/*
 * Turns ChatMsg objects into typed entities for the challenge, comment, fans, like and notice
 * message lists. Most list parsers call parseMessageContent to unwrap the nested JSON and
 * parseMessageUser to fill in sender fields, then copy the message time, the id as a string and
 * the read flag as 1 or 0. The comment parser reads jsonContent directly instead. Each message is
 * parsed inside its own try block, so a message that throws is logged and left out, and the result
 * can be shorter than the input; an empty input gives an empty list. parseMessageMedia builds the
 * related card for likes, comments and notices.
 */
package com.baidu.upup.ui.message

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import com.baidu.android.imsdk.chatuser.db.IMUserManager
import com.baidu.fortunecat.ImRuntime
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeMsgEntity
import com.baidu.hatch.model.CommentMsgEntity
import com.baidu.hatch.model.FollowMsgEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.MsgEntity
import com.baidu.hatch.model.NoticeMsgEntity
import com.baidu.hatch.model.PraisedMsgEntity
import com.baidu.hatch.model.VideoCardEntity
import kotlin.jvm.JvmStatic
import okhttp3.internal.toLongOrDefault
import org.json.JSONException
import org.json.JSONObject

object MessageParser{
    /**
     * Although the return type is nullable, the list is created before the loop and is always
     * returned.
     */
    @JvmStatic
    fun parseMessageChallengeList(msgList :List<ChatMsg>): ArrayList<ChallengeMsgEntity>? {
        var messageEntityList:ArrayList<ChallengeMsgEntity> ?=null
        messageEntityList= ArrayList()
        for(i in msgList.indices){
            try {
                var entity= ChallengeMsgEntity()
                var jsonContetn = parseMessageContent(msgList[i])
                parseMessageUser(entity,jsonContetn)
                // If landing_page_data is absent, the challenge fields become null and the media
                // type falls back to 1. If the object is present but lacks challenge_media_type,
                // optInt returns 0, so the type becomes 0 rather than 1.
                var  currentChallengeDetail= jsonContetn?.optJSONObject("landing_page_data")
                entity.challengeID = currentChallengeDetail?.optString("challenge_id")
                entity.shareId = currentChallengeDetail?.optString("share_id")
                entity.challengeMediaType= currentChallengeDetail?.optInt("challenge_media_type")?:1
                entity.challengeType = currentChallengeDetail?.optString("challenge_type")
                // Both fields read the same key. The default of 2 applies only when the content
                // object is null, and in that case actionType stays null.
                entity.challengeActionType = jsonContetn?.optInt("challenge_action_type")?:2
                entity.actionType = jsonContetn?.optInt("challenge_action_type")
                entity.msgDate = msgList[i].getMsgTime()
                entity.notificationTitle = jsonContetn?.optString("notification_title")
                entity.notificationDetail = jsonContetn?.optString("notification_detail")
                entity.userPortrait = jsonContetn?.optString("notification_account_icon_url")
                entity.resourceCoverUrl = jsonContetn?.optString("resource_cover_url")
                entity.msgID = msgList[i].getMsgId().toString()
                entity.readStatus = if (msgList[i].isMsgRead) 1 else 0
                messageEntityList.add(entity)
            }catch (e :Exception){
                e.printStackTrace()
            }
        }
        return messageEntityList
    }

    /**
     * Returns a list of comment entities; one entry is added for each message whose JSON parses
     * without throwing.
     */
    @JvmStatic
    fun parseMessageCommentList(msgList :List<ChatMsg>): ArrayList<CommentMsgEntity> {
        var messageEntityList:ArrayList<CommentMsgEntity> ?=null
        messageEntityList= ArrayList()
        for(i in msgList.indices){
            try {
               // Unlike the other parsers, this one reads user_info, text and source from the top
               // level of jsonContent instead of going through parseMessageContent.
               var jsonContent = JSONObject(msgList[i]?.jsonContent)
                var entity= CommentMsgEntity()
                var jsonArray=jsonContent.optJSONArray("user_info")
                // Only the first element of user_info is used.
                var userInfo=jsonArray?.optJSONObject(0)
                entity?.userName = userInfo?.optString("nickname")
                entity?.userPortrait= userInfo?.optString("portrait")
                // A missing or non-numeric uk becomes 0 through toLongOrDefault. That value is
                // passed to getBuidByUK, and the result is stored as a string.
                entity?.userID= IMUserManager.getInstance(ImRuntime.getImContext().appContext).getBuidByUK(userInfo?.optString("uk")?.toLongOrDefault(0) ?: 0).toString()
                var tempLevel2= jsonContent.optJSONObject("text")?.optString("level2_id")
                // optString returns an empty string for a missing key, so a text object without
                // level2_id counts as a first-level reply. For example, {"level1":"hi"} gives
                // commentType "0" and commentContent "hi".
                if(tempLevel2?.isNotEmpty()==true){
                // 二级回复
                    entity?.commentContent= jsonContent?.optJSONObject("text")?.optString("level2")
                    entity?.commentType= 1.toString()
                }else{
                // 一级回复@我的评论
                    entity?.commentContent= jsonContent?.optJSONObject("text")?.optString("level1")
                    entity?.commentType= 0.toString()
                }

                //赋值
                entity?.msgDate= msgList[i].getMsgTime()
                entity?.msgID= msgList[i].getMsgId().toString()
                entity?.readStatus= if (msgList[i].isMsgRead) 1 else 0
                //添加相关卡片数据
                var jsonObject=JSONObject(jsonContent?.optJSONObject("source")?.optString("source_ext"))
                // A missing resource_media_type gives 1, which makes a forum card.
                var tempCard=parseMessageMedia(jsonObject.optInt("resource_media_type",1),jsonObject)
                entity.relatedCard=tempCard
                messageEntityList.add(entity)
            }catch (e :Exception){
                e.printStackTrace()
            }
        }
        return messageEntityList
    }

    /**
     * Unwraps three layers: jsonContent is parsed, its "text" field is read as a string and parsed
     * again, and the result is msg.ext.content. getString throws when "text" is missing, and the
     * callers' catch blocks drop that message. A missing msg, ext or content yields null, not an
     * exception.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseMessageContent(imMsg :ChatMsg):JSONObject?{
        var jsonContent = JSONObject(imMsg.jsonContent)
        var jsonText = jsonContent.getString("text")
        var jsonMsg=JSONObject(jsonText)?.optJSONObject("msg")
        return jsonMsg?.optJSONObject("ext")?.optJSONObject("content")
    }

    /**
     * Builds follow entities whose user fields come from the unwrapped content; the return value
     * is never null even though the type allows it.
     */
    @JvmStatic
    fun parseMessageFansList(msgList :List<ChatMsg>): ArrayList<FollowMsgEntity>? {
        var messageEntityList:ArrayList<FollowMsgEntity> ?=null
        messageEntityList= ArrayList()
        for(i in msgList.indices){
            try {
                var entity= FollowMsgEntity()
                var jsonContetn = parseMessageContent(msgList[i])
                parseMessageUser(entity,jsonContetn)
                entity.followState= 2 //默认全部为已关注
                entity.msgDate= msgList[i].getMsgTime()
                entity.msgID= msgList[i].getMsgId().toString()
                entity.readStatus= if (msgList[i].isMsgRead) 1 else 0
                messageEntityList.add(entity)
            }catch (e :Exception){
                e.printStackTrace()
            }
        }
        return messageEntityList
    }

    @JvmStatic
    fun parseMessageLikeList(msgList :List<ChatMsg>): ArrayList<PraisedMsgEntity> {
        var messageEntityList:ArrayList<PraisedMsgEntity> ?=null
        messageEntityList= ArrayList()
        for(i in msgList.indices){
            try {
                var entity= PraisedMsgEntity()
                var jsonContetn = parseMessageContent(msgList[i])
                parseMessageUser(entity,jsonContetn)
                entity.msgDate= msgList[i].getMsgTime()
                // The whole content object is handed to parseMessageMedia, so the resource_ keys
                // are read from the same level as messageType. A null content gives a forum card
                // with default fields.
                entity.praisedType = jsonContetn?.optString("messageType")
                entity.relatedCard= parseMessageMedia(jsonContetn?.optInt("resource_media_type")?:1,jsonContetn)
                entity.msgID =msgList[i].getMsgId().toString()
                entity.readStatus= if (msgList[i].isMsgRead) 1 else 0
                messageEntityList.add(entity)
            }catch (e :Exception){
                e.printStackTrace()
            }
        }
        return messageEntityList
    }

    @JvmStatic
    fun parseMessageMedia(mediaType:Int,jsonObj: JSONObject?):CardEntity{
        // Every when branch assigns a value, so mediaCard is known to be non-null by the time its
        // fields are set below.
        var mediaCard:CardEntity ?= null
        when (mediaType){
            //论坛帖类型
            1->{
                // Only 2 maps to a video card; any other value, including 0 from a missing key,
                // gets a forum card.
                mediaCard= ForumCardEntity()
            }
            //短视频类型（目前支持）
            2->{
                mediaCard= VideoCardEntity()
            }
            //其他类型卡片暂不支持，默认全部设置为论坛帖类型
            else ->{
                mediaCard= ForumCardEntity()
            }
        }
        var mediaImage= ImageEntity()
        mediaImage.imageUrl=jsonObj?.optString("resource_cover_url")
        // Width and height are 0 when either the JSON object or the key is missing.
        mediaImage.width=jsonObj?.optInt("resource_cover_width")?:0
        mediaImage.height=jsonObj?.optInt("resource_cover_height")?:0
        mediaCard.cover=mediaImage
        // cardType keeps the raw input, so mediaType 3 produces a ForumCardEntity with cardType 3.
        mediaCard.cardType= mediaType
        // The fallback of 2 applies only to a null jsonObj; a present object without resource_type
        // gives 0.
        mediaCard.contentType=jsonObj?.optInt("resource_type")?:2
        mediaCard.cardID=jsonObj?.optString("resource_id")
        mediaCard.threadId=jsonObj?.optString("resource_thread_id")
        return mediaCard
    }

    @JvmStatic
    fun parseMessageNoticeList(msgList :List<ChatMsg>): ArrayList<NoticeMsgEntity> {
        var messageEntityList:ArrayList<NoticeMsgEntity> ?=null
        messageEntityList= ArrayList()
        for(i in msgList.indices){
            try {
                var entity= NoticeMsgEntity()
                var mJsonContent = parseMessageContent(msgList[i])
                // When the content object is null, every field here becomes null and the card gets
                // default values, but the entity is still added to the list.
                entity.messageType=mJsonContent?.optString("messageType")
                entity.notificationType=mJsonContent?.optString("sys_notification_type")
                entity.notificationTitle=mJsonContent?.optString("sys_notification_title")
                entity.contentImageUrl=mJsonContent?.optString("sys_notification_content_image_url")
                entity.h5Url=mJsonContent?.optString("sys_notification_h5_url")
                entity.content=mJsonContent?.optString("sys_notification_detail")
                entity.iconUrl=mJsonContent?.optString("sys_notification_account_icon_url")
                entity.title=mJsonContent?.optString("title")
                entity.relatedCard= parseMessageMedia(mJsonContent?.optInt("resource_media_type")?:1,mJsonContent)
                entity.msgDate= msgList[i].getMsgTime()
                entity.msgID= msgList[i].getMsgId().toString()
                entity.readStatus= if (msgList[i].isMsgRead) 1 else 0
                messageEntityList.add(entity)
            }catch (e :Exception){
                e.printStackTrace()
            }
        }
        return messageEntityList
    }

    @JvmStatic
    fun parseMessageUser(msgEntity : MsgEntity,json:JSONObject?){
        msgEntity.userName=json?.optString("interact_user_name")
        msgEntity.userPortrait=json?.optString("interact_user_portrait")
        msgEntity.userID=json?.optString("interact_user_id")
    }


}
