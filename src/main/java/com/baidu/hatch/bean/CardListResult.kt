/*
 * List response of card entities with paging state, in overridable listData.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.CardEntity

open class CardListResult : BaseBean() {
    open var listData = CommonListResult.Data<CardEntity>()
}
