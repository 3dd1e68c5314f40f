/*
 * Banner group for the feed, keyed by gem_id and parsed either by Gson or by the JsonObject
 * constructor.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class FeedBannerData : HAObjectEntity {
    @SerializedName("gem_id")
    var id: String? = null

    @SerializedName("banners")
    var banners: List<BannerEntity>? = null

    /**
     * Valid only when at least one banner was parsed; a null or empty list makes it invalid.
     */
    override fun isValid(): Boolean {
        return !banners.isNullOrEmpty()
    }

    constructor(data: JsonObject) : super(data) {
        id = JsonUtil.getString(data, "gem_id")
        banners = ModelUtil.parseModelList(data, "banners", BannerEntity::class.java)
    }

    constructor() : super()
}
