/*
 * getNetService builds the client and the Retrofit service on its first call and returns the same
 * instance afterwards. createNetService can build further services with another base URL or
 * client, and all of them share gson. Each request passes first through CommonParamsInterceptor,
 * which edits the URL, and then, on the network side, through UserAgentInterceptor.
 */
package com.baidu.upup.core.net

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
import com.baidu.hatch.bean.deser.*
import com.baidu.hatch.model.ChallengeTagEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.utils.BaseUrlUtils
import com.baidu.upup.core.net.interceptor.CommonParamsInterceptor
import com.baidu.upup.core.net.interceptor.UserAgentInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import common.cookie.CookiesManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the one NetService the app uses: Retrofit on OkHttp (with the common-parameter and
 * user-agent interceptors), base URL from BaseUrlUtils, and a Gson that parses every result class
 * with its deserializer from hatch/bean/deser.
 */
object NetModule {

    /**
     * The lazy delegate runs once and synchronizes the first build, so concurrent first calls
     * still get one service. The base URL is read only at that moment, so later changes to it
     * don't reach this service.
     */
    private val service: NetService by lazy {
        // Both timeouts are 15 seconds. The common-parameter interceptor is an application
        // interceptor and runs once per call. The user-agent one is a network interceptor: it runs
        // for each network request, including redirects, and after OkHttp has set its own headers,
        // so its User-Agent replaces the default.
        createNetService(BaseUrlUtils.mInstance.getUrl(), OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .cookieJar(CookiesManager())
            .addInterceptor(CommonParamsInterceptor())
            .addNetworkInterceptor(UserAgentInterceptor())
            .build())
    }

    @JvmStatic
    fun getNetService(): NetService = service

    /**
     * Retrofit rejects a base URL whose path does not end in "/".
     */
    fun createNetService(baseUrl: String, client: OkHttpClient): NetService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(NetService::class.java)

    /**
     * gson is set when the object initializes, before the lazy service can be built, even though
     * it is declared below. Each adapter matches only its exact type. The TypeToken entries cover
     * just the element types listed, so a CommonListResult of another element class falls back to
     * Gson's reflection, and subclasses of the listed classes are not matched.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<CommonDetailResult<UserEntity>>() {}.type, CommonDetailResultDeser(UserEntity::class.java))
        .registerTypeAdapter(object : TypeToken<CommonListResult<UserEntity>>() {}.type, CommonListResultDeser(UserEntity::class.java))
        .registerTypeAdapter(object : TypeToken<CommonListResult<ChallengeTagEntity>>() {}.type, CommonListResultDeser(ChallengeTagEntity::class.java))
        .registerTypeAdapter(object : TypeToken<CommonListResult<CommentEntity>>() {}.type, CommonListResultDeser(CommentEntity::class.java))
        .registerTypeAdapter(CommentListResult::class.java, CommentListResultDeser())
        .registerTypeAdapter(InterestListResult::class.java, ChallengeFeedTabsResultDeser())
        .registerTypeAdapter(CommonResult::class.java, CommonResultDeser())
        .registerTypeAdapter(CommonObjectResult::class.java, CommonObjectResultDeser())
        .registerTypeAdapter(FeedListResult::class.java, FeedListResultDeser())
        .registerTypeAdapter(SkillDetailResult::class.java, SkillDetailResultDeser())
        .registerTypeAdapter(CardDetailResult::class.java, CardDetailResultDeser())
        .registerTypeAdapter(CardListResult::class.java, CardListResultDeser())
        .registerTypeAdapter(PublishChallengeResult::class.java, PublishChallengeResultDeser())
        .registerTypeAdapter(PublishShareResult::class.java, PublishShareResultDeser())
        .registerTypeAdapter(RecordDetailResult::class.java, RecordDetailDeser())
        .registerTypeAdapter(WaterMarkImageResult::class.java, WaterMarkImageResultDeser())
        .registerTypeAdapter(ChallengeSubscribeListResult::class.java, ChallengeSubscribeListResultDeser())
        .registerTypeAdapter(RandomNameResult::class.java, RandomNameResultDeser())
        .registerTypeAdapter(FeedStatusResult::class.java, FeedStatusResultDeser())
        .registerTypeAdapter(SearchHotQueryResult::class.java, SearchHotQueryResultDeser())
        .registerTypeAdapter(SearchResult::class.java, SearchResultDeser())
        .registerTypeAdapter(CommentReplyResult::class.java, CommentReplyResultDeser())
        .create()
}
