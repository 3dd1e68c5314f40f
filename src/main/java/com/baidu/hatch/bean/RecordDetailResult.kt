/*
 * Holds a paged record-detail response: an optional user, plus check-summary and challenge-card
 * lists that start empty.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CheckSummaryEntity
import com.baidu.hatch.model.UserEntity

class RecordDetailResult: BasePagerResult() {
    var userEntity: UserEntity? = null
    var summaryList: MutableList<CheckSummaryEntity> = ArrayList()
    var challengeRecordList: MutableList<CardEntity> = ArrayList()
}
