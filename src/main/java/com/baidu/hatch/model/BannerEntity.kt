/*
 * Holds a banner's scheme, image URL and id. These are filled either by Gson through the
 * SerializedName keys or by the JsonObject constructor, which reads the same keys through JsonUtil
 * after passing data to HAObjectEntity.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class BannerEntity : HAObjectEntity {
    /**
     * banner 跳转协议
     */
    @SerializedName("scheme")
    var scheme: String? = null
    /**
     * banner 图片地址
     */
    @SerializedName("banner_url")
    var url: String? = null

    /**
     * banner id
     */
    @SerializedName("banner_id")
    var id: String? = null

    constructor(data: JsonObject) : super(data) {
        scheme = JsonUtil.getString(data, "scheme")
        url = JsonUtil.getString(data, "banner_url")
        id = JsonUtil.getString(data, "banner_id")
    }
    /**
     * Leaves all three fields null until they are set.
     */
    constructor()
}
