/*
 * Describes a user profile that can be filled in two ways: by Gson through the @SerializedName
 * keys, or by the JsonObject constructor, which reads a different set of keys through JsonUtil and
 * ModelUtil. The nested user record and the certification list are parsed as child models. isValid
 * decides from the ID alone whether the entity names a real user.
 */
package com.baidu.hatch.model

import android.text.TextUtils
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

// 个人用户信息解析
open class UserEntity : HAObjectEntity {

    //用户类型
    @SerializedName("userType")
    var userType: Int = 0

    //用户id
    @SerializedName("userID")
    var userID: String? = null

    //用户yoopuId
    @SerializedName("yoopu_uid")
    var yoopuUID: String? = null

    //用户昵称
    @SerializedName("name")
    var name: String? = null

    //用户性别
    @SerializedName("sex")
    var sex: Int = 0

    //用户头像
    @SerializedName("iconUrl")
    var iconUrl: String? = null

    //用户手机号
    @SerializedName("phone")
    var phoneNum: String? = null

    //用户个性签名
    @SerializedName("sign")
    var sign: String? = null
        get() {
            // A null or empty signature reads back as a fixed placeholder text, so this getter
            // never returns null or empty. The stored field keeps the raw value.
            val s = field
            return if (s.isNullOrEmpty()) {
                "嗑~ 这个嗑友还木有简介~"
            } else field
        }

    //用户地址
    @SerializedName("address")
    var address: String? = null

    //用户年龄
    @SerializedName("age")
    var age: Int = 0

    //用户生日
    @SerializedName("birthDate")
    var birthDate: Long = 0

    //用户被创建的时间
    @SerializedName("createTime")
    var createTime: Long = 0

    //用户最后更新时间
    @SerializedName("updateTime")
    var updateTime: Long = 0

    //关注状态
    @SerializedName("followState")
    var followState: Int = 0

    //关注用户数
    @SerializedName("followNum")
    var followNum: Int = 0

    //粉丝数
    @SerializedName("fansNum")
    var fansNum: Int = 0

    //发帖数
    @SerializedName("forumNum")
    var forumNum: Int = 0

    //获赞数
    @SerializedName("praisedNum")
    var praisedNum: Int = 0

    //用户关注订阅系列数
    @SerializedName("subscribeCount")
    var subscribeCount: Int = 0

    //用户的关注时间
    @SerializedName("followTime")
    var followTime: Long = 0

    //用户总发帖数
    @SerializedName("create_share_num")
    var totalPostNum: Int = 0

    //用户的注册时间
    @SerializedName("regist_time")
    var registerTimeStamp: Long = 0

    //用户的自我信息
    @SerializedName("user_record")
    var userRecordEntity: UserRecordEntity? = null

    //用户的勋章信息
    @SerializedName("certification")
    var certificationList = arrayListOf<CertificationEntity>()

    /**
     * Leaves every field at its declared default.
     */
    constructor()

    constructor(jsonItem: JsonObject) {
        parUserInfo(jsonItem)
    }

    private fun parUserInfo(jsonItem: JsonObject) {
        userType = JsonUtil.getInt(jsonItem, "user_type", 0)
        userID = JsonUtil.getString(jsonItem, "uid")
        yoopuUID = JsonUtil.getString(jsonItem, "yoopu_uid")
        name = JsonUtil.getString(jsonItem, "nick_name")
        sex = JsonUtil.getInt(jsonItem, "gender")
        iconUrl = JsonUtil.getString(jsonItem, "avatar")
        sign = JsonUtil.getString(jsonItem, "sign")
        birthDate = JsonUtil.getLong(jsonItem, "birth")
        createTime = JsonUtil.getLong(jsonItem, "create_time")
        updateTime = JsonUtil.getLong(jsonItem, "update_time")
        followState = JsonUtil.getInt(jsonItem, "relation_type", 0)
        followNum = JsonUtil.getInt(jsonItem, "focus_count", 0)
        fansNum = JsonUtil.getInt(jsonItem, "fan_count", 0)
        praisedNum = JsonUtil.getInt(jsonItem, "get_thumbup_count", 0)
        subscribeCount = JsonUtil.getInt(jsonItem, "subscribe_count", 0)
        followTime = JsonUtil.getLong(jsonItem, "follow_time")
        totalPostNum = JsonUtil.getInt(jsonItem, "create_share_num", 0)
        registerTimeStamp = JsonUtil.getLong(jsonItem, "regist_time")

        // The cast to a nullable type lets a null result through; a non-null result of another
        // type would throw.
        userRecordEntity = ModelUtil.parseModel(jsonItem, "user_record", UserRecordEntity::class.java) as UserRecordEntity?
        certificationList = ModelUtil.parseModelList(jsonItem, "certification", CertificationEntity::class.java)
    }

    override fun isValid(): Boolean {
        // Rejects a null ID, an empty one and the literal "0", e.g. "0" gives false and "12" gives
        // true.
        return userID != null && !TextUtils.isEmpty(userID) && !userID.equals("0")
    }
}
