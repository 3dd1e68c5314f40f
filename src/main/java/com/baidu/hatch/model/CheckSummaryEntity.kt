/*
 * Summary card data for a check item, parsed from a JsonObject whose keys match the SerializedName
 * annotations, so Gson and the manual constructor fill the same properties.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class CheckSummaryEntity : HAObjectEntity {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image_icon")
    var icon: String? = null

    @SerializedName("percent")
    var percent: Int = 0

    /**
     * Kept as a String, unlike percent, so the value from create_share_num is held as received.
     */
    @SerializedName("create_share_num")
    var totalPostNum: String? = null

    @SerializedName("bg_color")
    var bgColor: String? = null

    @SerializedName("text_color")
    var textColor: String? = null

    /**
     * The property name differs from its JSON key component_color.
     */
    @SerializedName("component_color")
    var circleColor: String? = null

    constructor() {}
    constructor(data: JsonObject) : super(data) {
        id = JsonUtil.getString(data, "id")
        name = JsonUtil.getString(data, "name")
        icon = JsonUtil.getString(data, "image_icon")
        // Passes 0, the same value as the field default.
        percent = JsonUtil.getInt(data, "percent", 0)
        totalPostNum = JsonUtil.getString(data, "create_share_num")

        bgColor = JsonUtil.getString(data, "bg_color")
        textColor = JsonUtil.getString(data, "text_color")

        circleColor = JsonUtil.getString(data, "component_color")
    }
}
