package com.baidu.hatch.bean

import com.google.gson.annotations.SerializedName

/**
 * BOS凭证
 */
data class BosAuthResult(
        @SerializedName("accessKeyId")
        var accessKey: String? = null,

        @SerializedName("secretAccessKey")
        var secretAccessKey: String? = null,

        @SerializedName("sessionToken")
        var sessionToken: String? = null,

        @SerializedName("createTime")
        var createTime: String? = null,

        @SerializedName("expiration")
        var expiration: String? = null,

        @SerializedName("userId")
        var userId: String? = null
)
