/*
 * Models a skill with its picture, join count and the users who joined it; it can be filled by
 * Gson through the annotated keys or by the JsonObject constructor.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class SkillEntity : HAObjectEntity {

    @SerializedName("id")
    var skillId: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("top_pic")
    var topPic: String? = null
    @SerializedName("join_num")
    var joinNum: String? = null
    @SerializedName("join_users")
    var joinedUsers: List<UserEntity>? = null

    constructor()

    constructor(data: JsonObject) : super(data) {
        skillId = JsonUtil.getString(data, "id")
        name = JsonUtil.getString(data, "name")
        description = JsonUtil.getString(data, "description")
        topPic = JsonUtil.getString(data, "top_pic")
        joinNum = JsonUtil.getString(data, "join_num")
        joinedUsers = ModelUtil.parseModelList(data, "join_users", UserEntity::class.java)
    }
}
