/*
 * Response carrying one card entity under detailData, null until set.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.CardEntity

class CardDetailResult : BaseBean() {
    var detailData = Data()

    class Data {
        var entity: CardEntity? = null
    }
}
