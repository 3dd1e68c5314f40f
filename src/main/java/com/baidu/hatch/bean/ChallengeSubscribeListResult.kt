/*
 * Subscribed-challenge response whose data extends the shared card list with per-state card lists,
 * null until set, and integer counts that start at zero.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.CardEntity

class ChallengeSubscribeListResult : BaseBean() {
    var data = Data()

    class Data : CommonListResult.Data<CardEntity>() {
        var finish: List<CardEntity>? = null
        var unStart: List<CardEntity>? = null
        var inProgress: List<CardEntity>? = null
        var unify: List<CardEntity>? = null
        var recommend: List<CardEntity>? = null
        var unStartNum: Int = 0
        var inProgressNum: Int = 0
        var subscribeCount: Int = 0
        var recordDays: Int = 0
    }
}
