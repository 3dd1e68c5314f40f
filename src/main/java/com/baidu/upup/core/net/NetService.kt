/*
 * Retrofit interface whose abstract methods each describe one HTTP endpoint under the shared path
 * prefix; Retrofit builds the implementation and turns parameter annotations into the request.
 * Most methods are suspend functions returning a nullable result bean, so callers invoke them from
 * a coroutine. reqBosAuth is the exception: it returns a Call, which does nothing until the caller
 * executes or enqueues it. GET methods send @Query values, where a null argument is left out of
 * the URL and a default of "" sends the parameter with an empty value. POST methods either send
 * the form fields data and upload_ids or a prebuilt JSON RequestBody under a fixed Content-Type
 * header.
 */
package com.baidu.upup.core.net

import com.baidu.hatch.bean.BosAuthResult
import com.baidu.hatch.bean.CardDetailResult
import com.baidu.hatch.bean.CardListResult
import com.baidu.hatch.bean.ChallengeSubscribeListResult
import com.baidu.hatch.bean.CommentListResult
import com.baidu.hatch.bean.CommentReplyResult
import com.baidu.hatch.bean.CommonDetailResult
import com.baidu.hatch.bean.CommonListResult
import com.baidu.hatch.bean.CommonObjectResult
import com.baidu.hatch.bean.CommonResult
import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.bean.FeedStatusResult
import com.baidu.hatch.bean.InterestListResult
import com.baidu.hatch.bean.PublishChallengeResult
import com.baidu.hatch.bean.PublishShareResult
import com.baidu.hatch.bean.RandomNameResult
import com.baidu.hatch.bean.RecordDetailResult
import com.baidu.hatch.bean.SearchHotQueryResult
import com.baidu.hatch.bean.SearchResult
import com.baidu.hatch.bean.SkillDetailResult
import com.baidu.hatch.bean.WaterMarkImageResult
import com.baidu.hatch.model.ChallengeTagEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.UserEntity

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

private const val COMMON_PATH_PREFIX = "/yoopu/"

/**
 * @Description 基础微服务地址
 */

interface NetService {

    /**
     * 首次请求服务器，获取userid
     */
    @GET("${COMMON_PATH_PREFIX}userlogin")
    suspend fun reqUserLogin(): CommonDetailResult<UserEntity>?

    // 获取用户所有信息
    @GET("${COMMON_PATH_PREFIX}userpage")
    suspend fun reqUserInfo(
        @Query("user_id") uid: String?
    ): CommonDetailResult<UserEntity>?

    @GET("${COMMON_PATH_PREFIX}getinterestlist")
    suspend fun reqInterestList(
        @Query("type") type: String? = null
    ): InterestListResult?

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("${COMMON_PATH_PREFIX}userinfo")
    suspend fun reqUpdateUserInfo(
        @Body requestBody: RequestBody
    ): CommonResult?

    /**
     * 主页推荐feed
     */
    @FormUrlEncoded
    @POST("${COMMON_PATH_PREFIX}getplazarecom")
    suspend fun reqHomeFeed(
        @Field("data") data: String,
        @Field("upload_ids") uploadIds: String
    ): FeedListResult?

    /**
     * 挑战feed
     */
    @FormUrlEncoded
    @POST("${COMMON_PATH_PREFIX}challenge")
    suspend fun reqChallengeFeed(
        @Field("data") data: String,
        @Field("upload_ids") uploadIds: String
    ): FeedListResult?

    /**
     * 用户卡片点赞
     */
    @GET("${COMMON_PATH_PREFIX}addthumbup")
    suspend fun reqCardLike(
        @Query("share_id") cardId: String,
        @Query("thumbup_flag") flag: Int,
        @Query("author_id") authorId: String
    ): CommonResult?

    // 技能详情feed
    @GET("${COMMON_PATH_PREFIX}gettechtreefeed")
    suspend fun reqSkillDetail(
        @Query("techtreel2_id") skillId: String,
        @Query("base") base: String = ""
    ): SkillDetailResult?


    /**
     * 订阅或取消订阅挑战
     */
    @GET("${COMMON_PATH_PREFIX}subscribechanllenge")
    suspend fun reqJoinChallenge(
        @Query("chanllenge_id") challengeId: String,
        @Query("subscribe_type") flag: Int
    ): CommonResult?

    /**
     * 删除分享卡片
     */
    @GET("${COMMON_PATH_PREFIX}delshare")
    suspend fun reqDelShare(
        @Query("share_id") shareId: String
    ): CommonResult?

    // 分享详情
    @GET("${COMMON_PATH_PREFIX}getsharedetail")
    suspend fun reqShareDetail(
        @Query("share_id") shareId: String
    ): CardDetailResult?

    // 用户挑战提交
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("${COMMON_PATH_PREFIX}addchanllenge")
    suspend fun reqPublishChallenge(
        @Body requestBody: RequestBody
    ): PublishChallengeResult?

    // 获取关注用户列表
    @GET("${COMMON_PATH_PREFIX}getfocuslist")
    suspend fun reqUserFocusList(
        @Query("user_id") uid: String?,
        @Query("base") base: String
    ): CommonListResult<UserEntity>?

