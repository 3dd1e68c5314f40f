/*
 * Challenge details attached to a card, either left at defaults by the no-arg constructor or
 * filled from a server JSON object. The JSON constructor reads counts, join state, members,
 * related cards, parent ("father") fields, tags and the user's record in one pass. Derived
 * properties report the level label and check state. updateMembers applies a join or leave event
 * to the local copy without re-parsing.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.google.gson.JsonObject

class ChallengeEntity : HAObjectEntity {

    var challengeType = 0
    var challengeLevel = 0
    var checkType = 0

    var totalCheckNum : Long = 0
    /**
     * Kept as a string, unlike the other counts, which are numeric.
     */
    var newShareNum: String? = null

    var currentCheckNum: Long = 0
    var joinNum : Long  = 0
    var isJoin : Boolean= false
    var checkedPostNum = 0

    var userRecordEntity: UserRecordEntity? = null

    var joinUsers: List<UserEntity>? = null

    var relatedCards: List<CardEntity>? = null

    var fatherId: String? = null

    var fatherName: String? = null

    var fatherCoverUrl: String? = null

    var fatherJoinNum: Long = 0

    var tagList: List<ChallengeTagEntity>? = null

    /**
     * Leaves every field at its default, with challengeType 0 and the lists null.
     */
    constructor() {}

    val levelString: String
        get() {
            // Levels 1 to 3 map to fixed labels; 0 and any other value fall back to the default
            // label.
            return when (challengeLevel) {
                1 -> "入门"
                2 -> "进阶"
                3 -> "高阶"
                else -> "零基础"
            }
        }

    val isAllChildChecked: Boolean
        get() = if (challengeType == 1) {
            var allChecked = true
            this.relatedCards?.let {
                for (card in it) {
                    if(card.challengeInfo?.isChecked == true){
                        continue
                    }
                    allChecked = false
                    break
                }
            }
            allChecked
        } else {
            false
        }

    val isChecked: Boolean
        get() = this.currentCheckNum > 0

    constructor(data: JsonObject) {
        challengeType = JsonUtil.getInt(data, "challenge_type", 0)
        challengeLevel = JsonUtil.getInt(data, "challenge_level", 0)
        checkType = (JsonUtil.getInt(data, "check_type", 0))

        totalCheckNum = JsonUtil.getLong(data, "total_check_count")
        newShareNum = JsonUtil.getString(data, "new_share_count")
        currentCheckNum = JsonUtil.getLong(data, "current_check_count")
        joinNum = JsonUtil.getLong(data, "join_num")

        isJoin = JsonUtil.getBoolean(data, "is_join")
        checkedPostNum = JsonUtil.getInt(data, "share_count", 0)

        joinUsers = ModelUtil.parseModelList(data, "join_users", UserEntity::class.java)
        relatedCards = ModelUtil.parseCardList(JsonUtil.getJsonArray(data, "related_cards"))

        // These fields default to null when absent, and for sub-challenges (type 2) fatherId
        // supplies the main challenge id.
        fatherId = JsonUtil.getString(data, "father_id", null)
        fatherName = JsonUtil.getString(data, "father_name", null)
        fatherCoverUrl = JsonUtil.getString(data, "father_cover_url", null)
        fatherJoinNum = JsonUtil.getLong(data, "father_join_num")

        tagList =  ModelUtil.parseModelList(data, "tag_list", ChallengeTagEntity::class.java)
        userRecordEntity = ModelUtil.parseModel(data, "user_record", UserRecordEntity::class.java) as UserRecordEntity?
    }

    /**
     * joinNum and isJoin come straight from the event and are not recomputed from the list. On
     * join, the user is put first unless a member with the same userID already exists; on leave,
     * every member with that userID is dropped. A new list is always assigned, so the previous
     * joinUsers list is never modified.
     */
    fun updateMembers(event: ChallengeJoinStatusChangedEvent, changedUser: UserEntity) {
        isJoin = event.joined
        joinNum = event.joinedNum
        var list: MutableList<UserEntity> = ArrayList()
        joinUsers?.let { list.addAll(it) }
        if (event.joined) {
            val same: UserEntity? = list.firstOrNull { it.userID == changedUser.userID }
            if (same == null) {
                list.add(0, changedUser)
            }
        } else {
            val temp: MutableList<UserEntity> = ArrayList()
            list.forEach {
                if (it.userID != changedUser.userID) {
                    temp.add(it)
                }
            }
            list = temp
        }
        joinUsers = list
    }
}
