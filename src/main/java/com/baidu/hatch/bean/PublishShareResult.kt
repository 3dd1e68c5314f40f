/*
 * Share publish response with cardId and interestInfo, both null by default.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.InterestEntity

class PublishShareResult : BaseBean() {
    var cardId: String? = null
    var interestInfo: InterestEntity? = null
}
