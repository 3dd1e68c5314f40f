/*
 * Adds optional skill info to a card-list result.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.SkillEntity

class SkillDetailResult() : CardListResult() {
    var skillInfo: SkillEntity? = null

    /**
     * Builds a skill result by copying an existing card-list result's list and message fields.
     */
    constructor(cardListResult: CardListResult) : this() {
        listData = cardListResult.listData
        errorMsg = cardListResult.errorMsg
        errorCode = cardListResult.errorCode
        tipMsg = cardListResult.tipMsg
    }

}
