/*
 * Challenge publish response with cardId and callbackSubChallengeList, both null by default.
 */
package com.baidu.hatch.bean

class PublishChallengeResult : BaseBean() {
    var cardId: String? = null
    var callbackSubChallengeList: List<String>? = null
}
