/*
 * Holds a user's posting record: percentile, post count, streaks, join days and registration time.
 * It is parsed by the constructor or mapped by Gson with the same key names.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class UserRecordEntity : HAObjectEntity {

    @SerializedName("super_cent")
    var exceedPercent: Int = 0

    @SerializedName("create_share_num")
    var checkNumber: Int = 0

    @SerializedName("continue_share_days")
    var continueCheckDays: Int = 0

    @SerializedName("continue_share_num")
    var continueCheckNumber: Int = 0

    /**
     * joinDays starts at 1, and the parser also passes 1 as its fallback, so the default is 1 on
     * both paths.
     */
    @SerializedName("join_days")
    var joinDays: Int = 1

    @SerializedName("regist_time")
    var registerTime: Long = 0

    constructor()

    constructor(data: JsonObject) : super(data) {
        exceedPercent = JsonUtil.getInt(data, "super_cent", 0)
        checkNumber = JsonUtil.getInt(data, "create_share_num", 0)
        continueCheckDays = JsonUtil.getInt(data, "continue_share_days", 0)
        continueCheckNumber = JsonUtil.getInt(data, "continue_share_num", 0)
        joinDays = JsonUtil.getInt(data, "join_days", 1)
        registerTime = JsonUtil.getLong(data, "regist_time")
    }
}