    // 获取粉丝列表
    @GET("${COMMON_PATH_PREFIX}getfanlist")
    suspend fun reqUserFansList(
        @Query("user_id") uid: String?,
        @Query("base") base: String
    ): CommonListResult<UserEntity>?

    // 关注或者取消关注用户
    @GET("${COMMON_PATH_PREFIX}addfavorite")
    suspend fun reqFollowUser(
        @Query("fuid") uid: String,
        @Query("favorite_flag") flag: Int
    ): CommonObjectResult?

    // 获取用户记录详情
    @GET("${COMMON_PATH_PREFIX}recorddetail")
    suspend fun reqRecordDetail(
        @Query("user_id") uid: String,
        @Query("base") base: String = ""
    ): RecordDetailResult?

    // 获取用户点赞卡片列表
    @GET("${COMMON_PATH_PREFIX}getuserthumbup")
    suspend fun reqUserLikeList(
        @Query("user_id") uid: String?,
        @Query("base") base: String
    ): CardListResult?

    // 获取用户分享卡片列表
    @GET("${COMMON_PATH_PREFIX}getcreateshare")
    suspend fun reqUserCreatedShareList(
        @Query("user_id") uid: String?,
        @Query("base") base: String
    ): CardListResult?

    // 获取用户挑战卡片列表
    @GET("${COMMON_PATH_PREFIX}getcreatechanllenge")
    suspend fun reqUserCreatedChallengeList(
        @Query("user_id") uid: String?,
        @Query("base") base: String
    ): CardListResult?

    /**
     *  获取BOS鉴权信息
     */
    @GET("${COMMON_PATH_PREFIX}authbos")
    fun reqBosAuth(): Call<BosAuthResult>?


    /**
     *  获取水印图片url
     */
    @GET("${COMMON_PATH_PREFIX}down")
    suspend fun reqWaterMarkImageUrl(
        @Query("user_id") uid: String,
        @Query("yoopu_uid") yoopuUid: String,
        @Query("imgurl") imgurl: String = ""
    ): WaterMarkImageResult?


    // 挑战订阅列表
    @GET("${COMMON_PATH_PREFIX}getsubscribe")
    suspend fun reqChallengeSubscribe(
        @QueryMap query: Map<String, String>
    ): ChallengeSubscribeListResult?

    /**
     *    common
     *    随机获取用户昵称
     */
    @GET("${COMMON_PATH_PREFIX}randomusername")
    suspend fun reqRandomName(): RandomNameResult?

    /**
     * feed流状态
     */

    @GET("${COMMON_PATH_PREFIX}feedstatus")
    suspend fun reqFeedStatus(@Query("tab") query: String): FeedStatusResult?

    /**
     * 删除挑战
     */
    @GET("${COMMON_PATH_PREFIX}delchallenge")
    suspend fun reqDelChallenge(@Query("challengeid") shareId: String): CommonResult?

    /**
     * 挑战详情页面
     */
    @GET("${COMMON_PATH_PREFIX}getchanllengedetail")
    suspend fun reqChallengeDetail(
        @Query("user_id") uid: String,
        @Query("challenge_id") challengeId: String
    ): CardDetailResult?

    /**
     * 挑战分享列表
     */
    @GET("${COMMON_PATH_PREFIX}getchanllengeshare")
    suspend fun reqChallengeShareList(
        @Query("chanllenge_id") challengeId: String,
        @Query("order") orderType: Int,
        @Query("base") base: String
    ): CardListResult?

    /**
     *    common
     *    获取搜索热词
     */
    @GET("${COMMON_PATH_PREFIX}hotquery")
    suspend fun reqSearchHotQuery(): SearchHotQueryResult?

    /**
     *    common
     *    获取搜索标签列表
     */
    @GET("${COMMON_PATH_PREFIX}searchtaglist")
    suspend fun reqSearchTagList(
        @Query("tag_name") shareId: String?
    ): CommonListResult<ChallengeTagEntity>?

    /**
     *    common
     *    获取搜索列表
     */
    @GET("${COMMON_PATH_PREFIX}search")
    suspend fun reqSearchResult(
        @Query("query") query: String,
        @Query("search_type") type: Int,
        @Query("base") base: String = ""
    ): SearchResult?

    // 评论接口
    @GET("${COMMON_PATH_PREFIX}getcommentlist")
    suspend fun reqCommentList(
        @Query("thread_id") threadId: String?,
        @Query("base") base: String
    ): CommentListResult?

    @GET("${COMMON_PATH_PREFIX}getcommentdetail")
    suspend fun reqCommentDetail(
        @Query("thread_id") threadId: String?,
        @Query("reply_id") replyId: String?,
        @Query("base") base: String
    ): CommonListResult<CommentEntity>?

    @GET("${COMMON_PATH_PREFIX}addcomment")
    suspend fun reqPubComment(
        @QueryMap params: MutableMap<String, String?>
    ): CommentReplyResult?

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("${COMMON_PATH_PREFIX}addshare")
    suspend fun reqSharePost(
        @Body requestBody: RequestBody
    ): PublishShareResult?
}
