/*
 * Paged search response with card and user lists that start empty, plus an integer userLimit that
 * defaults to zero.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity

class SearchResult : BasePagerResult() {
    var cardList: MutableList<CardEntity> = ArrayList()
    var userList: MutableList<UserEntity> = ArrayList()
    var userLimit = 0
}
