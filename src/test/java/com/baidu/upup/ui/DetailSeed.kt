/*
 * Sends requests straight to the local test backend as a given user, with a BDUSS cookie built
 * from the uid, and parses each answer as JSON. call is the one request path. user, challenge and
 * share fill in its JSON body. challenge and share return the string in the answer's data field,
 * which the tests pass on as an id.
 */
package com.baidu.upup.ui

import com.baidu.upup.TestBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Content made on the local backend by a given user, as the publisher would post it. */
object DetailSeed {
    private val client = OkHttpClient()

    /**
     * A null json sends a GET, otherwise a POST with that body; the query is always added after
     * "?", even when it is empty.
     */
    fun call(uid: String, name: String, json: String? = null, query: String = ""): JSONObject {
        val req = Request.Builder().url(TestBackend.url + "yoopu/" + name + "?" + query)
            .header("Cookie", "BDUSS=bduss-$uid")
        if (json != null) req.post(json.toRequestBody("application/json".toMediaType()))
        // Runs synchronously on the calling thread; a body that is not JSON throws JSONException.
        return client.newCall(req.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    fun user(uid: String) = call(uid, "userinfo", """{"info_type":0,"nick_name":"用户$uid"}""")

    fun challenge(uid: String, title: String = "挑战") = call(uid, "addchanllenge",
        """{"data":{"challenge_name":"$title","desc":"每天","clockin_num":3}}""").getString("data")

    /**
     * The one image points at files/a.png on the backend and is sized 10 by 10.
     */
    fun share(uid: String, challengeId: String, text: String = "打卡") = call(uid, "addshare",
        """{"data":{"challenge_id":"$challengeId","desc":"$text","images":[{"image_url":"${TestBackend.url}files/a.png","width":10,"height":10}]}}""").getString("data")
}
