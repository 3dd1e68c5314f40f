/*
 * Holds a challenge tag's id and name, filled either by Gson through the SerializedName keys or by
 * the JsonObject constructor reading the same keys.
 */
package com.baidu.hatch.model

import androidx.room.Ignore
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChallengeTagEntity : HAObjectEntity {
    @SerializedName("tag_id")
    var id: String? = null


    @SerializedName("tag_name")
    var name: String? = null

    /**
     * Local flag kept out of both Gson serialization and the Room columns.
     */
    @Expose(deserialize = false, serialize = false)
    @Ignore
    var isTemp = false

    constructor() {}
    constructor(data: JsonObject) : super(data) {
        id = JsonUtil.getString(data, "tag_id")
        name = JsonUtil.getString(data, "tag_name")
    }
}
