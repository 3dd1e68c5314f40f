/*
 * Interest tab with id, name, icon and the canDelete and canDegrade values, all kept as strings,
 * filled either by Gson or by the JsonObject constructor.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class InterestTabEntity : HAObjectEntity {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("canDelete")
    var canDelete: String? = null

    @SerializedName("canDegrade")
    var canDegrade: String? = null

    constructor() : super()

    constructor(data: JsonObject) : super(data) {
        id = JsonUtil.getString(data, "id")
        name = JsonUtil.getString(data, "name")
        // The JSON key here is image_icon, while @SerializedName says icon, so Gson and this
        // constructor read different keys for the same field.
        icon = JsonUtil.getString(data, "image_icon")
        canDelete = JsonUtil.getString(data, "canDelete")
        canDegrade = JsonUtil.getString(data, "canDegrade")
    }

}
